package app.gallery;

import android.content.DialogInterface;

/** A click listener that cancels the dialog */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancelling rather than dismissing means any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
