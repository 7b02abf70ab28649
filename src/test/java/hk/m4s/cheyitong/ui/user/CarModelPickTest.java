/*
 * Tests the three-step car model picker (make, series, style screens) started from
 * SetCarInfoActivity, the saving of the chosen model and plate to the profile, and how the pickers
 * close when the model library cannot be reached or a series has no styles. The pickers load their
 * lists from the server, so each list is awaited before a row is tapped. The unreachable test
 * repoints the static UeHttpUrl fields and restores them in a finally block, because those fields
 * are shared by every later test.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Intent;
import android.widget.ListView;

import framework.common.zanetwork.UeHttpUrl;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarModelPickTest extends AppTest {

    private static void tapRow(ListView list, int i) {
        // Builds a new row with getView and a null convertView and clicks it, so no layout is
        // needed; this only works if the adapter sets the row's click listener inside getView.
        list.getAdapter().getView(i, null, list).performClick();
    }

    @Test
    public void aPickedModelShowsAndIsSaved() throws Exception {
        signIn();
        // Empty "carinfo" and "carNum" extras start the screen with no model chosen, which is why
        // the first save is refused.
        ActivityController<SetCarInfoActivity> c = Robolectric.buildActivity(SetCarInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetCarInfoActivity.class).putExtra("carinfo", "").putExtra("carNum", "")).setup();
        SetCarInfoActivity set = c.get();
        set.getRightTextView().performClick();
        assertEquals("请选择车型", toast());
        click(set, R.id.click_car);
        UserCarType1Activity brands = next(set, UserCarType1Activity.class);
        ListView makes = brands.findViewById(R.id.listview1);
        waitFor("the makes", () -> makes.getAdapter() != null);
        assertEquals(4, makes.getAdapter().getCount());
        tapRow(makes, 0);
        UserCarType2Activity series = next(brands, UserCarType2Activity.class);
        tapRow(series.findViewById(R.id.listview), 0);
        UserCarType3Activity styles = next(series, UserCarType3Activity.class);
        ListView models = styles.findViewById(R.id.listview);
        waitFor("the styles", () -> models.getAdapter() != null);
        tapRow(models, 0);
        click(styles, R.id.right);
        // Confirming on the style screen must close all three picker screens together.
        assertTrue(styles.isFinishing() && series.isFinishing() && brands.isFinishing());
        // pause and resume let SetCarInfoActivity pick up the choice when it resumes.
        c.pause().resume();
        // The shown name joins make, series and style with "/".
        assertEquals("奥迪/奥迪A4L/40 TFSI 时尚动感型", text(set, R.id.car_type_name));
        type(set, R.id.edit_name, "A12345");
        set.getRightTextView().performClick();
        waitFor("saving", set::isFinishing);
        UserinfoModel[] info = new UserinfoModel[1];
        MyService.userInfo(RuntimeEnvironment.getApplication(), params(), callback(info, 0));
        waitFor("the profile", () -> info[0] != null);
        assertEquals("奥迪/奥迪A4L/40 TFSI 时尚动感型", info[0].getUserInfo().getCar_type());
        // No province is picked in this test, so the "京" before the typed "A12345" comes from the
        // screen's starting value.
        assertEquals("京A12345", info[0].getUserInfo().getCar_number());
    }

    @Test
    public void anUnreachableModelLibraryClosesThePickers() throws Exception {
        // Both URLs are saved first because the finally block must put them back.
        String types = UeHttpUrl.CAR_TYPE_URL, styles = UeHttpUrl.CAR_STYLE_URL;
        // Binding port 0 takes a free port; closing it right away leaves a port that refuses
        // connections, so requests fail quickly instead of hanging.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        UeHttpUrl.CAR_TYPE_URL = UeHttpUrl.CAR_STYLE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/car";
        try {
            UserCarType1Activity brands = open(UserCarType1Activity.class, null);
            waitFor("giving up on the makes", brands::isFinishing);
            assertEquals("网络状态不好,请稍后重试", toast());
            // A pid is given so the style screen has a series to request before it fails.
            UserCarType3Activity models = open(UserCarType3Activity.class, new Intent().putExtra("pid", "1"));
            waitFor("giving up on the styles", models::isFinishing);
        } finally {
            UeHttpUrl.CAR_TYPE_URL = types;
            UeHttpUrl.CAR_STYLE_URL = styles;
        }
    }

    @Test
    public void anUnknownSeriesIsRefused() throws Exception {
        // Series "0" has no styles on the test server, so the screen shows the refusal toast and
        // closes.
        UserCarType3Activity styles = open(UserCarType3Activity.class, new Intent().putExtra("pid", "0"));
        waitFor("the refusal", styles::isFinishing);
        assertEquals("暂无该车系的车款", toast());
    }
}
