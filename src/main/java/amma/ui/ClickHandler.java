package amma.ui;

import app.events.EventsAdapter;
import app.video.VideoFragment;
import app.videos.HomeVideoFragment;
import app.videos.YoutubeViewModel;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.home.WriteToAmmaActivity;
import org.caltaria.amma.splashscreen.SplashScreen;
import org.caltaria.amma.videos.PlayVideoActivity;
import org.caltaria.amma.videos.model.playlistitems.Item;
import org.caltaria.amma.videos.model.playlistitems.ResourceId;
import org.caltaria.amma.videos.model.playlistitems.Snippet;

import textinput.ClearTextDelegate;
import textinput.IconClickDelegate;
import textinput.PasswordToggleDelegate;

/**
 * One listener shared by several views. The mode picks the action, and target must be the matching
 * type or the cast throws.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                int initialMode = SplashScreen.INITIAL_MODE;
                SplashScreen splashScreen = (SplashScreen) obj;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                // Only the first click starts it; later clicks return here. Clearing active stops
                // a pending retry from restarting it.
                if (splashScreen.started) {
                    return;
                }
                splashScreen.started = true;
                splashScreen.active = false;
                splashScreen.resetParticles();
                return;
            case 1:
                final HomeVideoFragment homeVideoFragment = (HomeVideoFragment) obj;
                Intrinsics.checkNotNullParameter(homeVideoFragment, "this$0");
                Item item = (Item) ((YoutubeViewModel) homeVideoFragment.viewModelDelegate.getValue()).latestVideo.getValue();
                // With no latest video loaded, the click does nothing.
                if (item != null) {
                    Intent intent = new Intent(homeVideoFragment.getActivity(), (Class<?>) PlayVideoActivity.class);
                    Snippet snippet = item.getSnippet();
                    ResourceId resourceId;
                    // A missing snippet or resource id still starts playback, with null extras.
                    intent.putExtra("videoId", snippet != null && (resourceId = snippet.getResourceId()) != null ? resourceId.getVideoId() : null);
                    Snippet snippet2 = item.getSnippet();
                    intent.putExtra("videoTitle", snippet2 != null ? snippet2.getTitle() : null);
                    homeVideoFragment.startActivity(intent);
                    return;
                }
                return;
            case 2:
                ((com.google.android.material.datepicker.m_2) obj).R();
                throw null;
            case 3:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                // With no attached field nothing is cleared and the icon is not refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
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
                    // The caret is read before the swap and restored afterwards. A negative value
                    // (no selection) is left alone.
                    int selectionEnd = passwordToggleDelegate.textView.getSelectionEnd();
                    TextView textView = passwordToggleDelegate.textView;
                    // Masked text becomes plain. Anything else, including no transformation,
                    // becomes masked.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.textView.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.textView.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshIcon();
                    return;
                }
                return;
            case 6:
                EventsAdapter eventsAdapter = (EventsAdapter) obj;
                Intrinsics.checkNotNullParameter(eventsAdapter, "$adapter");
                eventsAdapter.refresh();
                return;
            default:
                VideoFragment videoFragment = (VideoFragment) obj;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                Intent intent2 = new Intent(videoFragment.getHostContext(), (Class<?>) WriteToAmmaActivity.class);
                Context context = videoFragment.getHostContext();
                // A null context means the fragment is not attached, and the click is dropped.
                if (context != null) {
                    context.startActivity(intent2);
                    return;
                }
                return;
        }
    }
}
