/*
 * Checks deep-link handling in IntentParseActivity, which finishes for every link tried. A
 * GoodsEvent link carrying a goods_id starts GoodsEventActivity, which then loads that goods. A
 * link with no path starts nothing, and so does a link naming the order screen. A running task
 * whose base activity is MainActivity is registered first, so the app counts as already open.
 */
package hk.m4s.cheyitong.ui.anount;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntentParseActivityTest extends AppTest {

    @Test
    public void aLinkOpensTheScreenItNamesAndOtherLinksJustClose() throws Exception {
        // A fake task rooted at MainActivity, placed in the shadow ActivityManager's task list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        IntentParseActivity link = open(IntentParseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("cheyitong://open/GoodsEvent?goods_id=101")));
        assertTrue(link.isFinishing());
        final GoodsEventActivity goods = next(link, GoodsEventActivity.class);
        // Polls until the goods page shows the name loaded for goods 101.
        waitFor("the goods", () -> text(goods, R.id.shop_name).equals("美孚1号 全合成机油 0W-20 4L"));
        IntentParseActivity none = open(IntentParseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("cheyitong://open")));
        assertTrue(none.isFinishing());
        assertNull(shadowOf(none).getNextStartedActivity());
        // A link naming this screen still opens nothing.
        IntentParseActivity inner = open(IntentParseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("cheyitong://open/Myoder")));
        assertTrue(inner.isFinishing());
        assertNull(shadowOf(inner).getNextStartedActivity());
    }
}
