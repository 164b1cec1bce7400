/*
 * Shows a brief splash that styles the status bar on creation, then uses a one-shot RxJava timer
 * to open the main screen after one second and close itself. Leaving early disposes the timer, so
 * the jump does not happen.
 */
package com.quaretia.ytzy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityNavigator;
import app.util.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import statusbar.util.BarUtils;

public class SplashActivity extends AppCompatActivity {
    /** The one-second timer, stopped when the splash is left before it fires. */
    private Disposable timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarColor(this, 0, Color.parseColor("#33000000"));
        BarUtils.setStatusBarMode(this, false, true);
        PrefsHelper.get("token");
        jumpToMain();
    }

    // opens the main screen once, one second after start
    public final void jumpToMain() {
        // The first tick comes after a one-second delay and take(1) ends the stream there, so the
        // zero period never comes into play; the callback is delivered on the main thread, where
        // it starts the next screen.
        timer = Observable.interval(1L, 0L, TimeUnit.SECONDS)
                .take(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        ActivityNavigator.open(MainActivity.class);
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.dispose();
    }
}
