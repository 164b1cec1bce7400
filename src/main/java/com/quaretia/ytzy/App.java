package com.quaretia.ytzy;

import android.app.Application;
import android.content.Context;

import app.db.DaoMaster;
import app.db.DaoSession;

/**
 * The application: the app-wide context and the greenDAO session of the search history.
 */
public class App extends Application {
    private static Context appContext;
    private DaoSession daoSession;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "ytzy.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
