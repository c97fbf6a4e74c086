/*
 * Opens the full-screen photo activity for one row. On click it reads every photo held by the
 * shared adapter, copies their media URLs and titles into two parallel lists, and passes both
 * lists with the tapped position as intent extras.
 */
package app.gallery;

import app.evlevan.ContentAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.caltaria.amma.photos.PhotoActivity;
import org.caltaria.amma.photos.PhotosAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoOpenClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    /**
     * Index of the tapped row. It selects an entry in the extra lists, so it must match the order
     * of the adapter's data.
     */
    public final int position;

    public PhotoOpenClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final ContentAdapter contentAdapter = adapter;
        Intrinsics.checkNotNullParameter(contentAdapter, "this$0");
        // The adapter's source must be a Context; the cast throws otherwise.
        Context context = (Context) contentAdapter.getSource();
        Intent intent = new Intent(context, PhotoActivity.class);

        // Both lists are filled in the same loop, so index i in each list belongs to the same
        // photo.
        List<String> photoList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (PhotosAdapter.AmmaPhoto photo : (List<PhotosAdapter.AmmaPhoto>) contentAdapter.getData()) {
            photoList.add(photo.getMedia_url());
            titleList.add(photo.getTitle());
        }

        intent.putExtra("number", position);
        intent.putExtra("photo_list", (ArrayList) photoList);
        intent.putExtra("title_list", (ArrayList) titleList);
        context.startActivity(intent);
    }
}
