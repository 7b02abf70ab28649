/*
 * Drives the settings screen (AppSetActivity) through Robolectric: changing the login password,
 * setting a pay password with an SMS code and three security questions, logging out by the exit
 * item or by clearing the cache, and refusing bad form input. Each test signs in first, opens the
 * screen and follows every screen it starts with next(), using waitFor wherever a server reply
 * arrives later. Success is checked apart from the screens where it can be: by logging in again,
 * by the hash stored under "pwd", or by loggedIn(). choose presses a button in the dialog
 * Robolectric saw last, so it must run right after the click that opens that dialog.
 */
package hk.m4s.cheyitong.ui.user;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.utils.AppTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static hk.m4s.cheyitong.ui.anount.LoginActivityTest.refuses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppSetActivityTest extends AppTest {

    @Test
    public void theLoginPasswordIsChanged() throws Exception {
        // signIn returns the account's phone number, which the final login needs.
        String phone = signIn();
        AppSetActivity set = open(AppSetActivity.class, null);
        click(set, R.id.click_count);
        final UpdatePassWordActivity update = next(set, UpdatePassWordActivity.class);
        // "abc123" is taken as the signed-in account's current password; FuelCouponCodeTest logs
        // in with the same value.
        type(update, R.id.old_pass, "abc123");
        type(update, R.id.new_pass, "abcd1234");
        type(update, R.id.old_agin_pass, "abcd1234");
        click(update, R.id.home_send_order);
        // The screen finishing is the sign that the server accepted the change, so the toast is
        // read only after this wait.
        waitFor("the change", update::isFinishing);
        assertEquals("修改成功", toast());
        AccountModel[] account = new AccountModel[1];
        // The password goes over as its AppTools.md5 hash. A reply fills slot 0 of account, so the
        // wait below ends only if the new password is accepted.
        AccountSerive.login(RuntimeEnvironment.getApplication(), phone, AppTools.md5("abcd1234"), callback(account, 0));
        waitFor("logging in with the new password", () -> account[0] != null);
    }

    @Test
    public void aPayPasswordIsSetWithSecurityQuestions() throws Exception {
        String phone = signIn();
        AppSetActivity set = open(AppSetActivity.class, null);
        // Checks the row's label before tapping it, so a click_take_pass id on the wrong row fails
        // here and not several screens later.
        assertEquals("支付密码", ((TextView) ((ViewGroup) set.findViewById(R.id.click_take_pass)).getChildAt(0)).getText().toString());
        click(set, R.id.click_take_pass);
        final InvatePhoneActivity verify = next(set, InvatePhoneActivity.class);
        type(verify, R.id.edit_phone, phone);
        click(verify, R.id.send_code_btn);
        // The screen keeps the code it sent in its code field, which lets the test type it back
        // without a phone.
        waitFor("the sms code", () -> !verify.code.isEmpty());
        type(verify, R.id.edit_code, verify.code);
        click(verify, R.id.edit_button);
        SetPayPassActivity pass = next(verify, SetPayPassActivity.class);
        type(pass, R.id.ppe_pwd, "123456");
        type(pass, R.id.ppe_pwd2, "123456");
        click(pass, R.id.home_next_order);
        final SetPayQuestionActivity questions = next(pass, SetPayQuestionActivity.class);
        final ListView list = questions.findViewById(R.id.listview);
        // At least three questions must be loaded because the loop below picks rows 0, 1 and 2.
        waitFor("the questions", () -> list.getCount() >= 3);
        int[] pickers = {R.id.home_order_wx, R.id.home_order_w2, R.id.home_order_w3};
        int[] answers = {R.id.ppe_pwd1, R.id.ppe_pwd2, R.id.ppe_pwd3};
        // Each pass opens one slot's question picker, picks row i, confirms and types "answer0",
        // "answer1" or "answer2", so the three slots end up with different questions.
        for (int i = 0; i < 3; i++) {
            click(questions, pickers[i]);
            list.performItemClick(null, i, i);
            click(questions, R.id.btn_confirm1);
            type(questions, answers[i], "answer" + i);
        }
        click(questions, R.id.home_next_order);
        waitFor("saving", questions::isFinishing);
        assertEquals("密码设置成功", toast());
        // The pay password is kept on the device as its md5 hash under the "pwd" key.
        assertEquals(AppTools.md5("123456"), SharedPreferencesUtils.getSharedPreferences("pwd", ""));
    }

    @Test
    public void thePayPasswordScreenNeedsTheSmsCode() throws Exception {
        String phone = signIn();
        AppSetActivity set = open(AppSetActivity.class, null);
        click(set, R.id.click_take_pass);
        InvatePhoneActivity verify = next(set, InvatePhoneActivity.class);
        type(verify, R.id.edit_phone, phone);
        // No code has been sent or typed, so confirming must be refused with "请确定验证码正确".
        refuses(verify, R.id.edit_button, "请确定验证码正确");
    }

    @Test
    public void exitLogsTheUserOut() throws Exception {
        signIn();
        AppSetActivity set = open(AppSetActivity.class, null);
        click(set, R.id.click_exit);
        choose("确定");
        assertTrue(set.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void exitFromTheMeTabHidesTheMessageDot() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity m = main.get();
        ((ViewGroup) m.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // The dot must be visible before logging out, or the final GONE check would pass without
        // proving anything.
        waitFor("the unread message dot", () -> m.findViewById(R.id.red_dot).getVisibility() == View.VISIBLE);
        click(m, R.id.click_set);
        AppSetActivity set = next(m, AppSetActivity.class);
        click(set, R.id.click_exit);
        choose("确定");
        // pause and resume make MainActivity run onResume again, where the dot has to reflect the
        // logout.
        main.pause().resume();
        assertEquals(View.GONE, m.findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void clearingTheCacheLogsTheUserOut() throws Exception {
        signIn();
        AppSetActivity set = open(AppSetActivity.class, null);
        click(set, R.id.click_clear);
        // The dialog's confirm button has the same label as the settings item, which choose
        // matches exactly.
        choose("清除缓存");
        assertEquals("清除缓存成功", toast());
        assertFalse(loggedIn());
    }

    @Test
    public void formMistakesAreToldAndNothingIsSent() throws Exception {
        signIn();
        UpdatePassWordActivity update = open(UpdatePassWordActivity.class, null);
        type(update, R.id.old_pass, "abc123");
        type(update, R.id.new_pass, "abcd1234");
        // The repeat differs by one trailing character, so the mismatch is the only thing wrong
        // with the form.
        type(update, R.id.old_agin_pass, "abcd12345");
        refuses(update, R.id.home_send_order, "两次密码不一致");
        // The verification form is also opened directly, so its check runs with a typed code that
        // was never sent.
        InvatePhoneActivity verify = open(InvatePhoneActivity.class, null);
        type(verify, R.id.edit_phone, "13700000000");
        type(verify, R.id.edit_code, "123456");
        refuses(verify, R.id.edit_button, "请确定验证码正确");
        SetPayPassActivity pass = open(SetPayPassActivity.class, null);
        type(pass, R.id.ppe_pwd, "123456");
        type(pass, R.id.ppe_pwd2, "654321");
        refuses(pass, R.id.home_next_order, "两次密码不一致");
    }

    /** Clicks the button of that label in the dialog in front. */
    private static void choose(String label) {
        // findViewsWithText matches any view whose text contains the label, ignoring case, so
        // candidates are filtered to exact matches below.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(label)) {
                // Every exact match is clicked; when the dialog has none, nothing is clicked and
                // nothing fails here.
                v.performClick();
            }
        }
        // Runs the main looper's queued tasks so the dialog's click handling has finished before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
