package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the splash layout; root is the view the particles are emitted from.
 */
public final class SplashBinding {
    public final TextView title;
    public final TextView quote;
    public final ConstraintLayout root;
    public final View line;

    public SplashBinding(TextView title, TextView quote, ConstraintLayout root, View line) {
        this.title = title;
        this.quote = quote;
        this.root = root;
        this.line = line;
    }
}
