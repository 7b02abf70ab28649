/*
 * Runs the jobs of MainActivity's me tab against the test server: editing the profile (nickname,
 * sex, region, birthday, avatar, phone, car), managing delivery addresses and bank cards, reading
 * a message, using a coupon, sharing and the QR code, rewards and spending, and the refusals of
 * each form. me() signs in, builds MainActivity, opens tab 2 and waits for the nickname line; it
 * keeps the controller in main so backToMe can pause and resume it to force a reload. ask turns
 * one service call into a blocking wait, and with builds its parameters from key and value pairs.
 * list lays a ListView out so getChildAt returns real rows, which row and the row checks rely on.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.coupon.MyCounonActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.utils.CustomDialog;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9–18 of the me tab (MyFragment in MainActivity), and the input rules of their forms. */
public class MyAccountJobsTest extends AppTest {
    /**
     * Set by me(); backToMe needs me() to have run first, since main is null until then.
     */
    private ActivityController<MainActivity> main;

    /** A fresh account on MainActivity's me tab, its profile loaded. */
    private MainActivity me() throws Exception {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity m = main.get();
        ((ViewGroup) m.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // The line starts with "昵称:" once the profile has been loaded into it.
        waitFor("the profile", () -> text(m, R.id.user_company).startsWith("昵称:"));
        return m;
    }

    /** Back on the me tab: MyFragment reloads the profile; returns the nickname line. */
    private String backToMe() throws Exception {
        // Clears the line first, so that waiting for the prefix again proves a new load and not
        // the old text.
        type(main.get(), R.id.user_company, "");
        main.pause().resume();
        waitFor("the reloaded profile", () -> text(main.get(), R.id.user_company).startsWith("昵称:"));
        return text(main.get(), R.id.user_company);
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void result(Activity parent, Activity child) {
        // Robolectric does not deliver a started child's result on its own; this passes the
        // child's start intent, result code and result intent to the parent and runs the looper so
        // onActivityResult has run.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog d, String label) {
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a province in the region picker (its first city and district) and confirms. */
    private static void pickRegion(String province) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Takes the first ListView found in the dialog as the province list.
        ListView provinces = (ListView) find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < provinces.getCount(); i++) {
            if (provinces.getItemAtPosition(i).toString().equals(province)) {
                // Every row whose text equals the province is clicked; if none does, the current
                // choice is confirmed unchanged.
                provinces.performItemClick(null, i, i);
            }
        }
        tap(d, "确定");
    }

    /**
     * Depth-first search that returns the first view of the type, checking the view itself before
     * its children, or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View x = find(((ViewGroup) v).getChildAt(i), type);
            if (x != null) {
                return x;
            }
        }
        return null;
    }

    /**
     * Matches the whole text exactly, unlike ShopCase.withText, which accepts any text containing
     * the label.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Its signature matches the service methods, so references such as MyService::userInfo can be
     * passed to ask.
     */
    interface Service<T> {
        void call(Context c, Map<String, Object> p, ResponseCallback<T> cb);
    }

    /** One service call, waited for. */
    @SuppressWarnings("unchecked")
    private static <T> T ask(Service<T> s, Map<String, Object> p) throws Exception {
        // An Object array cast to T[] is enough here because only its element is read back as T.
        final T[] out = (T[]) new Object[1];
        s.call(RuntimeEnvironment.getApplication(), p, callback(out, 0));
        waitFor("the reply", () -> out[0] != null);
        return out[0];
    }

    private static Map<String, Object> with(Object... kv) {
        Map<String, Object> p = params();
        // Reads the arguments as key, value pairs; keys must be Strings, and an odd count throws
        // on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return p;
    }

    private static ListView list(Activity a, int id) {
        ListView l = a.findViewById(id);
        // measure with 0, an UNSPECIFIED spec, then layout in a 1080 by 4000 box make the ListView
        // create children; rows below that height are not created and getChildAt returns null for
        // them.
        l.measure(0, 0);
        l.layout(0, 0, 1080, 4000);
        return l;
    }

    @Test
    public void editProfileSavesNicknameSexRegionAndBirthday() throws Exception {
        MainActivity m = me();
        click(m, R.id.next_user_edit);
        UserEditActivity edit = next(m, UserEditActivity.class);
        click(edit, R.id.click_sex);
        // Row 1 of the sex list is chosen; the later check expects "女".
        list(edit, R.id.jiangli_list).getChildAt(1).findViewById(R.id.jiangli_on).performClick();
        click(edit, R.id.btn_sure);
        click(edit, R.id.click_pro);
        pickRegion("陕西省");
        click(edit, R.id.click_birh);
        // Confirms the date picker as it opens; the test only needs the date to be saved and shown
        // in yyyy-MM-dd form.
        tap(ShadowDialog.getLatestDialog(), "确定");
        String birthday = text(edit, R.id.user_birh);
        click(edit, R.id.click_nick);
        SetNameActivity nick = next(edit, SetNameActivity.class);
        type(nick, R.id.edit_name, "小明");
        nick.getRightTextView().performClick();
        waitFor("the nickname saved", nick::isFinishing);
        // Delivers the nickname screen's result so the edit screen can show the new name.
        result(edit, nick);
        assertEquals("小明", text(edit, R.id.user_nick));
        assertEquals("昵称:小明", backToMe());
        click(m, R.id.next_user_edit);
        UserEditActivity again = next(m, UserEditActivity.class);
        assertEquals("女", text(again, R.id.user_sex));
        assertEquals("陕西省西安市新城区", text(again, R.id.user_pro));
        assertEquals(birthday, text(again, R.id.user_birh));
        assertTrue(birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void editProfileUploadsTheChosenAvatar() throws Exception {
        MainActivity m = me();
        click(m, R.id.next_user_edit);
        UserEditActivity edit = next(m, UserEditActivity.class);
        click(edit, R.id.click_head);
        tap(ShadowDialog.getLatestDialog(), "从相册中选择");
        // The gallery choice starts a GET_CONTENT pick for a result; pickPhoto then answers it
        // with avatar.png.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        pickPhoto(edit, pick, "avatar.png");
        // The avatar counts as saved once its URL is stored under Constant.face.
        waitFor("the avatar saved", () -> !SharedPreferencesUtils.getSharedPreferences(Constant.face, "").isEmpty());
        String img = ask(MyService::userInfo, params()).getUserInfo().getImg();
        assertEquals(SharedPreferencesUtils.getSharedPreferences(Constant.face, ""), img);
        // Downloads the stored image URL and compares its bytes with the compressed file the app
        // wrote under its cache directory, showing the server holds exactly that upload.
        try (InputStream in = new URL(img).openStream()) {
            byte[] sent = Files.readAllBytes(new File(edit.getCacheDir(), "takephoto/compress_avatar.jpg").toPath());
            assertArrayEquals(sent, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void changeBoundPhone() throws Exception {
        MainActivity m = me();
        click(m, R.id.next_user_edit);
        UserEditActivity edit = next(m, UserEditActivity.class);
        click(edit, R.id.click_phone);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.etName)).setText("abc123");
        tap(ask, "确定");
        waitFor("the password checked", () -> shadowOf(edit).peekNextStartedActivity() != null);
        final SetPhoneActivity phone = next(edit, SetPhoneActivity.class);
        // Adds one to the current number, such as 13800000000 to 13800000001, so the new number
        // differs from the account's own.
        String newPhone = String.valueOf(Long.parseLong(SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum, "")) + 1);
        type(phone, R.id.edit_phone, newPhone);
        click(phone, R.id.send_code_btn);
        waitFor("the sms code", () -> !phone.code.isEmpty());
        type(phone, R.id.edit_code, phone.code);
        click(phone, R.id.edit_button);
        waitFor("the phone saved", phone::isFinishing);
        result(edit, phone);
        assertEquals(newPhone, text(edit, R.id.user_phone));
        backToMe();
        assertEquals("账号:" + newPhone, text(m, R.id.user_name));
        AccountModel[] login = new AccountModel[1];
        // Logging in with the new number and the unchanged password proves the server rebound the
        // account.
        AccountSerive.login(edit, newPhone, AppTools.md5("abc123"), callback(login, 0));
        waitFor("logging in with the new phone", () -> login[0] != null);
    }

    @Test
    public void setCarPlateAndModel() throws Exception {
        MainActivity m = me();
        click(m, R.id.next_user_edit);
        UserEditActivity edit = next(m, UserEditActivity.class);
        click(edit, R.id.click_get_car);
        // The model picker (UserCarType1-3, see CarModelPickTest) hands back its choice as its #right does.
        UserCarType3Activity.carTypeName = "大众 朗逸";
        SetCarInfoActivity car = next(edit, SetCarInfoActivity.class);
        click(car, R.id.provice);
        AdapterView<?> grid = car.findViewById(R.id.gridview);
        // Grid position 25 gives the "粤" prefix, as the later checks show.
        grid.performItemClick(null, 25, 25);
        type(car, R.id.edit_name, "B12345");
        car.getRightTextView().performClick();
        waitFor("the car saved", car::isFinishing);
        result(edit, car);
        // The plate is shown as the picked province character followed by the typed letters.
        assertEquals("粤B12345", text(edit, R.id.user_get_car_name));
        backToMe();
        click(m, R.id.next_user_edit);
        UserEditActivity again = next(m, UserEditActivity.class);
        click(again, R.id.click_get_car);
        SetCarInfoActivity reopened = next(again, SetCarInfoActivity.class);
        assertEquals("大众 朗逸", text(reopened, R.id.car_type_name));
        assertEquals("粤", text(reopened, R.id.provice));
        assertEquals("B12345", text(reopened, R.id.edit_name));
    }

    /** Fills AddAddressActivity's form, picks a province's first city and district and saves. */
    private static void addAddress(ShopAddressActivity shop, String name, String province) throws Exception {
        // Opens the add form from the address list, fills name, phone and street, picks the
        // province and saves; the form closing marks the save as done.
        click(shop, R.id.add_btn);
        final AddAddressActivity add = next(shop, AddAddressActivity.class);
        type(add, R.id.add_user, name);
        type(add, R.id.add_phone, "13812345678");
        type(add, R.id.add_address, name + "路1号");
        click(add, R.id.select_province);
        pickRegion(province);
        click(add, R.id.show_comfirm);
        waitFor("the address saved", add::isFinishing);
    }

    private ShopAddressActivity addresses(MainActivity m, final int rows) throws Exception {
        click(m, R.id.click_address);
        final ShopAddressActivity shop = next(m, ShopAddressActivity.class);
        // Counts only address rows, without headers, and waits for the expected number.
        waitFor(rows + " addresses", () -> rows(shop, R.id.address_list) == rows);
        return shop;
    }

    private static int rows(Activity a, int listId) {
        Adapter l = ((ListView) a.findViewById(listId)).getAdapter();
        // Unwraps the adapter only when the list has headers or footers, so the count covers data
        // rows alone.
        return (l instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l).getWrappedAdapter() : l).getCount();
    }

    private static String name(ShopAddressActivity shop, int i) {
        return ((TextView) row(shop, R.id.address_list, i).findViewById(R.id.shop_user_name)).getText().toString();
    }

    private static View row(Activity a, int listId, int i) {
        ListView l = list(a, listId);
        // Skips the header rows so i counts data rows from 0; returns null for a row beyond the
        // laid-out height.
        return l.getChildAt(l.getHeaderViewsCount() + i);
    }

    @Test
    public void manageDeliveryAddresses() throws Exception {
        MainActivity m = me();
        ShopAddressActivity shop = addresses(m, 0);
        addAddress(shop, "张三", "北京市");
        addAddress(shop, "李四", "陕西省");
        shop = addresses(m, 2);
        // The address added last is listed first.
        assertEquals("李四", name(shop, 0));
        // Checking the second row's address puts it first once the list is reopened, as the later
        // check shows.
        row(shop, R.id.address_list, 1).findViewById(R.id.shop_adrress_check).performClick();
        // Edits the first row's address, the one in 陕西省, whose full region must be shown in the
        // form.
        row(shop, R.id.address_list, 0).findViewById(R.id.shop_et).performClick();
        AddAddressActivity edit = next(shop, AddAddressActivity.class);
        assertEquals("陕西省西安市新城区", text(edit, R.id.add_province));
        type(edit, R.id.add_address, "长安街8号");
        click(edit, R.id.show_comfirm);
        waitFor("the address updated", edit::isFinishing);
        shop = addresses(m, 2);
        assertEquals("张三", name(shop, 0));
        // The edited address has moved to the second row.
        assertEquals("长安街8号", ((TextView) row(shop, R.id.address_list, 1).findViewById(R.id.user_adrress)).getText().toString());
        row(shop, R.id.address_list, 0).findViewById(R.id.shop_delet).performClick();
        // Each poll sends a new list request, so the wait ends when the server holds one address.
        waitFor("the address deleted", () -> ask(AddressService::expressAddressList, params()).getList().size() == 1);
        assertEquals("李四", name(addresses(m, 1), 0));
    }

    private MyBankCardActivity cards(MainActivity m, final int rows) throws Exception {
        click(m, R.id.click_bank);
        final MyBankCardActivity bank = next(m, MyBankCardActivity.class);
        waitFor(rows + " cards", () -> ((ListView) bank.findViewById(R.id.bank_listview)).getAdapter().getCount() == rows);
        return bank;
    }

    @Test
    public void listAndDeleteBankCards() throws Exception {
        MainActivity m = me();
        ask(MyService::addBankCard, with("name", "张三", "bank_name", "中国工商银行", "bank_number", "6222020000001234"));
        MyBankCardActivity bank = cards(m, 1);
        View card = list(bank, R.id.bank_listview).getChildAt(0);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.bank_name)).getText().toString());
        // The card number is masked apart from its last four digits.
        assertEquals("**** **** **** 1234", ((TextView) card.findViewById(R.id.bank_number)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.bank_logo)).getDrawable());
        card.findViewById(R.id.delete).performClick();
        // The row leaves the adapter at once; the server side deletion is awaited afterwards.
        assertEquals(0, ((ListView) bank.findViewById(R.id.bank_listview)).getAdapter().getCount());
        waitFor("the card deleted", () -> ask(MyService::getBankCard, params()).getList().isEmpty());
    }

    @Test
    public void noBankCardsShowsTheHint() throws Exception {
        final MyBankCardActivity bank = cards(me(), 0);
        waitFor("暂无银行卡", () -> bank.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void readASystemMessage() throws Exception {
        MainActivity m = me();
        assertEquals(View.VISIBLE, m.findViewById(R.id.red_dot).getVisibility());
        click(m, R.id.messages);
        // Builds the message screen from the started intent with its own controller, so it can be
        // paused and resumed later to reload the list.
        ActivityController<UserNoticeActivity> notices = Robolectric.buildActivity(UserNoticeActivity.class,
                shadowOf(m).getNextStartedActivity()).setup();
        final UserNoticeActivity list = notices.get();
        waitFor("the messages", () -> rows(list, R.id.vlist) == 2);
        View first = row(list, R.id.vlist, 0);
        String news = ((TextView) first.findViewById(R.id.notice_detil)).getText().toString();
        assertEquals(View.VISIBLE, first.findViewById(R.id.show_tips_notice).getVisibility());
        ListView l = list.findViewById(R.id.vlist);
        // The position includes the header offset, so the click lands on the first message.
        l.performItemClick(first, l.getHeaderViewsCount(), 0);
        waitFor("the message read", () -> shadowOf(list).peekNextStartedActivity() != null);
        NoticeDetailActivity detail = next(list, NoticeDetailActivity.class);
        assertEquals(news, text(detail, R.id.tips_order));
        AdapterView<?> goods = detail.findViewById(R.id.pay_money_gird);
        assertTrue(goods.getAdapter().getCount() > 0);
        goods.performItemClick(null, 0, 0);
        assertNotNull(next(detail, GoodsEventActivity.class).getIntent().getStringExtra("goods_id"));
        notices.pause().resume();
        // After the message is read, the reloaded list hides its unread marker.
        waitFor("the list reloaded", () -> row(list, R.id.vlist, 0).findViewById(R.id.show_tips_notice).getVisibility() == View.GONE);
    }

    @Test
    public void useACouponOpensTheShop() throws Exception {
        MainActivity m = me();
        click(m, R.id.click_myCounPon);
        final MyCounonActivity coupons = next(m, MyCounonActivity.class);
        waitFor("the coupons", () -> rows(coupons, R.id.vlist) == 3);
        // The me tab content is shown before the coupon is used, so the later hidden check means
        // the tab changed.
        assertTrue(m.findViewById(R.id.user_company).isShown());
        row(coupons, R.id.vlist, 0).findViewById(R.id.couponImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coupons.isFinishing());
        // Using a coupon closes the coupon list and selects tab 1 of MainActivity.
        assertTrue(((ViewGroup) m.findViewById(R.id.tabs)).getChildAt(1).isSelected());
        assertFalse(m.findViewById(R.id.user_company).isShown());
    }

    @Test
    public void shareTheAppAndShowMyQrCode() throws Exception {
        MainActivity m = me();
        UserinfoModel.UserInfoBean me = ask(MyService::userInfo, params()).getUserInfo();
        click(m, R.id.click_share);
        // Sharing starts a chooser whose EXTRA_INTENT carries the text to send, which must end
        // with the user's share link.
        Intent send = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(me.getShare_link()));
        click(m, R.id.qrcode);
        CustomDialog dialog = next(m, CustomDialog.class);
        // The QR image is the first child of the dialog content's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap b = ((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing decodes the pixels; PURE_BARCODE tells it the image holds only the code, with no
        // surrounding content.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(me.getShare_link(), code);
    }

    /** Buys goods 402 with the welcome coupon that covers it; shipped and received, its reward arrives. */
    private static void buyWithCouponAndReceive() throws Exception {
        // Adds a default address first, since the order below needs its id.
        String address = ask(AddressService::expressAddressAdd, with("name", "张三", "phone", "13812345678", "address", "长安街1号",
                "provinceid", "110000", "cityid", "110100", "areaid", "110101", "isDefault", "1")).getId();
        // Asks which coupons cover goods 402 and takes the first one's id.
        String coupon = ask(AccountSerive::indexSelect, with("goods_list", "402")).getList().get(0).getCoupon_id();
        // goodsArray holds one group with the coupon and a single line of one item with sku 40201.
        String order = ask(AccountSerive::orderPaymentList, with("addressId", address, "payType", "1", "goodsArray",
                "[{\"userCouponId\":\"" + coupon + "\",\"list\":[{\"goodsId\":\"402\",\"skuId\":\"40201\",\"count\":1}]}]")).getOrder_id();
        // The order is shipped before it is marked received; the reward is expected only after
        // both steps.
        ask(AccountSerive::pushcargo, with("orderId", order));
        ask(AccountSerive::updateOrderStatus, with("orderId", order));
    }

    @Test
    public void myRewardsListTheArrivedReward() throws Exception {
        MainActivity m = me();
        buyWithCouponAndReceive();
        click(m, R.id.click_myjiangli);
        final MyJiangliActivity rewards = next(m, MyJiangliActivity.class);
        // Two rows are expected: a month row and the reward under it.
        waitFor("the month and its reward", () -> rows(rewards, R.id.refresh_alarm_install_current) == 2);
        ListView l = list(rewards, R.id.refresh_alarm_install_current);
        // The reward is the row after the month row, past the headers.
        View reward = l.getChildAt(l.getHeaderViewsCount() + 1);
        assertTrue(((TextView) reward.findViewById(R.id.text_adapter_content_money)).getText().toString().startsWith("+"));
        assertEquals(View.GONE, rewards.findViewById(R.id.show_img).getVisibility());
    }

    @Test
    public void myConsumptionListsTheShopPurchase() throws Exception {
        MainActivity m = me();
        buyWithCouponAndReceive();
        click(m, R.id.click_my_money);
        final MyXiaoFeiActivity spent = next(m, MyXiaoFeiActivity.class);
        waitFor("the shop purchase", () -> rows(spent, R.id.vlist) == 1);
        // The purchase row's text starts with "订单编号:".
        assertTrue(((TextView) row(spent, R.id.vlist, 0).findViewById(R.id.jiangli_day)).getText().toString().startsWith("订单编号:"));
        ((TabLayout) spent.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab has no entries, so its empty hint shows.
        waitFor("no maintenance", () -> spent.findViewById(R.id.show_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, spent.findViewById(R.id.vlist1).getVisibility());
    }

    @Test
    public void addABankCard() throws Exception {
        MainActivity m = me();
        click(m, R.id.click_bank);
        // Keeps this controller so pause and resume can reload the card list after the add.
        ActivityController<MyBankCardActivity> cards = Robolectric.buildActivity(MyBankCardActivity.class,
                shadowOf(m).getNextStartedActivity()).setup();
        cards.get().getAddBtn().performClick();
        final AddBankCardActivity add = next(cards.get(), AddBankCardActivity.class);
        type(add, R.id.add_take, "张三");
        click(add, R.id.select_bank);
        AdapterView<?> banks = add.findViewById(R.id.bank_listview);
        // Bank row 1 is expected to be "中国建设银行".
        banks.performItemClick(null, 1, 1);
        click(add, R.id.btn_ok);
        assertEquals("中国建设银行", text(add, R.id.add_bank_name));
        type(add, R.id.moneys_take_user, "6214830000005678");
        click(add, R.id.add_now);
        waitFor("the card added", add::isFinishing);
        cards.pause().resume();
        final MyBankCardActivity bank = cards.get();
        waitFor("the new card listed", () -> rows(bank, R.id.bank_listview) == 1);
        View card = list(bank, R.id.bank_listview).getChildAt(0);
        assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.bank_name)).getText().toString());
        assertEquals("**** **** **** 5678", ((TextView) card.findViewById(R.id.bank_number)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.bank_logo)).getDrawable());
    }

    /** Taps the form's save and returns the toast it shows; the form stays open. */
    private static String refused(Activity form, View save) {
        // Clears earlier toasts so the toast returned belongs to this click.
        ShadowToast.reset();
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A form that stays open has not saved anything.
        assertFalse(form.isFinishing());
        return toast();
    }

    @Test
    public void addressFormRefusesIncompleteInput() throws Exception {
        signIn();
        AddAddressActivity add = open(AddAddressActivity.class, new Intent().putExtra("title_name", "添加新地址").putExtra("updateState", "1"));
        View save = add.findViewById(R.id.show_comfirm);
        // Each fix moves the refusal to the next check, so the checks run in order: name, phone
        // given, phone valid, street address, region.
        assertEquals("请输入姓名", refused(add, save));
        type(add, R.id.add_user, "张三");
        assertEquals("请输入联系电话", refused(add, save));
        // A seven-digit number is refused as a wrong phone.
        type(add, R.id.add_phone, "1381234");
        assertEquals("请输入正确电话号码", refused(add, save));
        type(add, R.id.add_phone, "13812345678");
        assertEquals("请输入详细地址", refused(add, save));
        type(add, R.id.add_address, "长安街1号");
        assertEquals("请选择省市区", refused(add, save));
    }

    @Test
    public void nameFormRefusesShortNicknameAndBadEmail() throws Exception {
        signIn();
        // Type "2" gives the nickname check and type "3" the email check, as the toasts asserted
        // show.
        SetNameActivity nick = open(SetNameActivity.class, new Intent().putExtra("type", "2").putExtra("name", ""));
        assertEquals("昵称不能小于2位", refused(nick, nick.getRightTextView()));
        final SetNameActivity email = open(SetNameActivity.class, new Intent().putExtra("type", "3").putExtra("name", ""));
        type(email, R.id.edit_name, "ming@");
        assertEquals("邮箱格式不正确", refused(email, email.getRightTextView()));
        type(email, R.id.edit_name, "ming@example.com");
        email.getRightTextView().performClick();
        waitFor("the email saved", email::isFinishing);
        // The accepted email is returned in the result intent under "edit".
        assertEquals("ming@example.com", shadowOf(email).getResultIntent().getStringExtra("edit"));
    }

    @Test
    public void phoneChangeRefusesMissingPasswordPhoneOrCode() throws Exception {
        String own = signIn();
        UserEditActivity edit = open(UserEditActivity.class, null);
        click(edit, R.id.click_phone);
        ShadowToast.reset();
        // Confirming with an empty password is refused before anything is sent.
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("请输入密码", toast());
        SetPhoneActivity phone = open(SetPhoneActivity.class, new Intent().putExtra("id", "5").putExtra("name", own));
        View save = phone.findViewById(R.id.edit_button);
        assertEquals("请填写手机号", refused(phone, save));
        // Sending a code is refused too while no phone is typed.
        assertEquals("请填写手机号", refused(phone, phone.findViewById(R.id.send_code_btn)));
        type(phone, R.id.edit_phone, own);
        phone.findViewById(R.id.send_code_btn).performClick();
        // The account's own number is refused by the server as already registered, so the toast
        // arrives later and is waited for.
        waitFor("the server's refusal", () -> "该手机号已注册".equals(toast()));
        type(phone, R.id.edit_code, "123456");
        // A typed code that does not match a sent one is refused.
        assertEquals("请确定验证码正确", refused(phone, save));
    }

    @Test
    public void carFormRefusesMissingModelOrPlate() throws Exception {
        signIn();
        SetCarInfoActivity car = open(SetCarInfoActivity.class, new Intent().putExtra("carinfo", "").putExtra("carNum", ""));
        assertEquals("请选择车型", refused(car, car.getRightTextView()));
        // With a model given, the missing plate is the next thing refused.
        car = open(SetCarInfoActivity.class, new Intent().putExtra("carinfo", "大众 朗逸").putExtra("carNum", ""));
        assertEquals("请填写车牌号", refused(car, car.getRightTextView()));
    }
}
