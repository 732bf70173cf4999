package velnorio.com.common.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import velnorio.com.common.factory.TgConverterFactory;

/**
 * One Retrofit client on OkHttp for the configured base URL, with the RxJava call adapter and the
 * converter that reads the API's envelope.
 */
public class HttpUtils {
    private static NetWorkConfiguration configuration;
    private static HttpUtils instance;

    private Retrofit retrofit;
    private boolean loadDiskCache;
    private boolean loadMemoryCache;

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
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        if (configuration.isCache() && configuration.isDiskCache()) {
            client.cache(new Cache(new File(configuration.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        client.addInterceptor(chain -> {
            Request request = chain.request();
            if (!loadDiskCache && !loadMemoryCache) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
            }
            return chain.proceed(request);
        });
        retrofit = new Retrofit.Builder()
                .baseUrl(configuration.getBaseUrl())
                .client(client.build())
                .addConverterFactory(TgConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public HttpUtils setLoadDiskCache(boolean loadDiskCache) {
        this.loadDiskCache = loadDiskCache;
        return this;
    }

    public HttpUtils setLoadMemoryCache(boolean loadMemoryCache) {
        this.loadMemoryCache = loadMemoryCache;
        return this;
    }

    public HttpUtils getRetofitClinet() {
        return this;
    }

    public <T> T builder(Class<T> service) {
        return retrofit.create(service);
    }
}
