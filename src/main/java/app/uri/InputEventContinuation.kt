/*
 * Passes the URI and its input event to the owner's service, suspending until onInputEvent
 * returns.
 */
package app.uri

import android.net.Uri
import android.view.InputEvent

internal suspend fun inputEventContinuation(owner: UriRouter, uri: Uri, inputEvent: InputEvent) {
    owner.service.onInputEvent(uri, inputEvent)
}
