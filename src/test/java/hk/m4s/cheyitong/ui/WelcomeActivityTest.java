package hk.m4s.cheyitong.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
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
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> welcome.isFinishing());
        assertNotNull(next(welcome, MainActivity.class));
    }

    @Test
    public void aStoredTokenIsRenewedOnStart() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> welcome.isFinishing());
        assertNotNull(next(welcome, MainActivity.class));
        assertTrue(loggedIn());
    }

    @Test
    public void withoutNetworkItOpensTheMainScreenKeepingTheLogin() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.first, "2");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(next(welcome, MainActivity.class));
        assertTrue(loggedIn());
    }
}
