/*
 * Each create call builds a new Retrofit instance for the given interface, but all of them share
 * one OkHttpClient, Gson converter and RxJava2 adapter, so connections and settings are reused.
 */
package com.ixnedor.http;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. createApi talks to the request.ashx server, createNewApi to the
 * newer REST-like one. Each base URL comes from one setting, the system properties
 * ixnedor.api.url and ixnedor.newapi.url.
 */
public class RxService {

    private static final String API_URL = "https://api.carpool.example/kdpc/";
    private static final String NEW_API_URL = "https://app.carpool.example/";

    /**
     * Connecting waits up to 15 seconds and reading and writing up to 30 each, for every service.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Lenient Gson accepts slightly malformed JSON instead of failing the call.
     */
    private static final GsonConverterFactory GSON = GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    private static final RxJava2CallAdapterFactory RX = RxJava2CallAdapterFactory.create();

    public static <T> T createApi(Class<T> clazz) {
        // The property is read on every call, so changing it affects services created afterwards,
        // and the built-in address is used while it is unset; Retrofit requires the base URL to
        // end with a slash.
        return create(clazz, System.getProperty("ixnedor.api.url", API_URL));
    }

    public static <T> T createNewApi(Class<T> clazz) {
        return create(clazz, System.getProperty("ixnedor.newapi.url", NEW_API_URL));
    }

    private static <T> T create(Class<T> clazz, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GSON)
                .addCallAdapterFactory(RX)
                .build()
                .create(clazz);
    }
}
