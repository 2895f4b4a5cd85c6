/*
 * Blocking HTTP helpers for the task classes: post sends a body and returns the raw text, postJson
 * parses it, and postOk keeps only replies whose status is "1".
 */
package com.dorvaza.musongs.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequests {

    /**
     * Created lazily on first use and then shared by every request.
     */
    private static OkHttpClient client;

    public static String post(String url, RequestBody body) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            // execute blocks the calling thread, so these methods are meant for background
            // threads.
            Response response = client.newCall(request).execute();
            try {
                return response.body().string();
            } finally {
                // Closed in finally so that a failure reading the body still releases the
                // connection.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string on I/O failure fails to parse in postJson, which then returns null.
            return "";
        }
    }

    public static JSONObject postJson(RequestBody body) {
        try {
            // Always posts to PlayerState.SERVER_URL, which must be set before any call.
            return new JSONObject(post(PlayerState.SERVER_URL, body));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONObject postOk(RequestBody body) {
        JSONObject json = postJson(body);
        // Example: {"status":"0","msg":"..."} returns null, so callers cannot read msg; they use
        // postJson when they need it.
        return json != null && json.optString("status").equals("1") ? json : null;
    }
}
