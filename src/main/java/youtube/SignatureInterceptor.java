package youtube;

import java.io.IOException;

import org.caltaria.amma.DefaultApplication;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the package name and the signing certificate's SHA-1 with every request, as an API key restricted to
 * this Android app requires.
 */
public final class SignatureInterceptor implements Interceptor {
    public final String signingHash;

    public SignatureInterceptor(String signingHash) {
        this.signingHash = signingHash;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-Android-Package", DefaultApplication.instance.getPackageName())
                .header("X-Android-Cert", signingHash)
                .build());
    }
}
