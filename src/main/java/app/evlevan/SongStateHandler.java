/*
 * Updates EvlevanActivity's audio controls from song-state values. Each call reads the current
 * song through the view model's getEvlevan, which throws if the evlevan has not been set yet. For
 * a name and playing flag it switches the play button icon, makes the button clickable again and
 * hides the audio loader. For a set of names it either shows download progress or refreshes the
 * audio views.
 */
package app.evlevan;

import android.view.View;
import android.widget.ImageView;

import java.util.Set;

import app.databinding.EvlevanBinding;
import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.evlevan2.EvlevanActivity;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 handles a song name paired with a playing flag, and any other kind handles a set of song
 * names. Both act only when the value concerns the current evlevan's song.
 */
public final class SongStateHandler extends Lambda implements Function1 {
    /**
     * Kind 0 expects a Pair. Any other kind expects a Set, and a value of the other shape fails
     * with ClassCastException.
     */
    public final int kind;
    public final EvlevanActivity activity;

    public SongStateHandler(EvlevanActivity evlevanActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = evlevanActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        EvlevanActivity evlevanActivity = this.activity;
        switch (kind) {
            // Arrow cases do not fall through, so kind 0 never reaches the set branch.
            case 0 -> {
                // Pair of song name and whether it is playing
                Pair pair = (Pair) value;
                // The pair must hold a String and a Boolean. A null flag throws on unboxing, and a
                // null name throws at equals, while a null current song only makes the match fail.
                String song = (String) pair.getFirst();
                boolean playing = ((Boolean) pair.getSecond()).booleanValue();
                // Events for other songs are ignored and leave the button and loader as they were.
                if (song.equals(
                        evlevanActivity.getViewModel().getEvlevan().getSong())) {
                    if (playing) {
                        EvlevanBinding binding = evlevanActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView = binding.playButton;
                        // Shows the pause icon while playing and the play icon when not playing.
                        imageView.setImageResource(android.R.drawable.ic_media_pause);
                    } else {
                        EvlevanBinding binding = evlevanActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageView imageView2 = binding.playButton;
                        imageView2.setImageResource(android.R.drawable.ic_media_play);
                    }
                    // In both states the button becomes clickable again and the audio loader is
                    // hidden.
                    EvlevanBinding binding2 = evlevanActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.playButton.setClickable(true);
                    EvlevanBinding binding3 = evlevanActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.audioLoader.setVisibility(View.GONE);
                }
            }
            default -> {
                Set set = (Set) value;
                // Every set leads to exactly one of the two calls: download progress when the
                // current song is in the set, otherwise updateAudioVisibility.
                if (set.contains(
                        evlevanActivity.getViewModel().getEvlevan().getSong())) {
                    evlevanActivity.showDownloadProgress();
                } else {
                    evlevanActivity.updateAudioVisibility();
                }
            }
        }
        // Always returns Unit. Results show only through the activity's views.
        return unit;
    }
}
