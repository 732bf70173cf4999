package velnorio.com.common.net;

import android.content.Context;

/**
 * Settings of the HTTP client: the base URL. The client keeps no cache, so the cache flags change
 * nothing.
 */
public class NetWorkConfiguration {
    private String baseUrl;

    public NetWorkConfiguration(Context context) {
    }

    public NetWorkConfiguration baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetWorkConfiguration isCache(boolean cache) {
        return this;
    }

    public NetWorkConfiguration isDiskCache(boolean diskCache) {
        return this;
    }

    public NetWorkConfiguration isMemoryCache(boolean memoryCache) {
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
