package velnorio.com.common.net;

import android.content.Context;

/**
 * Settings of the HTTP client: the base URL and the cache levels.
 */
public class NetWorkConfiguration {
    private Context context;
    private String baseUrl;
    private boolean cache;
    private boolean diskCache;
    private boolean memoryCache;

    public NetWorkConfiguration(Context context) {
        this.context = context.getApplicationContext();
    }

    public NetWorkConfiguration baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetWorkConfiguration isCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public NetWorkConfiguration isDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public NetWorkConfiguration isMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isDiskCache() {
        return diskCache;
    }

    public boolean isMemoryCache() {
        return memoryCache;
    }
}
