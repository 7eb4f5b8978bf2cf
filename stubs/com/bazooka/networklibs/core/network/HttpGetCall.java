// Stand-in for the Bazooka network library's call implementation (outside code, served by no
// registry): one HTTP GET to a fixed address, its JSON answer parsed with Gson. Made only by
// RestClient, which fixes the address (see RestClient). The raw response handed to
// net.jalvovia.Response is OkHttp 2's com.squareup.okhttp.Response (the type Response.java wraps).
package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jalvovia.Response;
import network.Call;
import network.Callback;

final class HttpGetCall<T> implements Call {

    private static final int TIMEOUT_MILLIS = 5000;

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "RestClient");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String address;
    private final Class<T> type;

    HttpGetCall(String address, Class<T> type) {
        this.address = address;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void enqueue(Callback<?> callback) {
        Callback<T> typed = (Callback<T>) callback;
        executor.execute(() -> {
            try {
                Response<T> response = get();
                mainHandler.post(() -> typed.onResponse(response, this));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> typed.onFailure(e));
            }
        });
    }

    private Response<T> get() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + " from " + address);
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                text = out.toString(StandardCharsets.UTF_8.name());
            }
            T body = new Gson().fromJson(text, type);
            com.squareup.okhttp.Response raw = new com.squareup.okhttp.Response.Builder()
                    .request(new com.squareup.okhttp.Request.Builder().url(address).build())
                    .protocol(com.squareup.okhttp.Protocol.HTTP_1_1)
                    .code(code)
                    .message(connection.getResponseMessage() != null ? connection.getResponseMessage() : "")
                    .build();
            return new Response<>(raw, body, null);
        } finally {
            connection.disconnect();
        }
    }
}
