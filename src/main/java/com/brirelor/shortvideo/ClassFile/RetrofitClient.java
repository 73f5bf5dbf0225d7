package com.brirelor.shortvideo.ClassFile;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit client of the app. The system property "shortvideo.base_url", when set,
 * replaces RequestInterface.BASE_URL, so that a run can point the app at another server.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final RequestInterface myApi;

    private RetrofitClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("shortvideo.base_url", RequestInterface.BASE_URL))
                // callbacks touch views, so they run on the main thread
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
        myApi = retrofit.create(RequestInterface.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RequestInterface getMyApi() {
        return myApi;
    }
}
