/*
 * Covers sign-up, password and SMS login, registration with and without an invitation code,
 * password reset, the login gate of the Me tab and form validation. The @Before step grants every
 * permission the manifest requests, so no screen stops at a runtime permission prompt. register
 * and smsLogin drive their forms step by step. smsCode reads, by reflection, the private field
 * where a screen keeps the code the server sent. refuses clears HttpHelper's static request URL
 * before a click, so a null afterwards shows that no request was made. Phone numbers come from
 * System.nanoTime, so each run uses numbers not yet registered.
 */
package hk.m4s.cheyitong.ui.anount;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.AdapterView;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpHelper;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.gift.GiftActivity;
import hk.m4s.cheyitong.ui.order.MyoderActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Before
    public void permissionsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions requested in the app's package info are granted on the shadow
        // application.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void theSignUpScreensOpenThePrivacyTerms() throws Exception {
        // The same check runs on both sign-up screens.
        for (Class<? extends Activity> screen : Arrays.asList(RegistActivity.class, SetPassWordActivity.class)) {
            Activity signUp = open(screen, null);
            click(signUp, R.id.yinsi);
            Intent terms = shadowOf(signUp).getNextStartedActivity();
            assertEquals("隐私协议", terms.getStringExtra("title"));
            assertEquals(UeHttpUrl.yinsi, terms.getStringExtra("url"));
        }
    }

    @Test
    public void passwordLoginStoresTheAccountAndCloses() throws Exception {
        String phone = signIn();
        // Empties the stored token so the login screen opens even though the account's phone is
        // still stored, as the username check confirms.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        final LoginActivity login = open(LoginActivity.class, null);
        // Switches from the default SMS mode to password login.
        click(login, R.id.otherLogin);
        assertEquals(phone, text(login, R.id.username));
        type(login, R.id.password, "abc123");
        click(login, R.id.login);
        waitFor("logging in", login::isFinishing);
        assertTrue(loggedIn());
    }

    @Test
    public void smsLoginOfANewPhoneSetsAPasswordThenLogsInDirectly() throws Exception {
        // 13600000000 plus the microsecond count mod 100000000, e.g. 123456789012 gives 56789012
        // and so 13656789012; the result always stays between 13600000000 and 13699999999.
        String phone = String.valueOf(13600000000L + System.nanoTime() / 1000 % 100000000L);
        // A phone with no account yet gets the set-password screen after the SMS login.
        final SetPassWordActivity set = next(smsLogin(phone), SetPassWordActivity.class);
        type(set, R.id.reg_pass, "abcd1234");
        type(set, R.id.reg_agin_pass, "abcd1234");
        click(set, R.id.reg_button);
        waitFor("setting the password", set::isFinishing);
        assertTrue(loggedIn());
        // Logged out again, so the second SMS login of the same phone can be checked: it must open
        // no screen and still log in.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        assertNull(shadowOf(smsLogin(phone)).getNextStartedActivity());
        assertTrue(loggedIn());
    }

    @Test
    public void registeringFromAGoodsPageLogsInAndKeepsThePage() throws Exception {
        GoodsEventActivity goods = open(GoodsEventActivity.class, new Intent().putExtra("goods_id", "101"));
        click(goods, R.id.selct_car);
        LoginActivity login = next(goods, LoginActivity.class);
        register(login, "");
        assertTrue(loggedIn());
        // The goods page stays open after registering.
        assertFalse(goods.isFinishing());
    }

    @Test
    public void registeringWithAGaragesInvitationCodeBindsTheAccountToIt() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // Registers with an invitation code; the gift screen then shows one gift card.
        register(login, "NS1001");
        final GiftActivity gifts = open(GiftActivity.class, new Intent().putExtra("title", "赠品兑换"));
        final AdapterView<?> hot = gifts.findViewById(R.id.hotListView);
        waitFor("the gifts", () -> hot.getAdapter().getCount() > 0);
        assertEquals("您目前有1张礼品卡,可以免费兑换1个礼品", text(gifts, R.id.giftT));
    }

    /** 注册 from the login screen: a new phone, its SMS code, then the password and the invitation code. */
    private static void register(LoginActivity login, String invitation) throws Exception {
        click(login, R.id.regist);
        final RegistActivity reg = next(login, RegistActivity.class);
        // Same scheme as the SMS phones, but with the 135 prefix.
        type(reg, R.id.reg_phone, String.valueOf(13500000000L + System.nanoTime() / 1000 % 100000000L));
        click(reg, R.id.send_code_btn);
        // The registration screen keeps its code in the field named code.
        type(reg, R.id.reg_code, smsCode(reg, "code"));
        // The first click submits the phone and code; the second click of the same button submits
        // the password step.
        click(reg, R.id.reg_button);
        type(reg, R.id.reg_pass, "abcd1234");
        type(reg, R.id.reg_agin_pass, "abcd1234");
        // An empty invitation code is typed when none is given.
        type(reg, R.id.reg_inavite_pass, invitation);
        click(reg, R.id.reg_button);
        waitFor("registering", reg::isFinishing);
    }

    @Test
    public void aForgottenPasswordIsResetAndTheUserLoggedIn() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, "");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.forgetpwd_btn);
        final ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        click(forget, R.id.send_code_btn);
        type(forget, R.id.reg_code, smsCode(forget, "code"));
        type(forget, R.id.reg_pass, "abcd1234");
        type(forget, R.id.reg_agin_pass, "abcd1234");
        click(forget, R.id.reg_button);
        waitFor("resetting", forget::isFinishing);
        assertTrue(loggedIn());
    }

    @Test
    public void theLoginGateOfTheMeTabLetsOnlyALoggedInUserThrough() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.look_all_order);
        // Not logged in, so the tap opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The gate is checked at click time, so signing in without reopening the screen changes
        // where the second tap goes.
        signIn();
        click(main, R.id.look_all_order);
        // getNextStartedActivity consumes the intent it returns, so this read sees only the second
        // tap's start.
        assertEquals(MyoderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formMistakesAreToldAndNothingIsSent() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_input_phone, "13700000000");
        // A code that was never sent, so the form refuses it.
        type(login, R.id.login_input_code, "123456");
        refuses(login, R.id.login, "请确定验证码正确");
        click(login, R.id.otherLogin);
        // In password mode with an empty account field.
        refuses(login, R.id.login, "账号不能为空");
        refuses(open(RegistActivity.class, null), R.id.send_code_btn, "请输入手机号");
        ForgetPassActivity forget = open(ForgetPassActivity.class, null);
        type(forget, R.id.reg_phone, "13700000000");
        type(forget, R.id.reg_code, "123456");
        refuses(forget, R.id.reg_button, "请确定验证码正确");
        SetPassWordActivity set = open(SetPassWordActivity.class, new Intent().putExtra("phoneNumVal", "13700000000"));
        type(set, R.id.reg_pass, "abc123");
        type(set, R.id.reg_agin_pass, "abc123");
        // abc123 has six characters, fewer than the eight the form needs.
        refuses(set, R.id.reg_button, "密码不能小于8位");
    }

    /** Logs in by SMS code in LoginActivity's default mode; returns the screen once it has closed. */
    private static LoginActivity smsLogin(String phone) throws Exception {
        final LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_input_phone, phone);
        click(login, R.id.send_code_btn);
        // LoginActivity keeps its code in codeVal, not in code.
        type(login, R.id.login_input_code, smsCode(login, "codeVal"));
        click(login, R.id.login);
        waitFor("the sms login", login::isFinishing);
        return login;
    }

    /** The code the server sent, as the screen keeps it (what the user reads in the SMS). */
    private static String smsCode(final Activity screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, not its superclasses, and throws
        // NoSuchFieldException if the field is missing.
        final Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Only the empty string counts as still pending, so a null field also ends the wait.
        waitFor("the sms code", () -> !"".equals(f.get(screen)));
        return (String) f.get(screen);
    }

    /** Clicking shows the toast, sends no request and opens or closes no screen. */
    public static void refuses(Activity form, int button, String toast) throws Exception {
        Field url = HttpHelper.class.getDeclaredField("requestUrl");
        url.setAccessible(true);
        // The field is static, so it is set with a null target.
        url.set(null, null);
        click(form, button);
        assertEquals(toast, toast());
        // Still null means the click sent no request.
        assertNull(HttpHelper.getRequestUrl());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }
}
