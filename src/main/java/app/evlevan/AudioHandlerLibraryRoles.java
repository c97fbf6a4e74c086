/*
 * Dispatches Handler messages by type. Type 2 handles dialog button messages: what values -3, -2
 * and -1 go to the OnClickListener in obj, together with the dialog held by a weak reference; 1
 * dismisses the dialog in obj; any other value is dropped. The other type routes player messages
 * against the PlayerController stored in owner.
 */
package app.evlevan;

// Library-only roles of AudioHandler, moved here unchanged and kept out of the build (README, "Out of the build"):
// type 2 is appcompat's AlertController.ButtonHandler, type 3 the YouTube Android Player API client handler.
// Nothing in the app constructs them.

import android.content.DialogInterface;
import java.lang.ref.WeakReference;
import player.PlayerController;
import player.PlayerEvent;

public final class AudioHandlerLibraryRoles {
    public AudioHandler() {
        super();
        this.type = 2;
    }

            case 2:
                int i2 = message.what;
                if (i2 != -3 && i2 != -2 && i2 != -1) {
                    if (i2 == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.owner).get(), message.what);
                return;
            default:
                int i3 = message.what;
                int i4 = 0;
                /**
                 * what 3 only calls dispatch on the controller.
                 */
                if (i3 == 3) {
                    callbacks.PlayerEventData obj = (callbacks.PlayerEventData) message.obj;
                    PlayerController playerController = (PlayerController) this.owner;
                    playerController.dispatch();
                    return;
                } else if (i3 == 4) {
                    // The active, player and membership checks run under the listeners lock, so a
                    // listener removed meanwhile is not run. An inactive controller or a null
                    // player returns without running anything.
                    synchronized (((PlayerController) this.owner).listeners) {
                        PlayerController playerController2 = (PlayerController) this.owner;
                        if (!playerController2.active) {
                            return;
                        } else {
                            i4 = 1;
                        }
                        if (playerController2.player == null) {
                            i4 = 0;
                        }
                        if (i4 != 0 && ((PlayerController) this.owner).listeners.contains(message.obj)) {
                            ((callbacks.PlayerEventCallback) message.obj).run();
                            return;
                        }
                        return;
                    }
                }
                /**
                 * what 1 always runs its event, and what 2 runs only while a player exists. Any
                 * other value is dropped.
                 */
                if ((i3 != 2 || ((PlayerController) this.owner).player != null) && (i3 == 2 || i3 == 1)) {
                    ((PlayerEvent) message.obj).run();
                    return;
                }
                return;

    /**
     * This constructor stores the controller as owner, which the default branch casts back.
     */
    public AudioHandler(PlayerController playerController) {
        super();
        this.type = 3;
        this.owner = playerController;
    }
}
