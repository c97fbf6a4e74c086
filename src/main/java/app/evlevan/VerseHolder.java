/*
 * Caches the three text views of a verse row. They are looked up once per inflated row, so binding
 * a recycled row only sets text.
 */
package app.evlevan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.caltaria.amma.R;

/**
 * One verse row (layout row_verse) of ContentAdapter mode 0: number, verse and meaning.
 */
public final class VerseHolder extends RecyclerView.ViewHolder {
    public final TextView idView;
    public final TextView verseView;
    public final TextView meaningView;

    public VerseHolder(View view) {
        super(view);
        // Ids are looked up within the row view, and a missing id leaves its field null.
        this.idView = view.findViewById(R.id.verseId);
        this.verseView = view.findViewById(R.id.verseText);
        this.meaningView = view.findViewById(R.id.verseMeaning);
    }
}
