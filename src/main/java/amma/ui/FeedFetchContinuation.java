/*
 * Holds the suspended state of FeedFetcher.fetchAllFeeds so that call can be resumed.
 */
package amma.ui;

public final class FeedFetchContinuation extends W2.c_2 {
   public Object L$0;
   public c3.a_2 L$1;
   public boolean Z$0;
   public int label;
   public Object result;
   public final FeedFetcher this$0;

   public FeedFetchContinuation(FeedFetcher fetcher, U2.d_2 continuation) {
      super(continuation);
      this.this$0 = fetcher;
   }

   /**
    * Stores the resumed result, sets label's top bit, then re-enters fetchAllFeeds with this
    * object as continuation.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchAllFeeds(false, null, this);
   }
}
