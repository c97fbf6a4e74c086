package amma.ui;

import c3.p_2;

import java.util.List;

import l3.s_2;

public final class WebFeedFetcher extends W2.h implements p_2 {
   public final String $accountId;
   public final String $cacheKey;
   public final boolean $forceRefresh;
   public final String $tag;
   public final FeedFetcher this$0;

   public WebFeedFetcher(FeedFetcher fetcher, String accountId, String cacheKey, boolean forceRefresh, String tag, U2.d_2 continuation) {
      super(continuation);
      this.this$0 = fetcher;
      this.$accountId = accountId;
      this.$cacheKey = cacheKey;
      this.$forceRefresh = forceRefresh;
      this.$tag = tag;
   }

   @Override
   public final U2.d_2 create(Object value, U2.d_2 continuation) {
      return new WebFeedFetcher(this.this$0, this.$accountId, this.$cacheKey, this.$forceRefresh, this.$tag, continuation);
   }

   @Override
   public final Object f(Object scope, Object continuation) {
      // Each call builds a fresh instance from the captured fields and runs it straight through,
      // returning unit.
      WebFeedFetcher fetcher = (WebFeedFetcher)this.create((s_2)scope, (U2.d_2)continuation);
      R2.i_2 unit = R2.i_2.a;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      s1.a_2.i0(result);
      // forceRefresh is forwarded as given; this class adds no caching of its own.
      String json = FeedFetcher.fetchUrl(this.this$0, this.$accountId, this.$cacheKey, this.$forceRefresh);
      M2.a_2 typeToken = new WebFeedListType();
      // The result is only cast to a raw List, so elements are not checked as WebFeed here.
      List feeds = (List)(new F2.m_2()).c(json, typeToken.b);
      d3.f_2.c(feeds);
      FeedFetcher.saveFeeds(this.this$0, feeds, this.$tag, this.$cacheKey);
      return R2.i_2.a;
   }
}
