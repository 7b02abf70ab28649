package hk.m4s.cheyitong.ui.user;

import android.widget.ListView;

import com.google.gson.Gson;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OildAdapter;
import hk.m4s.cheyitong.ui.gift.OildStationActivity;
import hk.m4s.cheyitong.utils.AppTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class FuelCouponCodeTest extends AppTest {

    /** Clicks a link of an unused coupon's row in MyOlidActivity's list (the server never hands out one: buying needs a payment). */
    private static MyOlidActivity tapCouponLink(int link) {
        MyOlidActivity coupons = open(MyOlidActivity.class, null);
        OildModel.ListBean row = new Gson().fromJson("{\"id\":\"1\",\"gas_name\":\"中石化100元加油券\",\"time_type\":\"1\",\"gas_money\":\"10000\","
                + "\"gas_coupon_code\":\"8800123456781234\",\"gas_remark\":\"限深圳中石化站点使用\"}", OildModel.ListBean.class);
        ListView list = coupons.findViewById(R.id.vlist);
        new OildAdapter(coupons, Collections.singletonList(row)).getView(0, null, list).findViewById(link).performClick();
        return coupons;
    }

    private static void setPayPassword(String pwd) throws Exception {
        Map<String, Object> map = params();
        String[] n = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            map.put("problem" + n[i], String.valueOf(i + 1));
            map.put("answer" + n[i], "答案" + (i + 1));
        }
        map.put("payPassWord", pwd);
        GoodsModel[] out = new GoodsModel[1];
        AccountSerive.setPayPassword(RuntimeEnvironment.getApplication(), map, callback(out, 0));
        waitFor("the pay password", () -> out[0] != null);
        SharedPreferencesUtils.addgetSharedPreferences("pwd", pwd);
    }

    @Test
    public void theCodeShowsOnlyForTheRightPayPassword() throws Exception {
        signIn();
        setPayPassword("135790");
        InputPayPasDilogActivity pay = next(tapCouponLink(R.id.lookCode), InputPayPasDilogActivity.class);
        type(pay, R.id.input_pwd, "000000");
        click(pay, R.id.home_pay_order);
        assertEquals("密码错误", toast());
        type(pay, R.id.input_pwd, "135790");
        click(pay, R.id.home_pay_order);
        MyOlideDetailActivity detail = next(pay, MyOlideDetailActivity.class);
        assertEquals("8800 1234 5678 1234", text(detail, R.id.olidPass));
    }

    @Test
    public void aForgottenPayPasswordIsResetByASecurityAnswer() throws Exception {
        String phone = signIn();
        setPayPassword("135790");
        InputPayPasDilogActivity pay = next(tapCouponLink(R.id.lookCode), InputPayPasDilogActivity.class);
        click(pay, R.id.forget_pass);
        ForgetPayPassActivity forget = next(pay, ForgetPayPassActivity.class);
        ListView questions = forget.findViewById(R.id.listview);
        waitFor("the questions", () -> questions.getAdapter().getCount() == 5);
        click(forget, R.id.home_order_wx);
        questions.performItemClick(null, 1, 1);
        click(forget, R.id.btn_confirm1);
        type(forget, R.id.ppe_pwd1, "答案2");
        click(forget, R.id.home_next_submit);
        waitFor("the answer check", forget::isFinishing);
        RetPayPassActivity reset = next(forget, RetPayPassActivity.class);
        type(reset, R.id.ppe_pwd, "246802");
        type(reset, R.id.ppe_pwd2, "246802");
        click(reset, R.id.home_next_order);
        waitFor("the reset", reset::isFinishing);
        assertEquals("246802", SharedPreferencesUtils.getSharedPreferences("pwd", ""));
        AccountModel[] login = new AccountModel[1];
        AccountSerive.login(RuntimeEnvironment.getApplication(), phone, AppTools.md5("abc123"), callback(login, 0));
        waitFor("logging in", () -> login[0] != null);
        assertEquals("246802", login[0].getCount());
    }

    @Test
    public void theStationsLinkListsTheStoredCitysStations() throws Exception {
        signIn();
        SharedPreferencesUtils.addgetSharedPreferences(Constant.city, "深圳市");
        OildStationActivity stations = next(tapCouponLink(R.id.oildStation), OildStationActivity.class);
        ListView list = stations.findViewById(R.id.stationList);
        waitFor("the stations", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
    }
}
