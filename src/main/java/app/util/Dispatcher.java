/*
 * Builds and holds a YouTube Data API client, or a view pager, in one untyped target field chosen
 * by an integer kind. With kind 28 the constructor reads the running app's signing certificates,
 * hashes them, and hands the first hash to a SignatureInterceptor on an OkHttp client that retries
 * failed connections. It then builds a Retrofit YoutubeService on that client and stores it as
 * target. fetchPlaylistItems casts target to YoutubeService, so it works only on an instance built
 * with kind 28.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import kotlin.collections.MapsKt;

import encoding.DigestEncoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;

import okhttp3.OkHttpClient;

import org.caltaria.amma.DefaultApplication;
import org.caltaria.amma.NoSwipeViewPager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.api.LiveDataCallback;
import youtube.SignatureInterceptor;
import youtube.YoutubeService;

// Multi-purpose callback/adapter; the role it plays is selected by kind.
public class Dispatcher {

    /**
     * Holds the YoutubeService for kind 28 and the view pager for kind 29, and is null for any
     * other int passed to the first constructor.
     */
    public Object target;
    public int kind;

    /**
     * Returns the LiveData at once, before the request finishes; LiveDataCallback fills it later.
     * A null argument fails its check and throws before any request is sent.
     */
    public MutableLiveData fetchPlaylistItems(String playlistId, String apiKey, String nextPageToken, int maxResults) {
        MutableLiveData liveData = new MutableLiveData();
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(nextPageToken, "nextToken");
        // All five query keys are sent on every call, with maxResults turned to text, so 25
        // becomes "25".
        Pair[] queryParams = new Pair[]{
                new Pair("part", "snippet"),
                new Pair("playlistId", playlistId),
                new Pair("key", apiKey),
                new Pair("maxResults", String.valueOf(maxResults)),
                new Pair("pageToken", nextPageToken)
        };
        // The keys are all different, so mapOf keeps every pair.
        Map params = MapsKt.mapOf(queryParams);
        ((YoutubeService) target).getPlaylistItems(params).enqueue(new LiveDataCallback(liveData, 1));

        return liveData;
    }

    public YoutubeService getYoutubeService() {
        return (YoutubeService) target;
    }

    /**
     * kind is set before the switch, so it keeps the value passed in even when no case matches.
     */
    public Dispatcher(int type) {
        this.kind = type;
        // Only kind 28 assigns target here. Every other kind leaves it null.
        switch(kind) {
            case 28: {
                // client
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Every branch of the try and the catch assigns this, so it is non-null by the
                // isEmpty check.
                List fingerprints = null;

                DefaultApplication application = DefaultApplication.instance;
                Context applicationContext = application.getApplicationContext();
                try {
                    // From API 28 on, SigningInfo is read; older versions fall back to the
                    // signatures field from GET_SIGNATURES.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        SigningInfo signingInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(),
                                PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                        // With several signers, the current APK signers are hashed; with one
                        // signer, each certificate in its signing history is hashed instead.
                        if (signingInfo.hasMultipleSigners()) {
                            Signature[] signatures = signingInfo.getApkContentsSigners();
                            Intrinsics.checkNotNullExpressionValue(signatures, "getApkContentsSigners(...)");
                            // The list is sized to the number of certificates, one encoded digest
                            // each.
                            fingerprints = new ArrayList<>(signatures.length);
                            for (Signature it : signatures) {
                                // SHA-1 fingerprint of the signing certificate
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                                messageDigest.update(it.toByteArray());
                                byte[] digest = messageDigest.digest();
                                fingerprints.add(DigestEncoder.encode(digest));
                            }
                        } else {
                            Signature[] signatures = signingInfo.getSigningCertificateHistory();
                            Intrinsics.checkNotNullExpressionValue(signatures, "getSigningCertificateHistory(...)");
                            fingerprints = new ArrayList<>(signatures.length);
                            for (Signature it : signatures) {
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                                messageDigest.update(it.toByteArray());
                                byte[] digest = messageDigest.digest();
                                fingerprints.add(DigestEncoder.encode(digest));
                            }
                        }
                    } else {
                        Signature[] signatures = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        Intrinsics.checkNotNull(signatures);
                        fingerprints = new ArrayList<>(signatures.length);
                        for (Signature it : signatures) {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                            messageDigest.update(it.toByteArray());
                            byte[] digest = messageDigest.digest();
                            fingerprints.add(DigestEncoder.encode(digest));
                        }
                    }

                } catch (Exception e) {
                    // Any failure in the lookup or hashing leaves no fingerprints instead of
                    // stopping the client from being built.
                    fingerprints = Collections.emptyList();
                }

                String signingHash;

                // Only the first fingerprint is used, so for a single signer with a history that
                // is the first history entry.
                if (!fingerprints.isEmpty()) {
                    signingHash = (String) fingerprints.get(0);
                } else {
                    signingHash = "";
                }

                // OkHttp builder methods return the same builder, so the interceptor added next is
                // part of the client built from builder below.
                OkHttpClient.Builder retryOnConnectionFailureBuilder = builder.retryOnConnectionFailure(true);

                retryOnConnectionFailureBuilder.addInterceptor(new SignatureInterceptor(signingHash));

                // retrofit
                Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.googleapis.com/youtube/v3/").addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
                Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
                // create returns a Retrofit proxy whose methods send requests against the base
                // URL, with Gson turning the responses into objects.
                Object youtubeService = retrofit.create(YoutubeService.class);
                Intrinsics.checkNotNullExpressionValue(youtubeService, "create(...)");
                this.target = (YoutubeService) youtubeService;

                break;
            }
        }
    }

    public Dispatcher(ConstraintLayout constraintLayout, NoSwipeViewPager viewPager) {
        // This constructor skips the kind switch; it stores only the view pager, and the layout
        // argument is never kept.
        kind = 29;
        this.target = viewPager;
    }
}
