/*
 * A click listener whose onClick does nothing, so clicks on any view it is set on have no effect.
 */
package app.evlevan;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
