// Stand-in for Fast Android Networking (com.androidnetworking, not served): the members this app calls.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request, run on a worker thread; its listener is called later on the main thread.
 * Query parameters go on the URL, body parameters as a UTF-8 form.
 */
public class ANRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        final String method;
        final StringBuilder url;
        final StringBuilder body = new StringBuilder();

        public GetRequestBuilder(String url, String method) {
            this.url = new StringBuilder(url);
            this.method = method;
        }

        @SuppressWarnings("unchecked")
        public T addQueryParameter(String key, String value) {
            url.append(url.indexOf("?") < 0 ? '?' : '&');
            append(url, key, value);
            return (T) this;
        }

        /**
         * The priority is ignored here, unlike the library, which uses it to order its queued
         * requests; this stub hands each request to the thread pool as it is made.
         */
        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends GetRequestBuilder<PostRequestBuilder> {
        public PostRequestBuilder(String url) {
            super(url, "POST");
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (body.length() > 0) body.append('&');
            append(body, key, value);
            return this;
        }
    }

    private static void append(StringBuilder to, String key, String value) {
        try {
            to.append(URLEncoder.encode(key, "UTF-8")).append('=').append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Reply {
        void parse(String body) throws Exception;

        void onError(ANError error);
    }

    private final GetRequestBuilder<?> builder;

    ANRequest(GetRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public void getAsString(final StringRequestListener listener) {
        run(new Reply() {
            public void parse(String body) { listener.onResponse(body); }
            public void onError(ANError error) { listener.onError(error); }
        });
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        run(new Reply() {
            public void parse(String body) throws Exception { listener.onResponse(new JSONObject(body)); }
            public void onError(ANError error) { listener.onError(error); }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        run(new Reply() {
            public void parse(String body) throws Exception { listener.onResponse(new JSONArray(body)); }
            public void onError(ANError error) { listener.onError(error); }
        });
    }

    private void run(final Reply reply) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                ANError error = null;
                try {
                    body = fetch();
                } catch (Exception e) {
                    error = new ANError(e.getMessage() != null ? e.getMessage() : "connectionError", e);
                }
                final String result = body;
                final ANError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            reply.onError(failure);
                            return;
                        }
                        try {
                            reply.parse(result);
                        } catch (Exception e) {
                            reply.onError(new ANError("parseError", e));
                        }
                    }
                });
            }
        });
    }

    private String fetch() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(builder.url.toString()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(builder.method);
        if ("POST".equals(builder.method)) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(builder.body.toString().getBytes("UTF-8"));
            out.close();
        }
        int code = conn.getResponseCode();
        if (code >= 400) {
            conn.disconnect();
            // The detail carries the status after the text, as in "responseFromServerError 404";
            // the library gives the bare "responseFromServerError" and keeps the status code
            // apart.
            throw new IllegalStateException("responseFromServerError " + code);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }
}
