/*
 * Tests the two links on a fuel coupon row: revealing the coupon code behind the pay password,
 * including resetting a forgotten pay password with a security answer, and listing the stations of
 * the stored city. Setup goes through service calls rather than screens: setPayPassword stores
 * three questions, their answers and the password on the server and keeps the md5 hash under "pwd"
 * on the device; myCoupons orders two coupons, has payLatestFuelOrder confirm the order paid and
 * opens the coupon list from MainActivity. coupons unwraps the list's HeaderViewListAdapter so
 * counts and items cover coupons only.
 */
package hk.m4s.cheyitong.ui.user;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.gift.OildStationActivity;
import hk.m4s.cheyitong.utils.AppTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FuelCouponCodeTest extends AppTest {

    /** Buys two coupons (the test confirms the order paid) and opens the me tab's 我的加油券. */
    private static MyOlidActivity myCoupons() throws Exception {
        // An order for coupon "901" with count 2 and payType "1"; the count is why two coupons are
        // awaited below.
        Map<String, Object> order = params();
        order.put("id", "901");
        order.put("count", 2);
        order.put("payType", "1");
        OrderPaymentModel[] out = new OrderPaymentModel[1];
        AccountSerive.oilOrder(RuntimeEnvironment.getApplication(), order, callback(out, 0));
        waitFor("the coupon order", () -> out[0] != null);
        // The order must be paid before its coupons show in the list.
        payLatestFuelOrder("coupon");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.click_myolid);
        MyOlidActivity mine = next(main, MyOlidActivity.class);
        waitFor("the two coupons", () -> coupons(mine).getCount() == 2);
        return mine;
    }

    /** Taps a link of the first coupon's row. */
    private static void tap(MyOlidActivity mine, int link) {
        // Builds the first row from the coupon adapter with the list as parent and clicks a link
        // inside it; the link needs its listener set in getView.
        coupons(mine).getView(0, null, mine.findViewById(R.id.vlist)).findViewById(link).performClick();
    }

    private static Adapter coupons(MyOlidActivity mine) {
        // The cast holds only while the list has a header or footer, because only then does
        // ListView wrap its adapter in a HeaderViewListAdapter.
        return ((HeaderViewListAdapter) ((ListView) mine.findViewById(R.id.vlist)).getAdapter()).getWrappedAdapter();
    }

    /** The first coupon's code as the detail shows it. */
    private static String code(MyOlidActivity mine) {
        // Passes the raw code through AppTools.getFileAddSpace to get the spaced form the detail
        // screen shows.
        return AppTools.getFileAddSpace(((OildModel.ListBean) coupons(mine).getItem(0)).getGas_coupon_code());
    }

    private static void setPayPassword(String pwd) throws Exception {
        Map<String, Object> map = params();
        // Stores question "1", "2" and "3" under problemOne to problemThree with answers "答案1" to
        // "答案3"; the reset test answers "答案2" for its second question.
        String[] n = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            map.put("problem" + n[i], String.valueOf(i + 1));
            map.put("answer" + n[i], "答案" + (i + 1));
        }
        map.put("payPassWord", pwd);
        GoodsModel[] out = new GoodsModel[1];
        AccountSerive.setPayPassword(RuntimeEnvironment.getApplication(), map, callback(out, 0));
        waitFor("the pay password", () -> out[0] != null);
        // Keeps the same md5 hash under "pwd" that the settings screen stores after setting a pay
        // password.
        SharedPreferencesUtils.addgetSharedPreferences("pwd", AppTools.md5(pwd));
    }

    @Test
    public void theCodeShowsOnlyForTheRightPayPassword() throws Exception {
        signIn();
        setPayPassword("135790");
        MyOlidActivity mine = myCoupons();
        tap(mine, R.id.lookCode);
        InputPayPasDilogActivity pay = next(mine, InputPayPasDilogActivity.class);
        type(pay, R.id.input_pwd, "000000");
        click(pay, R.id.home_pay_order);
        // A wrong password shows "密码错误" and the dialog stays open for a second try.
        assertEquals("密码错误", toast());
        type(pay, R.id.input_pwd, "135790");
        click(pay, R.id.home_pay_order);
        MyOlideDetailActivity detail = next(pay, MyOlideDetailActivity.class);
        assertEquals(code(mine), text(detail, R.id.olidPass));
        // The pattern requires "88", two digits, then three groups of a space and four digits,
        // such as "8812 3456 7890 1234".
        assertTrue(text(detail, R.id.olidPass).matches("88\\d\\d( \\d{4}){3}"));
    }

    @Test
    public void aForgottenPayPasswordIsResetByASecurityAnswer() throws Exception {
        String phone = signIn();
        setPayPassword("135790");
        MyOlidActivity mine = myCoupons();
        tap(mine, R.id.lookCode);
        InputPayPasDilogActivity pay = next(mine, InputPayPasDilogActivity.class);
        click(pay, R.id.forget_pass);
        ForgetPayPassActivity forget = next(pay, ForgetPayPassActivity.class);
        ListView questions = forget.findViewById(R.id.listview);
        // The forgot screen lists five questions to choose from.
        waitFor("the questions", () -> questions.getAdapter().getCount() == 5);
        click(forget, R.id.home_order_wx);
        // Row 1 is picked and answered "答案2", the answer setPayPassword stored second.
        questions.performItemClick(null, 1, 1);
        click(forget, R.id.btn_confirm1);
        type(forget, R.id.ppe_pwd1, "答案2");
        click(forget, R.id.home_next_submit);
        // The forgot screen finishing means the answer was accepted and the reset screen was
        // started.
        waitFor("the answer check", forget::isFinishing);
        RetPayPassActivity reset = next(forget, RetPayPassActivity.class);
        type(reset, R.id.ppe_pwd, "246802");
        type(reset, R.id.ppe_pwd2, "246802");
        click(reset, R.id.home_next_order);
        waitFor("the reset", reset::isFinishing);
        // The reset replaces the hash stored on the device.
        assertEquals(AppTools.md5("246802"), SharedPreferencesUtils.getSharedPreferences("pwd", ""));
        AccountModel[] login = new AccountModel[1];
        AccountSerive.login(RuntimeEnvironment.getApplication(), phone, AppTools.md5("abc123"), callback(login, 0));
        waitFor("logging in", () -> login[0] != null);
        // The test requires the login reply's getCount to carry the new pay password.
        assertEquals("246802", login[0].getCount());
        // The coupon screen opened before the reset is reused, so the new password must now open
        // the code.
        tap(mine, R.id.lookCode);
        pay = next(mine, InputPayPasDilogActivity.class);
        type(pay, R.id.input_pwd, "246802");
        click(pay, R.id.home_pay_order);
        assertEquals(code(mine), text(next(pay, MyOlideDetailActivity.class), R.id.olidPass));
    }

    @Test
    public void theStationsLinkListsTheStoredCitysStations() throws Exception {
        signIn();
        // The stored city is set before the coupon list opens, and two stations are expected
        // there.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, "深圳市");
        MyOlidActivity mine = myCoupons();
        tap(mine, R.id.oildStation);
        OildStationActivity stations = next(mine, OildStationActivity.class);
        ListView list = stations.findViewById(R.id.stationList);
        waitFor("the stations", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
    }
}
