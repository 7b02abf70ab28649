/*
 * Checks WelcomeActivity's routing in Robolectric. A first run opens the guide pages, and once
 * Constant.first is "2" the main screen opens instead. After the ad image is downloaded, the next
 * start shows it, and pressing back during its countdown opens nothing later. A stored login
 * survives a token renewal and also a start without network. Each start advances the main looper
 * by one second so delayed routing runs. startAgainAfterTheAdDownload runs the ad download service
 * by hand, because Robolectric only records started services.
 */
package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.service.ADIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstRunShowsTheGuidePages() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(next(welcome, SplashActivity.class));
    }

    @Test
    public void afterTheGuideItOpensTheMainScreen() throws Exception {
        // The value these tests use to mark the guide pages as already seen.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Routing can depend on background replies, so the test polls until the screen finishes
        // before following it.
        waitFor("routing", () -> welcome.isFinishing());
        assertNotNull(next(welcome, MainActivity.class));
    }

    @Test
    public void theAdIsDownloadedThenShownOnTheNextStart() throws Exception {
        WelcomeActivity again = startAgainAfterTheAdDownload();
        // The local image path under external storage that the download writes to.
        String ad = new File(Environment.getExternalStorageDirectory(), "MFAd/splash.png").getPath();
        assertEquals(ad, next(again, AdActivity.class).getIntent().getStringExtra("adUrl"));
    }

    @Test
    public void backDuringTheAdCountdownOpensNothingLater() throws Exception {
        WelcomeActivity again = startAgainAfterTheAdDownload();
        // Builds AdActivity from the intent the second start sent; setup runs create, start and
        // resume.
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, shadowOf(again).getNextStartedActivity()).setup();
        // One second into the countdown, back is pressed, and the screen is then torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        // Another four seconds of looper time, so any work posted for the countdown's end would
        // have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }

    /** The first start opens the main screen and downloads the ad; returns the next start, routed. */
    private static WelcomeActivity startAgainAfterTheAdDownload() throws Exception {
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> welcome.isFinishing());
        assertNotNull(next(welcome, MainActivity.class));
        // The service intent the first start sent; getNextStartedService also removes it from the
        // shadow's queue.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // onHandleIntent is protected, so it is reached by reflection and then run on this thread
        // with the recorded intent.
        Method handle = ADIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildIntentService(ADIntentService.class, download).create().get(), download);
        final File ad = new File(Environment.getExternalStorageDirectory(), "MFAd/splash.png");
        // Polls until the file exists with content, since a length of 0 also covers a missing
        // file.
        waitFor("the ad image", () -> ad.length() > 0);
        // This second start finds the downloaded file and routes to the ad screen.
        final WelcomeActivity again = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> again.isFinishing());
        return again;
    }

    @Test
    public void aStoredTokenIsRenewedOnStart() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> welcome.isFinishing());
        assertNotNull(next(welcome, MainActivity.class));
        // The login still holds after the start has renewed the token.
        assertTrue(loggedIn());
    }

    @Test
    public void withoutNetworkItOpensTheMainScreenKeepingTheLogin() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        // A null active network means no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(next(welcome, MainActivity.class));
        assertTrue(loggedIn());
    }
}
