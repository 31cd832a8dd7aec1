/*
 * Runs HTTP GETs with HttpURLConnection. submitStringQueryRequest builds the url and hands the
 * blocking get to YYTaskExecutor. A success posts the body to the ResponseListener, and an
 * IOException posts a RequestError to the ResponseErrorListener.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP requests: the request runs in the background and its listener hears the answer on the main
 * thread.
 */
public class RequestManager {
    /**
     * 15,000 ms, applied separately to connecting and to each blocking read, so a slow answer can
     * take longer than 15 s in all.
     */
    private static final int TIMEOUT = 15 * 1000;
    private static final RequestManager sInstance = new RequestManager();

    public static RequestManager instance() {
        return sInstance;
    }

    /**
     * A GET of the url with the param's values in its query; the body is the answer.
     */
    public void submitStringQueryRequest(final String url, final RequestParam param,
                                         final ResponseListener<String> listener,
                                         final ResponseErrorListener errorListener) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Built on the worker thread; a null param sends the url unchanged.
                final String fullUrl = param == null ? url : param.appendTo(url);
                try {
                    final String body = get(fullUrl);
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    // The full url becomes the message, so the error shows which query failed. A
                    // malformed url also lands here, since MalformedURLException is an
                    // IOException.
                    final RequestError error = new RequestError(fullUrl, e);
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onErrorResponse(error);
                        }
                    });
                }
            }
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int code = connection.getResponseCode();
            // Codes of 400 and up fail. For example, a 404 becomes IOException "HTTP 404", and its
            // error body is not read.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream and, with a non-empty buffer, never 0,
                // so the loop stops only at the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8, whatever charset the server names.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs after the stream is closed, on success and failure alike.
            connection.disconnect();
        }
    }
}
