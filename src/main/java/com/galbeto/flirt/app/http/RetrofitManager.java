package com.galbeto.flirt.app.http;

import com.galbeto.flirt.app.data.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server interfaces: api/... paths on BASE_HOST, push/... paths on PUSH_BASE_HOST.
 * Each host can be pointed elsewhere with the Java system property of the same name, read every
 * time a service is built.
 */
public class RetrofitManager {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static <T> T createService(Class<T> service) {
        return create(System.getProperty("BASE_HOST", AppConfig.BASE_HOST), service);
    }

    public static <T> T createPushService(Class<T> service) {
        return create(System.getProperty("PUSH_BASE_HOST", AppConfig.PUSH_BASE_HOST), service);
    }

    private static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
