/*
 * Sends one form POST off the main thread and passes the reply text to a callback. doInBackground
 * splits the HttpParam array: the "url" entry sets the endpoint, and every other entry is
 * URL-encoded into key=value pairs joined by &. onPostExecute then hands the result string to the
 * HttpInterface. The Context argument is not stored.
 */
package com.veltanor.ksc2018.module;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs the params (except "url") as a UTF-8 form to the "url" param and hands the reply body to
 * the HttpInterface on the main thread, once. A failed request hands on an empty string.
 */
public class HttpAsyncTask extends AsyncTask<HttpParam, Void, String> {

    private HttpInterface httpInterface;

    public HttpAsyncTask(Context context, HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    @Override
    protected String doInBackground(HttpParam... params) {
        String url = null;
        StringBuilder body = new StringBuilder();
        try {
            for (HttpParam param : params) {
                // If several "url" entries are given the last one wins, and none of them goes into
                // the body.
                if ("url".equals(param.key)) {
                    url = param.value;
                    continue;
                }
                // Example: params (question, "a b") and (mobile, "Y") give the body
                // question=a+b&mobile=Y.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.key, "UTF-8")).append('=')
                        .append(param.value == null ? "" : URLEncoder.encode(param.value, "UTF-8"));
            }
            // Without a "url" entry, url is null, new URL throws, and the catch returns an empty
            // string.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For status 400 and above the error stream is read, so the callback gets the server's
            // error body as text. A null stream leaves the body empty.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at the end of the stream.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            conn.disconnect();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            // Every exception lands here, including a connect timeout after 10 s or a read timeout
            // after 20 s.
            Log.d("HttpAsyncTask", url + " " + e);
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        httpInterface.onResult(result);
    }
}
