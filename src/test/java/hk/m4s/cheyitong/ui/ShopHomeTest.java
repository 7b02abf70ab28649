/*
 * Drives the 商城 tab of MainActivity and the shop screens it opens in Robolectric. The tests cover
 * a refresh that swaps the pager adapter, a block shown with one entry fewer than its layout,
 * search with price sorting, the brand grid, a banner and a recommended block. shopTab taps the
 * tab and waits until the category pager has an adapter. names waits on ShopActivity's static
 * likeList rather than on the screen itself. Because of this, tests clear that list before each
 * new ShopActivity, so the wait tracks that screen's own load.
 */
package hk.m4s.cheyitong.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GridModel;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.ui.shop.AdShopActivity;
import hk.m4s.cheyitong.ui.shop.ShopActivity;
import hk.m4s.cheyitong.ui.shop.ShopBrandActivity;
import hk.m4s.cheyitong.ui.shop.ShopRecommedActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopHomeTest extends AppTest {

    /** The goods names a ShopActivity list shows, once it has loaded. */
    static List<String> names(final ShopActivity shop) throws Exception {
        final AdapterView<?> list = shop.findViewById(R.id.vlist);
        // Waits on the static list shared by ShopActivity screens; the adapter is read only after
        // it has filled.
        waitFor("the goods list", () -> !ShopActivity.likeList.isEmpty());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Rows of any other type are skipped, so only goods names are returned.
            if (row instanceof ShopGoodsListModel.ListBean) {
                out.add(((ShopGoodsListModel.ListBean) row).getGoods_name());
            }
        }
        return out;
    }

    /** Taps the 商城 tab and waits for the shop home; gives its category pager. */
    public static ViewPager shopTab(MainActivity main) throws Exception {
        ((LinearLayout) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        final ViewPager pager = main.findViewById(R.id.car_shop_grid);
        // A null adapter is taken to mean the shop home has not loaded yet.
        waitFor("the shop home", () -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void refreshingTheShopTabShowsTheActivitiesOnce() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        final ViewPager pager = shopTab(main);
        // Kept so the wait below can tell when the refresh has set a new adapter.
        final PagerAdapter first = pager.getAdapter();
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        waitFor("the refresh", () -> pager.getAdapter() != first);
        // Exactly one child: refreshing must not add the activity tips a second time.
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.tips_message)).getChildCount());
    }

    @Test
    public void aBlockWithFewerEntriesThanItsLayoutStillShows() throws Exception {
        JsonArray markets = seedList("markets");
        // Drops the last market entry so the block gets fewer entries than its layout has slots;
        // finally puts it back at the end for later tests that read the same array.
        JsonElement last = markets.remove(markets.size() - 1);
        try {
            MainActivity main = open(MainActivity.class, null);
            shopTab(main);
            // The block is still shown even though it has fewer entries.
            assertEquals(View.VISIBLE, main.findViewById(R.id.threrrM).getVisibility());
        } finally {
            markets.add(last);
        }
    }

    @Test
    public void shopTabSearchesSortsAndOpensBrandsAndBlocks() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        final ViewPager pager = shopTab(main);
        assertEquals(12, ((AdapterView<?>) main.findViewById(R.id.car_shop_like)).getAdapter().getCount());

        // Emptied before the search screen opens, so names waits for that screen's load and not
        // for an earlier one.
        ShopActivity.likeList.clear();
        click(main, R.id.search_backgroud);
        ShopActivity search = next(main, ShopActivity.class);
        // Called only for its wait on the initial list; the names are discarded.
        names(search);
        // Gives the search field focus, as a tap would, before text is typed into it.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.device_id));
        type(search, R.id.device_id, "机油");
        click(search, R.id.searchShop);
        click(search, R.id.price);
        // waitFor calls names again on each poll until the two results come back in price order.
        waitFor("sorted by price", () -> names(search).toString().equals("[美孚1号 全合成机油 0W-20 4L, 机油滤清器 通用款]"));

        // The pager's first child is the grid of category cells; position 5 opens the brand
        // screen.
        AdapterView<?> grid = (AdapterView<?>) pager.getChildAt(0);
        grid.performItemClick(null, 5, 5);
        final ShopBrandActivity brands = next(main, ShopBrandActivity.class);
        final AdapterView<?> brandGrid = brands.findViewById(R.id.brand);
        // Seven brands are expected; the one at index 1 is checked and then clicked.
        waitFor("the brands", () -> brandGrid.getAdapter().getCount() == 7);
        assertEquals("壳牌", ((GridModel) brandGrid.getAdapter().getItem(1)).getBrand_name());
        brandGrid.performItemClick(null, 1, 1);
        // Cleared after the brand click and before the goods screen is followed, so names waits
        // for the brand's goods.
        ShopActivity.likeList.clear();
        final ShopActivity brandGoods = next(brands, ShopActivity.class);
        waitFor("the brand's goods", () -> names(brandGoods).toString().equals("[壳牌 超凡喜力 5W-30 4L]"));

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        AdShopActivity ad = next(main, AdShopActivity.class);
        final AdapterView<?> adGoods = ad.findViewById(R.id.vlist);
        waitFor("the banner's goods", () -> adGoods.getAdapter().getCount() == 3);

        // The block must be shown before its second image is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.threrrM).getVisibility());
        click(main, R.id.threeImg2);
        ShopRecommedActivity block = next(main, ShopRecommedActivity.class);
        final AdapterView<?> blockGoods = block.findViewById(R.id.vlist);
        waitFor("the block's goods", () -> blockGoods.getAdapter().getCount() == 2);
        // Clicks the first row; its goods id travels as an extra in the started intent.
        blockGoods.performItemClick(null, 0, 0);
        assertEquals("201", shadowOf(block).getNextStartedActivity().getStringExtra("goods_id"));
    }
}
