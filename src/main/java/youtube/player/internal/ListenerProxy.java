/*
 * Holds a public IBinder field that asBinder returns as is; the field is null until assigned.
 */
package youtube.player.internal;

import android.os.IBinder;

public final class ListenerProxy implements ListenerInterface {
   public IBinder binder;

   public final IBinder asBinder() {
      return this.binder;
   }
}
