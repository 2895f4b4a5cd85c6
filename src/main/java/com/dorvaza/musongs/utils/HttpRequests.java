package com.dorvaza.musongs.utils;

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
}
