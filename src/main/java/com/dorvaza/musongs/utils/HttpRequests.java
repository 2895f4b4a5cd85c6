package com.dorvaza.musongs.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequests {

    private static OkHttpClient client;

    // POSTs the body and answers the response text, or "" when the server can't be reached
    public static String post(String url, RequestBody body) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            try {
                return response.body().string();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // POSTs the body to the API server and answers its JSON reply, or null when it can't be reached
    // or answers no JSON
    public static JSONObject postJson(RequestBody body) {
        try {
            return new JSONObject(post(PlayerState.SERVER_URL, body));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // As postJson, but also null when the reply's status isn't "1"
    public static JSONObject postOk(RequestBody body) {
        JSONObject json = postJson(body);
        return json != null && json.optString("status").equals("1") ? json : null;
    }
}
