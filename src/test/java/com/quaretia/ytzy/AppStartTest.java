/*
 * Checks the hand-off from splash to main screen and the two tabs of the main screen against
 * TestBackend, which is started once before any test. It exposes launch so other tests start the
 * app the same way.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.SplashActivity;
import com.quaretia.ytzy.ui.fragment.CenterFragment;
import com.quaretia.ytzy.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    /** Starts the app as its launcher does and returns the main screen it opens. */
    static MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the start queued, so getNextStartedActivity takes it next, which also clears
        // the slot for later checks.
        TestBackend.await(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the exact intent the splash sent, so its extras match a real
        // launch.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensTheMainScreenWithHomeAndMeTabs() throws Exception {
        // left with Back before its second is up, the splash opens nothing
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Waits 1.5 s of real time and then drains the main looper, so any start the destroyed
        // splash could still schedule would be recorded before the null check.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity main = launch();
        assertTrue(main.viewPager.getAdapter().instantiateItem(main.viewPager, 0) instanceof HomeFragment);
        // get(0) here and get(1) below rely on the fragment manager listing the pager's fragments
        // in page order.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.getView().isShown());

        main.tab.getChildAt(1).performClick();
        TestBackend.await(() -> main.viewPager.getCurrentItem() == 1);
        CenterFragment center = (CenterFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(center.getView().isShown());
    }
}
