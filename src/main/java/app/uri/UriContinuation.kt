/*
 * Passes the URI to the owner's service, suspending until onUri returns.
 */
package app.uri

import android.net.Uri

internal suspend fun uriContinuation(owner: UriRouter, uri: Uri) {
    owner.service.onUri(uri)
}
