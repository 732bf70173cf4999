package velnorio.com.common.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import velnorio.com.common.factory.TgConverterFactory;

/**
 * One Retrofit client on OkHttp for the configured base URL, with the RxJava call adapter and the
 * converter that reads the API's envelope. It keeps no HTTP cache, so every request goes to the
 * server whatever the cache flags say.
 */
public class HttpUtils {
    private static NetWorkConfiguration configuration;
    private static HttpUtils instance;

    private Retrofit retrofit;

    public static synchronized void setConFiguration(NetWorkConfiguration netWorkConfiguration) {
        configuration = netWorkConfiguration;
        instance = null;
    }

    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            if (configuration == null) {
                configuration = new NetWorkConfiguration(context);
            }
            instance = new HttpUtils();
        }
        return instance;
    }

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(configuration.getBaseUrl())
                .client(client)
                .addConverterFactory(TgConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public HttpUtils setLoadDiskCache(boolean loadDiskCache) {
        return this;
    }

    public HttpUtils setLoadMemoryCache(boolean loadMemoryCache) {
        return this;
    }

    public HttpUtils getRetofitClinet() {
        return this;
    }

    public <T> T builder(Class<T> service) {
        return retrofit.create(service);
    }
}
