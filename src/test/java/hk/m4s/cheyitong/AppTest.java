package hk.m4s.cheyitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.UploadHelper;
import framework.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        UeHttpUrl.SERVER_IP = "127.0.0.1";
        UeHttpUrl.SERVER_PORT = String.valueOf(server.port());
        UeHttpUrl.COMMENT_URL = "http://127.0.0.1:" + server.port() + "/comment/";
        UploadHelper.endpoint = "http://127.0.0.1:" + server.port();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts, as Android would, the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.performClick()) {
            fail("nothing handles the click on " + a.getResources().getResourceEntryName(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static boolean loggedIn() {
        return !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("");
    }
}
