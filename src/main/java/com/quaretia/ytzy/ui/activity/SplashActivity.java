package com.quaretia.ytzy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.core.util.ActivityNavigator;
import app.common.core.util.PrefsHelper;

import g.a.b;
import g.a.i.c_2;

import java.util.concurrent.TimeUnit;

import statusbar.util.BarUtils;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ARGB string: black with alpha 0x33 (51/255), about 20% opaque.
        BarUtils.setStatusBarColor(this, 0, Color.parseColor("#33000000"));
        BarUtils.setStatusBarMode(this, false, true);
        PrefsHelper.getString("token");
        jumpToMain();
    }

    // opens the main screen once, one second after start
    public final void jumpToMain() {
        b.a(1L, 0L, TimeUnit.SECONDS)
                .a(1L)
                .b(g.a.l.a.b())
                .a(g.a.f.b.a.a())
                .a(new c_2<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        ActivityNavigator.startActivity(MainActivity.class);
                        // Finishing after starting the main screen keeps Back from returning to
                        // the splash.
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
