/*
 * Checked exception that offers only a message constructor and a constructor taking a message with
 * a cause.
 */
package youtube.player.internal;

public final class ListenerException extends Exception {
   public ListenerException(String message) {
      super(message);
   }

   public ListenerException(String message, Throwable cause) {
      super(message, cause);
   }
}
