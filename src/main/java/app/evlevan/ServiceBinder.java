/*
 * A Binder holding an AudioPlaybackService reference, so that a bound client can reach the service
 * directly through the field.
 */
package app.evlevan;

import android.os.Binder;

import org.caltaria.amma.evlevan2.AudioPlaybackService;

public final class ServiceBinder extends Binder {
    public final AudioPlaybackService service;

    public ServiceBinder(AudioPlaybackService audioPlaybackService) {
        super();
        this.service = audioPlaybackService;
    }
}
