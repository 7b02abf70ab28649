/*
 * Shows a notice's text from the "info" extra and a grid of goods from the serialized "goodList"
 * extra. Tapping a grid item opens GoodsEventActivity with that item's goods_id and closes this
 * screen.
 */
package hk.m4s.cheyitong.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.ui.adapter.GoodsLikeAdapter;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends UeBaseActivity {
    private InnerGridView pay_money_gird;
    private GoodsLikeAdapter goodsAdapter;
    private TextView info;
    /**
     * Static, so it is shared across instances and replaced with the intent's list on each
     * onCreate.
     */
    public static List<OrderPaymentModel.GoodslistBean> likeList = new ArrayList<>();
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_notice_detaile);
        hiddenFooter();
        setTitleText("详情");
        context = this;
        showGoBackBtn();
        findBaseView();
    }
    public void findBaseView() {

        pay_money_gird = (InnerGridView) findViewById(R.id.pay_money_gird);
        info = (TextView) findViewById(R.id.tips_order);

        info.setText(getIntent().getStringExtra("info"));

        // Unchecked cast: the extra must be a serializable List of GoodslistBean; when it is
        // absent the grid gets no adapter and shows nothing.
        likeList = (List<OrderPaymentModel.GoodslistBean>) getIntent().getSerializableExtra("goodList");
        if(likeList!=null) {
            goodsAdapter = new GoodsLikeAdapter(context,likeList);
            pay_money_gird.setAdapter(goodsAdapter);
        }

        pay_money_gird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into likeList because the adapter was built over that
                // same list.
                OrderPaymentModel.GoodslistBean model = likeList.get(position);

                Intent intent = new Intent(NoticeDetailActivity.this, GoodsEventActivity.class);
                intent.putExtra("goods_id",model.getGoods_id());
                startActivity(intent);
                NoticeDetailActivity.this.finish();
            }
        });
    }

}
