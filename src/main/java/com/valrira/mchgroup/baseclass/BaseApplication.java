/*
 * At app start, sets up the image loader with default settings and builds the single
 * Retrofit-backed ApiService. Activities and fragments reach that service through a static getter.
 */
package com.valrira.mchgroup.baseclass;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.api.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用入口：初始化图片加载器和网络接口
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // 回调切回主线程
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper makes every Retrofit callback, such as
                        // HttpCallback.onSuccess, run on the UI thread, so callbacks may touch
                        // views directly.
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }
}
