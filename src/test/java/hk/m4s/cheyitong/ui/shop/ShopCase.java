package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.service.address.AddressService;
import hk.m4s.cheyitong.service.user.MyService;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the shop tests: service calls for setup and checks, list rows, spec picking. */
public abstract class ShopCase extends AppTest {

    /** Runs a service call and waits for its reply, failing on a refusal. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<ResponseCallback<T>> call) throws Exception {
        final Object[] out = new Object[2];
        call.accept(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out[0] = t;
                out[1] = "ok";
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
                out[1] = "refused: " + msg;
            }
        });
        waitFor("the reply", () -> out[1] != null);
        assertEquals("ok", out[1]);
        return (T) out[0];
    }

    /** A default delivery address in 深圳市南山区, as AddAddressActivity saves it. */
    public static void addAddress() throws Exception {
        final Map<String, Object> m = params();
        m.put("name", "张三");
        m.put("phone", "13800138000");
        m.put("address", "科技园南路18号");
        m.put("provinceid", "440000");
        m.put("cityid", "440300");
        m.put("areaid", "440305");
        m.put("isDefault", "1");
        ShopCase.<AddressModel>await(c -> AddressService.expressAddressAdd(RuntimeEnvironment.getApplication(), m, c));
    }

    /** Puts a goods line into the cart, as SlectGoodsSignActivity does. */
    public static void addToCart(String goodsId, String skuId, int count) throws Exception {
        final Map<String, Object> m = params();
        m.put("goodId", goodsId);
        m.put("goodSkuId", skuId);
        m.put("count", count);
        m.put("type", "0");
        ShopCase.<GoodsModel>await(c -> AccountSerive.getGoodsInsert(RuntimeEnvironment.getApplication(), m, c));
    }

    /** The user's orders in a state ("1" unpaid, "2" paid), as the order list screens load them. */
    public static MyOrderModels orders(String state) throws Exception {
        final Map<String, Object> m = params();
        m.put("state", state);
        return await(c -> MyService.findOrderListByUsers(RuntimeEnvironment.getApplication(), m, c));
    }

    /** The screen that the given one starts once a reply has arrived. */
    public static <T extends Activity> T started(final Activity from, Class<T> expected) throws Exception {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** The row view a list shows at a position. */
    public static View row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        return v != null ? v : list.getAdapter().getView(position, null, list);
    }

    /** The first view under root whose text contains the given text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps a value of a spec group on a spec picker, as the user does. */
    public static void pickSpec(Activity picker, int group, int value) throws Exception {
        final ListView groups = picker.findViewById(R.id.showStyleList);
        waitFor("the specs", () -> groups.getAdapter().getCount() > group);
        AdapterView<?> grid = row(groups, group).findViewById(R.id.grid);
        grid.performItemClick(row(grid, value), value, value);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
