/*
 * Receives Binder transactions for one of three remote listener interfaces and turns them into
 * local actions. Each constructor sets type and target, then registers this object under that
 * interface's descriptor with attachInterface. onTransact switches first on type and then on the
 * transaction code, and it checks the interface token before reading arguments. Connection
 * callbacks are posted to the handler's Handler, two player events make the embedded player load
 * the activity's videoId, and the remaining events are only acknowledged.
 */
package youtube.player.internal;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import errors.RemoteRuntimeException;
import playback.PlayerReference;
import util.Validation;
import app.videos.PlayerEventsListener;

/**
 * One Binder serves three listener interfaces. type picks which one, and target must be what that
 * type's branch casts it to: a ConnectionHandler for 0, a PlayerEventsListener for 1 and 2.
 */
public final class ListenerStub extends Binder implements IInterface {
   public final int type;
   public final Object target;

   public ListenerStub(ConnectionHandler handler) {
      super();
      this.type = 0;
      this.target = handler;
      this.attachInterface(this, "com.google.android.youtube.player.internal.IConnectionCallbacks");
   }

   public ListenerStub(PlayerEventsListener binding) {
      super();
      this.type = 1;
      this.target = binding;
      this.attachInterface(this, "com.google.android.youtube.player.internal.IPlayerStateChangeListener");
   }

   /**
    * The byte only picks this overload, which gives type 2 to a listener that the one-argument
    * constructor would register as type 1; its value is not read.
    */
   public ListenerStub(PlayerEventsListener binding, byte overloadTag) {
      super();
      this.type = 2;
      this.target = binding;
      this.attachInterface(this, "com.google.android.youtube.player.internal.IPlaybackEventListener");
   }

   /**
    * Returns this stub whatever its type.
    */
   public final IBinder asBinder() {
      int listenerType = this.type;
      return this;
   }

public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
   // Types 0 and 1 have their own cases, and type 2 falls to default, where it is handled as a
   // playback event listener.
   switch (this.type) {
      case 0: {
         ConnectionHandler holder = (ConnectionHandler) this.target;
         switch (code) {
            // This code answers with the descriptor without an interface check, so a caller can
            // learn which interface the stub serves.
            case 1598968902:
               reply.writeString("com.google.android.youtube.player.internal.IConnectionCallbacks");
               return true;

            case 1:
               data.enforceInterface("com.google.android.youtube.player.internal.IConnectionCallbacks");
               // Arguments are read in the order the sender wrote them: a string, then a binder.
               String name = data.readString();
               IBinder service = data.readStrongBinder();
               ConnectionMessage message = new ConnectionMessage(holder, name, service);
               Handler handler = holder.handler;
               // The connection work is posted as message 1 to the handler's Handler, so it runs
               // on that Handler's thread and the binder call returns right away.
               handler.sendMessage(handler.obtainMessage(1, message));
               // Marks the reply as successful for the caller's readException.
               reply.writeNoException();
               return true;

            default:
               // Unknown codes go to Binder's default handling.
               return super.onTransact(code, data, reply, flags);

         }
      }

      case 1: {
         PlayerEventsListener binding = (PlayerEventsListener) this.target;
         switch (code) {
            case 1598968902:
               reply.writeString("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               return true;

            case 1:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               reply.writeNoException();
               return true;

            case 2:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               // The string argument is read and discarded; codes 1, 3 and 4 carry no arguments
               // and are only acknowledged.
               data.readString();
               reply.writeNoException();
               return true;

            case 3:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               reply.writeNoException();
               return true;

            case 4:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               reply.writeNoException();
               return true;

            case 5:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               // Code 5 reloads the activity's videoId and passes 0 as the first argument of
               // loadVideo.
               String videoId = binding.activity.videoId;
               PlayerReference reference = binding.player;
               try {
                  // The cast assumes that embeddedPlayer is an EmbeddedPlayerProxy; any other
                  // implementation throws ClassCastException here.
                  EmbeddedPlayerProxy proxy = (EmbeddedPlayerProxy) (EmbeddedPlayer) reference.embeddedPlayer;
                  proxy.loadVideo(0, videoId);
               } catch (RemoteException e) {
                  // A failed outgoing call is rethrown unchecked as RemoteRuntimeException, so no
                  // reply is written.
                  throw new RemoteRuntimeException(e);
               }
               reply.writeNoException();
               return true;

            case 6:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
               String reason = data.readString();
               try {
                  Validation.check(reason);
               } catch (IllegalArgumentException | NullPointerException ignored) {
                  // an unrecognised value is ignored
               }

               // The reply reports success whether the check passed or threw.
               reply.writeNoException();
               return true;

            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      default: {
         PlayerEventsListener binding = (PlayerEventsListener) this.target;
         switch (code) {
            case 1598968902:
               reply.writeString("com.google.android.youtube.player.internal.IPlaybackEventListener");
               return true;

            case 1:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener");
               reply.writeNoException();
               return true;

            case 2:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener");
               String videoId = binding.activity.videoId;
               PlayerReference reference = binding.player;
               int currentPosition;
               // Reads a value from the embedded player over binder transaction 15
               try {
                  EmbeddedPlayerProxy proxy = (EmbeddedPlayerProxy) (EmbeddedPlayer) reference.embeddedPlayer;
                  // Both parcels come from the shared pool and are recycled in the finally block,
                  // even when transact or readException throws.
                  Parcel request = Parcel.obtain();
                  Parcel response = Parcel.obtain();
                  try {
                     request.writeInterfaceToken("com.google.android.youtube.player.internal.IEmbeddedPlayer");
                     // Flags 0 makes this a blocking call that waits for the remote reply.
                     proxy.remote.transact(15, request, response, 0);
                     // Rethrows any exception that the remote side recorded, before the int result
                     // is read.
                     response.readException();
                     currentPosition = response.readInt();
                  } finally {
                     response.recycle();
                     request.recycle();
                  }
               } catch (RemoteException e) {
                  throw new RemoteRuntimeException(e);
               }

               // Reloads the same videoId with the value just read: if transaction 15 returned
               // 42000, the call is loadVideo(42000, videoId).
               try {
                  ((EmbeddedPlayerProxy) (EmbeddedPlayer) reference.embeddedPlayer).loadVideo(currentPosition, videoId);
               } catch (RemoteException e) {
                  throw new RemoteRuntimeException(e);
               }
               reply.writeNoException();
               return true;

            case 3:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener");
               reply.writeNoException();
               return true;

            case 4:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener");
               // Reads and discards the int argument; code 5 does the same, and code 3 is only
               // acknowledged.
               data.readInt();
               reply.writeNoException();
               return true;

            case 5:
               data.enforceInterface("com.google.android.youtube.player.internal.IPlaybackEventListener");
               data.readInt();
               reply.writeNoException();
               return true;

            default:
               return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
}
