/*
 * Fetches a feed's JSON through FeedFetcher.fetchUrl, parses it with Gson into a list of FbFeed
 * and stores the list through FeedFetcher.saveFeeds, all as a two-argument coroutine body. The
 * constructor captures the fetcher, account id, cache key, refresh flag and tag, and invoke copies
 * them into a new instance and runs it.
 */
package amma.ui;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FbFeedFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String accountId;
   public final String cacheKey;
   public final boolean forceRefresh;
   public final String tag;
   public final FeedFetcher feedFetcher;

   public FbFeedFetcher(FeedFetcher fetcher, String accountId, String cacheKey, boolean forceRefresh, String tag, Continuation continuation) {
      super(2, continuation);
      this.feedFetcher = fetcher;
      this.accountId = accountId;
      this.cacheKey = cacheKey;
      this.forceRefresh = forceRefresh;
      this.tag = tag;
   }

   /**
    * Ignores value and keeps every captured argument, so the copy differs only in its
    * continuation.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FbFeedFetcher(this.feedFetcher, this.accountId, this.cacheKey, this.forceRefresh, this.tag, continuation);
   }

   /**
    * The body has no suspension point, so the copy runs to completion before Unit is returned.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      FbFeedFetcher fetcher = (FbFeedFetcher)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown first; if Gson yields null for null or empty JSON,
      // checkNotNull throws and nothing is saved.
      ResultKt.throwOnFailure(result);
      String json = FeedFetcher.fetchUrl(this.feedFetcher, this.accountId, this.cacheKey, this.forceRefresh);
      TypeToken typeToken = new FbFeedListType();
      List feeds = (List)(new Gson()).fromJson(json, typeToken.getType());
      Intrinsics.checkNotNull(feeds);
      FeedFetcher.saveFeeds(this.feedFetcher, feeds, this.tag, this.cacheKey);
      return Unit.INSTANCE;
   }
}
