// Library-only roles moved unchanged out of amma/ui/ClickHandler.java: modes 2-5 (Material date picker header toggle,
// TextInputLayout clear-text, dropdown-menu and password-toggle end icons). Nothing in the app builds them; this file
// stays out of the build.
package amma.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import textinput.ClearTextDelegate;
import textinput.IconClickDelegate;
import textinput.PasswordToggleDelegate;

/**
 * Runs one click action chosen by mode. Modes outside 2–5 fall through the switch and do nothing.
 * For modes 3–5 the cast throws ClassCastException unless obj has the type that mode expects.
 */
final class ClickHandlerLibraryRoles {
    public final void onClick(int mode, Object obj) {
        switch (mode) {
            case 2:
                ((com.google.android.material.datepicker.m_2) obj).R();
                throw null;
            case 3:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                // When no EditText is attached, the click does nothing, and the icon is not
                // refreshed either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // clear() empties the existing Editable in place, so the field keeps the
                        // same buffer. A null Editable is skipped, and the icon is still
                        // refreshed.
                        text.clear();
                    }
                    // The icon is refreshed only after the text is cleared, so it sees the emptied
                    // field.
                    clearTextDelegate.refreshIcon();
                    return;
                }
                return;
            case 4:
                ((IconClickDelegate) obj).handleIconClick();
                return;
            case 5:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) obj;
                if (passwordToggleDelegate.textView != null) {
                    // The cursor position is read before the transformation method is swapped, so
                    // it can be put back afterwards.
                    int selectionEnd = passwordToggleDelegate.textView.getSelectionEnd();
                    TextView textView = passwordToggleDelegate.textView;
                    // Works as a toggle. A field masked by PasswordTransformationMethod becomes
                    // plain text (null method). Any other state, including having no method,
                    // becomes masked.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.textView.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when there is no selection. setSelection takes only
                    // a valid index, so -1 is skipped.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.textView.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshIcon();
                    return;
                }
                return;
        }
    }
}
