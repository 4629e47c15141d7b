/*
 * Sends form POSTs through one shared OkHttpClient and turns JSON replies into objects with one
 * shared Gson. params builds the field map, post wraps it in a FormBody request, and postAsyn
 * queues that request through enqueue. enqueue passes the parsed result or the error to a
 * ResultCallback on the main thread, while postSync blocks and returns the object or null.
 */
package com.box.longli.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientManager {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public static abstract class ResultCallback<T> {
        /**
         * Taken from the subclass's generic superclass when the callback is constructed, so each
         * callback must be a subclass naming a concrete type; new
         * ResultCallback<LoginResult>(){...} yields LoginResult.
         */
        private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /** Builds form parameters from key, value pairs; a null value is not sent. */
    public static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Reads the arguments in pairs, key at i and value at i+1, so an odd count overruns the
        // array and throws. A repeated key keeps its last non-null value, and HashMap does not
        // preserve field order.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    private static Request post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    /** Posts the form; the JSON reply parsed into the callback's type, or the failure, reaches it on the main thread. */
    public static <T> void postAsyn(String url, Map<String, String> params, ResultCallback<T> callback) {
        enqueue(post(url, params), callback);
    }

    /** Blocking post (call it off the main thread); null when the request or the parsing fails. */
    public static <T> T postSync(String url, Map<String, String> params, Type type) {
        try (Response response = client.newCall(post(url, params)).execute()) {
            // A non-2xx status, a network failure and unparsable JSON all give the same null, so
            // callers cannot tell them apart.
            return response.isSuccessful() ? gson.<T>fromJson(response.body().string(), type) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static <T> void enqueue(final Request request, final ResultCallback<T> callback) {
        // Bound to the main looper, so both callback methods run on the UI thread although OkHttp
        // calls back on a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Turns a non-2xx status into an IOException so it reaches onError like a
                        // network failure; status 500 gives the message "HTTP 500".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read and parsed on the worker thread, and only the finished
                    // object is posted to the main thread.
                    final T result = gson.fromJson(response.body().string(), callback.type);
                    handler.post(() -> callback.onResponse(result));
                } catch (final Exception e) {
                    handler.post(() -> callback.onError(request, e));
                } finally {
                    // Closes the response on every path, including when parsing throws.
                    response.close();
                }
            }
        });
    }
}
