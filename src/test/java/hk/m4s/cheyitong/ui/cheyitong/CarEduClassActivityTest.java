/*
 * Opens the car-lesson list, taps the third lesson, and checks what the lesson screen shows. The
 * lesson's web page must be loaded by its id, and its goods list must have two entries. Tapping
 * the second goods must start GoodsEventActivity with that goods' id.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarEduClassActivityTest extends AppTest {

    @Test
    public void aLessonShowsItsPageAndItsGoods() throws Exception {
        CarEduClassActivity lessons = open(CarEduClassActivity.class, null);
        final ListView list = lessons.findViewById(R.id.vlist);
        waitFor("the lessons", () -> list.getAdapter().getCount() == 4);
        // Passing a null view with position 2 is enough to run the list's item-click listener for
        // the third lesson.
        list.performItemClick(null, 2, 0);
        CarEduDetaileActivity lesson = next(lessons, CarEduDetaileActivity.class);
        final ListView goods = lesson.findViewById(R.id.vlist);
        waitFor("the lesson's goods", () -> goods.getAdapter().getCount() == 2);
        // The last URL loaded into the WebView must end with the lesson path /page/l/2.
        assertTrue(shadowOf((WebView) lesson.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/l/2"));
        goods.performItemClick(null, 1, 0);
        // getNextStartedActivity removes the intent it returns, so only the start caused by the
        // goods tap is checked.
        Intent shown = shadowOf(lesson).getNextStartedActivity();
        assertEquals(GoodsEventActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("202", shown.getStringExtra("goods_id"));
    }
}
