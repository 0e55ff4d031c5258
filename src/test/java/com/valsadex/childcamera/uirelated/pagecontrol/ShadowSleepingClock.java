package com.valsadex.childcamera.uirelated.pagecontrol;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test shadow of SystemClock, for tests that open the home page (src/test/resources/
 * robolectric.properties names it for all tests). Robolectric's paused clock makes
 * SystemClock.sleep move the clock on and return at once, so the home page's endless Wi-Fi status
 * thread would spin and flood the main looper. Here a sleep off the main thread waits, as on a
 * device, until the time asked has passed: on the test's clock (idleFor) or in real time, whichever
 * comes first. A thread still asleep when its test ends sleeps for good. The other methods are
 * Robolectric's own (a shadow's methods are looked up on its own class only, so each is named here).
 */
@Implements(SystemClock.class)
public class ShadowSleepingClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        Application test = RuntimeEnvironment.application;
        long end = uptimeMillis() + ms;
        for (long waited = 0; waited < ms && RuntimeEnvironment.application == test
                && uptimeMillis() < end; waited += 5) {
            realSleep(5);
        }
        while (RuntimeEnvironment.application != test) {
            realSleep(60000);
        }
    }

    private static void realSleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // SystemClock.sleep ignores interrupts too.
        }
    }

    @Implementation
    protected static boolean setCurrentTimeMillis(long millis) {
        return ShadowPausedSystemClock.setCurrentTimeMillis(millis);
    }

    @Implementation
    protected static long uptimeMillis() {
        return ShadowPausedSystemClock.uptimeMillis();
    }

    @Implementation(minSdk = 31)
    protected static long uptimeNanos() {
        return ShadowPausedSystemClock.uptimeNanos();
    }

    @Implementation
    protected static long elapsedRealtime() {
        return ShadowPausedSystemClock.elapsedRealtime();
    }

    @Implementation
    protected static long elapsedRealtimeNanos() {
        return ShadowPausedSystemClock.elapsedRealtimeNanos();
    }

    @Implementation
    protected static long currentThreadTimeMillis() {
        return ShadowPausedSystemClock.currentThreadTimeMillis();
    }

    @Implementation
    protected static long currentThreadTimeMicro() {
        return ShadowPausedSystemClock.currentThreadTimeMicro();
    }

    @Implementation
    protected static long currentTimeMicro() {
        return ShadowPausedSystemClock.currentTimeMicro();
    }

    @Implementation(minSdk = 28)
    protected static long currentNetworkTimeMillis() {
        return ShadowPausedSystemClock.currentNetworkTimeMillis();
    }
}
