/*
 * Downloads up to five sample videos for one language code into the app's files directory, as a
 * coroutine body that never suspends. Names stored under the preference key "existing sample
 * videos" are skipped, and a name is added to that set only once the file on disk has the length
 * the server reports. The context must be an Activity, because the files directory is read through
 * a cast.
 */
package amma.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import kotlin.jvm.functions.Function2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VideoDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final String languageCode;

   public VideoDownloader(Context context, String languageCode, Continuation continuation) {
      super(2, continuation);
      this.context = context;
      this.languageCode = languageCode;
   }

   /**
    * Keeps the captured context and language code; only the continuation is new.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new VideoDownloader(this.context, this.languageCode, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      VideoDownloader downloader = (VideoDownloader)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      downloader.invokeSuspend(unit);
      return unit;
   }

   // Downloads each missing video into the files directory and remembers the complete ones in preferences.
   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Context context = this.context;
      // Copies, here and at each write: a set the preferences hold must not be changed, or the added names may never reach the file.
      Set<String> savedVideos = new LinkedHashSet<>(PreferenceManager.getDefaultSharedPreferences(context).getStringSet("existing sample videos", new LinkedHashSet<>()));
      Intrinsics.checkNotNull(savedVideos);
      // Indexes 1 to 5; with language code "en", index 1 gives sample1en.mp4.
      for (int index = 1; index < 6; index++) {
         String fileName = new StringBuilder("sample").append(index).append(this.languageCode).append(".mp4").toString();
         if (!savedVideos.contains(fileName)) {
            // Each file has its own try, so a failure on one is logged and the loop moves to the
            // next index.
            try {
               URL url = new URL("https://app.sample.example/sampleapp/" + fileName);
               URLConnection connection = url.openConnection();
               Intrinsics.checkNotNullExpressionValue(connection, "openConnection(...)");
               connection.connect();
               // getContentLength gives -1 when the server sends no length; then no file length
               // matches, so the file is fetched again and its name is not recorded.
               long contentLength = connection.getContentLength();
               PrintStream out = System.out;
               out.println((Object)("Length of file: " + contentLength));
               // If context is not an Activity the cast throws, and the catch below logs it.
               File file = new File(((Activity)context).getFilesDir().getAbsolutePath() + "/" + fileName);
               out.println((Object)("file: exits?: " + file.exists() + ". path: " + file.getPath() + ", size: "
                     + file.length()));
               SharedPreferences.Editor editor;
               // A file already present with the reported length is recorded without being
               // downloaded again.
               if (!file.exists() || file.length() != contentLength) {
                  InputStream input = new BufferedInputStream(url.openStream(), 8192);
                  File target = context.getFileStreamPath(fileName);
                  Intrinsics.checkNotNullExpressionValue(target, "getFileStreamPath(...)");
                  OutputStream output = new FileOutputStream(target);
                  // Copies in 8 KB chunks until read returns -1, writing only the bytes each read
                  // filled.
                  byte[] buffer = new byte[8192];
                  while (true) {
                     int read = input.read(buffer);
                     if (read == -1) {
                        break;
                     }
                     output.write(buffer, 0, read);
                  }
                  // Closing before the size check lets target.length() count every written byte.
                  output.flush();
                  output.close();
                  input.close();
                  PrintStream downloadOut = System.out;
                  downloadOut.println((Object)("Length of file: " + contentLength));
                  downloadOut.println((Object)("file: exits?: " + target.exists() + ". path: "
                        + target.getPath() + ", size: " + target.length()));
                  // A missing or short file skips recording, so a later run tries it again.
                  if (!target.exists() || target.length() != contentLength) {
                     continue;
                  }
                  savedVideos.add(fileName);
                  editor = PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("existing sample videos", new LinkedHashSet<>(savedVideos));
               } else {
                  savedVideos.add(fileName);
                  editor = PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("existing sample videos", new LinkedHashSet<>(savedVideos));
               }
               // Each write stores the whole set, so it holds every name finished so far.
               editor.apply();
            } catch (Exception exception) {
               Log.d("video download", "Exception 1, Something went wrong!");
               exception.printStackTrace();
            }
         }
      }
      return Unit.INSTANCE;
   }
}
