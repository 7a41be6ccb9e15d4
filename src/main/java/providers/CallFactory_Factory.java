package providers;

import app.network.auth.AuthInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Factory of the OkHttp client both Retrofit clients are built on. The base URLs in
 * ApplicationComponent stay the defaults; the system property lighthouse.server (for example
 * http://127.0.0.1:8080, the backend stand-in of stubs/server) sends every call of this client to
 * that server instead, keeping the path.
 */
public final class CallFactory_Factory {
    private CallFactory_Factory() {
    }

    public static OkHttpClient callFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so it runs before the redirect and sees the default URL.
        builder.addInterceptor(new AuthInterceptor());
        // Read on each call, since the client is built once per process.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("lighthouse.server");
            // If the property is unset or empty, the request goes out unchanged to the default
            // base URL.
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            // HttpUrl.get throws on a malformed value, which fails the call.
            HttpUrl local = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        return builder.build();
    }
}
