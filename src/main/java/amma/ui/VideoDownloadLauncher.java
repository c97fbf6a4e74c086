/*
 * A coroutine body in suspend-lambda form: it switches to the IO dispatcher, runs VideoDownloader
 * with the activity and the default locale's language code, and then finishes with Unit. The label
 * field records whether that switch has started, so a resumption skips straight to the end.
 */
package amma.ui;

import android.app.Activity;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Launched by the splash screen: runs VideoDownloader for the device's language code on an IO thread.
 */
public final class VideoDownloadLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Activity activity;
   public int label;

   public VideoDownloadLauncher(Activity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new VideoDownloadLauncher(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create builds a fresh instance for each call, so every run starts with its own label at 0.
      return ((VideoDownloadLauncher) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure from the resumed withContext is rethrown here, before any step runs.
      ResultKt.throwOnFailure(result);
      // Label 0 starts the download; label 1 is the resumption once it is done.
      if (this.label == 0) {
         this.label = 1;
         // The language is read when this step runs, for example "en" for an English locale.
         Object done = BuildersKt.withContext(Dispatchers.getIO(),
               new VideoDownloader(this.activity, Locale.getDefault().getLanguage(), null), this);
         // COROUTINE_SUSPENDED means the download has not finished yet. Returning it suspends, and
         // invokeSuspend is called again later with label 1.
         if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return done;
         }
      }
      return Unit.INSTANCE;
   }
}
