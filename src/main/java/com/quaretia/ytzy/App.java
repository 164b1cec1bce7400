/*
 * onCreate sets the static context first, because the util classes read it through getAppContext.
 * It then installs the one OkGo client and opens the history database, whose session is kept for
 * the app's lifetime.
 */
package com.quaretia.ytzy;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

import app.db.DaoMaster;
import app.db.DaoSession;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: the app-wide context, the network client and the greenDAO session of the search history.
 */
public class App extends Application {
    /** The one setting that points every backend host of the code at another server, e.g. http://127.0.0.1:8080. */
    public static final String BACKEND_PROPERTY = "ytzy.backend";

    private static Context appContext;
    private DaoSession daoSession;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // HttpUrl.parse returns null for text that is not an http or https URL, so the rewrite is
        // added only when the property holds such a URL.
        final HttpUrl backend = HttpUrl.parse(System.getProperty(BACKEND_PROPERTY, ""));
        if (backend != null) {
            // Only the scheme, host and port are swapped; each request keeps its own path and
            // query, and any path in the property is ignored.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build()));
        }
        OkGo.getInstance().setOkHttpClient(client.build());
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored history does not survive such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ytzy.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
