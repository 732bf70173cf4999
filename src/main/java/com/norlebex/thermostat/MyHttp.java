/*
 * Sends blocking GET requests or form POST requests through HttpURLConnection and returns the
 * whole response body as a UTF-8 string. Both public methods set a 10-second connect and read
 * timeout, let readBody fetch the result, and disconnect in finally whether the call worked or
 * threw. Every exception, and any status other than 200, becomes null, so a null result does not
 * tell the caller which failure happened.
 */
package com.norlebex.thermostat;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP for the older screens (the *.php scripts under BaseURL.getBaseURL()). Callers run
 * it on worker threads and parse the returned body; on any failure it returns null.
 */
public class MyHttp {
    private static final int TIMEOUT = 10000;

    public MyHttp() {
    }

    /** GET of the full URL (query string included); returns the response body. */
    public String httpGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            return readBody(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** POST of the pairs as form fields (application/x-www-form-urlencoded); returns the response body. */
    public String httpPost(String url, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            // The pairs are joined as name=value with '&'. A space encodes as '+', and a null
            // value becomes empty, so ("a","x y") and ("b",null) give "a=x+y&b=".
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            // The body is built before connecting because fixed-length streaming needs its exact
            // byte count in advance.
            byte[] body = form.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection conn) throws Exception {
        // Any other status, including other 2xx codes, gives null without reading the body.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        // The bytes are decoded as UTF-8 whatever charset the server declares.
        return buffer.toString("UTF-8");
    }
}
