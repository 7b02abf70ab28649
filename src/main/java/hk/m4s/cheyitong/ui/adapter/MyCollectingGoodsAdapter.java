/*
 * Lists orders awaiting receipt for a CollectingGoodsActivity. Each row shows the order id, the
 * amount actually paid and a nested InnerListView of the order's goods built through
 * ItemCollectingGoodsAdapter. The header opens LookUnprocessedOrderActivity, and the logistics
 * button opens OrderSmSActivity. The confirm button sends status "6" for the order through
 * AccountSerive.updateOrderStatus and finishes the activity on success. The header and both
 * buttons carry the row position as a tag, and listeners look the order up in items when clicked.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.MyOrderModels;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.order.CollectingGoodsActivity;
import hk.m4s.cheyitong.ui.order.OrderSmSActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 订单列表适配器
 *
 **/
public class MyCollectingGoodsAdapter extends BaseAdapter {


    /**
     * Typed as CollectingGoodsActivity rather than Context so the success callback can call
     * finish() on it.
     */
    private CollectingGoodsActivity context;
    public List<MyOrderModels.ShopBean> items;

    int selectNums = 0;// 选中数量
    /**
     * These two fields are overwritten on every bind, so they only ever hold the most recently
     * bound row's goods and adapter.
     */
    private ItemCollectingGoodsAdapter adapter;
    private List<MyWaiteOrderModel> myjiangLiModelList;

    public MyCollectingGoodsAdapter(CollectingGoodsActivity context, List<MyOrderModels.ShopBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        // A new row is inflated and its views cached in a holder; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
            vh = new ViewHolder();

            vh.order_shop_time = convertView.findViewById(R.id.order_shop_time);
            vh.order_shop_totlaprice = convertView.findViewById(R.id.order_shop_totlaprice);
            vh.cancle_order = convertView.findViewById(R.id.cancle_order);
            vh.pay_btn = convertView.findViewById(R.id.pay_btn);

            vh.header = convertView.findViewById(R.id.header);
            vh.itemList = convertView.findViewById(R.id.itemList);
            vh.order_shop_state = convertView.findViewById(R.id.order_shop_state);


            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        // The header and both buttons get the position again on each bind, since recycled rows
        // move between positions.
        vh.cancle_order.setTag(position);

        vh.pay_btn.setTag(position);
        vh.header.setTag(position);

        MyOrderModels.ShopBean wmModel = items.get(position);
        // Every row gets the same fixed status and button labels, because all orders here are
        // awaiting receipt.
        vh.header.setVisibility(View.VISIBLE);
        vh.order_shop_state.setText("等待收货");
        vh.cancle_order.setText("确认收货");
        vh.pay_btn.setText("查看物流");
        vh.order_shop_time.setText("订单编号:" + wmModel.getId());
        // A null amount shows an empty string instead of being passed to MoneyTool.
        if (wmModel.getActually_money() != null) {
            vh.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(wmModel.getActually_money()));
        } else {
            vh.order_shop_totlaprice.setText("");
        }

        // Each GoodsBean is copied into a MyWaiteOrderModel that also carries the parent order id,
        // with goods_id taken from the evaluate id. An order with three goods thus yields three
        // child rows.
        if (wmModel.getList() != null) {
            myjiangLiModelList = new ArrayList<>();
            for (MyOrderModels.ShopBean.GoodsBean mModel : wmModel.getList()) {
                MyWaiteOrderModel m = new MyWaiteOrderModel();
                m.setOrderId(wmModel.getId());
                m.setGoods_id(mModel.getEvaluate_id());
                m.setName(mModel.getGood_name());
                m.setPrice(mModel.getGood_price());
                m.setSize(mModel.getGood_spec());
                m.setBuyNum(mModel.getGood_num());
                m.setImg(mModel.getGood_img());
                myjiangLiModelList.add(m);
            }
            adapter = new ItemCollectingGoodsAdapter(this.context, myjiangLiModelList);
            vh.itemList.setAdapter(adapter);
        } else {
            // A null goods list still gets an empty adapter, so a recycled row does not keep
            // showing the previous order's goods.
            vh.itemList.setAdapter(new ItemCollectingGoodsAdapter(this.context, new ArrayList<MyWaiteOrderModel>()));
        }

        vh.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int headerOderPos = (int) v.getTag();
                MyOrderModels.ShopBean wmModels = items.get(headerOderPos);
                Intent intent = new Intent(context, LookUnprocessedOrderActivity.class);
                intent.putExtra("orderId", wmModels.getId());
                // Passes the order id and a fixed "statuts" value of "3" rather than the whole
                // model.
                intent.putExtra("statuts", "3");
                context.startActivity(intent);
            }
        });

        vh.cancle_order.setOnClickListener(new View.OnClickListener() { //确认收货
            @Override
            public void onClick(View v) {
                int headerOderPos = (int) v.getTag();
                MyOrderModels.ShopBean wmModel = items.get(headerOderPos);
                // Confirms receipt for the tapped order; the request runs without any prior
                // prompt.
                updateOrderStatus(wmModel.getId());
            }
        });

        vh.pay_btn.setOnClickListener(new View.OnClickListener() {//查看物流
            @Override
            public void onClick(View v) {

                int headerOderPos = (int) v.getTag();
                MyOrderModels.ShopBean wmModel = items.get(headerOderPos);

                Intent intent = new Intent(context, OrderSmSActivity.class);
                intent.putExtra("orderId", wmModel.getId());
                // Passes only the order id and a "type" of "0" to the logistics screen.
                intent.putExtra("type", "0");
                context.startActivity(intent);

            }
        });


        return convertView;

    }

    private class ViewHolder {

        TextView order_shop_time;   //订单编号
        TextView order_shop_totlaprice;   //商品总价
        Button cancle_order;  //确认收货
        Button pay_btn;  //查看物流
        InnerListView itemList;
        TextView order_shop_state;   //订单状态
        private RelativeLayout header;
    }


    //确定收货
    public void updateOrderStatus(String orderId) {

        // The request carries device type, the stored userId and token (empty string if absent),
        // the order id and target status "6".
        Map<String, Object> maps = new HashMap<>();
        maps.put("device_type", Constant.device_type);
        maps.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        maps.put("token", SharedPreferencesUtils
                .getSharedPreferences(Constant.token, ""));
        maps.put("orderId", orderId);
        maps.put("status", "6");
        AccountSerive.updateOrderStatus(context, maps, new ResponseCallback<JiangliModel>() {

            @Override
            public void onSuccess(JiangliModel data) {
                // On success the whole hosting activity closes instead of this list being
                // refreshed; errors are received but not acted on.
                context.finish();


            }

            @Override
            public void onError(Response response, int errorCode, String msg,
                                Exception e) {


            }
        });
    }


}
