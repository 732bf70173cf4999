/*
 * Sends form-encoded PUT requests synchronously on one shared OkHttp client and returns the body
 * as text; it blocks the caller, so it cannot run on the main thread.
 */
package velnorio.com.common.utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking form requests outside Retrofit.
 */
public class HttpEngine {
    private static final OkHttpClient client = new OkHttpClient();

    public static String doPut(String url, Map<String, String> params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).put(body.build()).build();
        // The response is closed even on failure; an HTTP error status is not thrown, and its body
        // is returned.
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }
}
