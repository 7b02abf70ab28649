package hk.m4s.cheyitong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.UploadHelper;
import framework.common.zanetwork.core.HttpHelper;
import framework.common.zanetwork.core.ResponseCallback;
import hk.m4s.cheyitong.utils.AppTools;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.service.AccountSerive;

import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import stubserver.Orders;
import stubserver.Payments;
import stubserver.Seed;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;

    @Before
    public void pointAtServer() throws Exception {
        // A fresh event bus, so screens left open by earlier tests receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (server == null) {
            server = StubServer.start(0);
        }
        UeHttpUrl.SERVER_IP = "127.0.0.1";
        UeHttpUrl.SERVER_PORT = String.valueOf(server.port());
        UeHttpUrl.COMMENT_URL = "http://127.0.0.1:" + server.port() + "/comment/";
        UeHttpUrl.CAR_TYPE_URL = "http://127.0.0.1:" + server.port() + "/server/car/getCarType";
        UeHttpUrl.CAR_STYLE_URL = "http://127.0.0.1:" + server.port() + "/server/car/getCarStyle";
        UploadHelper.endpoint = "http://127.0.0.1:" + server.port();
        UploadHelper.fileHost = UploadHelper.endpoint + "/" + UploadHelper.BUCKET + "/";
    }

    /** Lets the replies still in flight arrive within this test, not in the next one. */
    @After
    public void settle() throws Exception {
        Field client = HttpHelper.class.getDeclaredField("mClientInstance");
        client.setAccessible(true);
        final OkHttpClient http = (OkHttpClient) client.get(null);
        if (http != null) {
            waitFor("the replies in flight", () -> http.dispatcher().runningCallsCount() == 0);
        }
        // Image loads post to the main looper from their own threads, so a row could otherwise be
        // laid out after this test has ended: run the looper until it has stayed quiet a while.
        for (int quiet = 0, round = 0; quiet < 5 && round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                last = e; // the screen has not built its list from the reply yet
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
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

    /** Answers the screen's gallery pick with a small PNG named name, written to its cache as a gallery app would. */
    public static void pickPhoto(Activity a, Intent pick, String name) throws Exception {
        File photo = new File(a.getCacheDir(), name);
        try (OutputStream out = Files.newOutputStream(photo.toPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static int phones = 0;

    /** A new account, registered and logged in through the app's services as RegistActivity does. */
    public static String signIn() throws Exception {
        final String phone = String.valueOf(13900000000L + (System.nanoTime() % 1000000) * 100 + phones++);
        final Map<String, Object> sms = params();
        sms.put("phone", phone);
        sms.put("type", "1");
        final VcodeModel[] code = new VcodeModel[1];
        final AccountModel[] account = new AccountModel[2];
        AccountSerive.sendSms(RuntimeEnvironment.getApplication(), sms, callback(code, 0));
        waitFor("the sms code", () -> code[0] != null);
        Map<String, Object> reg = params();
        reg.put("phone", phone);
        reg.put("passWord", AppTools.md5("abc123"));
        reg.put("toPassWord", AppTools.md5("abc123"));
        reg.put("registerCode", code[0].getRegisterCode());
        reg.put("invitationCode", "");
        AccountSerive.regist(RuntimeEnvironment.getApplication(), reg, callback(account, 0));
        waitFor("registering", () -> account[0] != null);
        AccountSerive.login(RuntimeEnvironment.getApplication(), phone, AppTools.md5("abc123"), callback(account, 1));
        waitFor("logging in", () -> account[1] != null);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, account[1].getPhone());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, account[1].getToken());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, account[1].getCarownerId());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.evaluate_token, account[1].getEvaluate_token());
        SharedPreferencesUtils.addgetSharedPreferences("pwd", account[1].getCount());
        return phone;
    }

    /** device_type, token and userId, as every screen sends them. */
    public static Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        return map;
    }

    /** A callback that keeps the reply at out[i], or fails the test with the server's message. */
    public static <T> ResponseCallback<T> callback(final T[] out, final int i) {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out[i] = t;
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                fail("request refused: " + msg);
            }
        };
    }

    /** Confirms the newest fuel order of that kind paid, as WeChat or Alipay would (they never do against the stand-in). */
    public static void payLatestFuelOrder(String kind) {
        Payments.payLatestFuelOrder(server, kind);
    }

    /** The reason the server recorded when the order was cancelled (no screen shows it). */
    public static String cancelReason(String orderId) {
        return Orders.cancelReason(server, orderId);
    }

    /** More after-sales requests like the latest one (a full page takes many orders). */
    public static void copyLatestReturn(int n) {
        Orders.copyLatestReturn(server, n);
    }

    /** The stand-in's seed list under that key (live: put back what is taken out). */
    public static JsonArray seedList(String key) {
        return Seed.list(server, key);
    }

    /** Taps the 加载更多 footer of a VListView, as the user does at the end of the list. */
    public static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean loggedIn() {
        return !SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("");
    }
}
