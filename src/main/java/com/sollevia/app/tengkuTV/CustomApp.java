package com.sollevia.app.tengkuTV;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.component.AppComponent;
import com.sollevia.app.tengkuTV.component.AppModule;
import com.sollevia.app.tengkuTV.component.DaggerAppComponent;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tech.oom.idealrecorder.IdealRecorder;

/**
 * The application: holds itself for getApp(), the AppComponent handed to every screen, and sets up
 * OkGo, the recorder and push.
 */
public class CustomApp extends Application {
    private static CustomApp app;
    /**
     * False once storage permission is denied (AdActivity); PreferenceManager.getCanCache reads it.
     */
    public static boolean canCache = true;
    private AppComponent appComponent;

    public static CustomApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        initOkGo();
        IdealRecorder.getInstance().init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * With the system property tengku.api set (e.g. http://127.0.0.1:8080), every request keeps its
     * path and query but goes to that scheme, host and port. Unset, requests go to the hosts the
     * code names.
     */
    private void initOkGo() {
        OkGo okGo = OkGo.getInstance().init(this);
        String api = System.getProperty("tengku.api");
        if (api != null && !api.isEmpty()) {
            final HttpUrl target = HttpUrl.parse(api);
            OkHttpClient client = okGo.getOkHttpClient().newBuilder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = request.url().newBuilder()
                                .scheme(target.scheme())
                                .host(target.host())
                                .port(target.port())
                                .build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
            okGo.setOkHttpClient(client);
        }
    }
}
