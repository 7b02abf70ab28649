/*
 * Binds the user's shop orders into list rows whose labels, buttons and click actions depend on
 * the order state string, as the labels show: "1" waiting for payment, "2" waiting for shipment,
 * "3" waiting for receipt, "4" finished and "6" waiting for review. Each row also gets a nested
 * ItemMyAllOrderAdapter built from the order's goods and state. The header opens an order detail
 * screen. The two buttons either start another activity for the order or call one of three request
 * methods on AccountSerive. After a status change or a delete succeeds, MyoderActivity.update() is
 * called. Click handlers find their order through the position stored in each view's tag.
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

import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.MyOrderModels.ShopBean;
import hk.m4s.cheyitong.model.MyOrderModels.ShopBean.GoodsBean;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.ui.order.MyoderActivity;
import hk.m4s.cheyitong.ui.order.OrderSmSActivity;
import hk.m4s.cheyitong.ui.order.TuiMoneyActivity;
import hk.m4s.cheyitong.ui.shop.LookEnOrderActivity;
import hk.m4s.cheyitong.ui.shop.LookUnprocessedOrderActivity;
import hk.m4s.cheyitong.ui.shop.OrderPayActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import static framework.common.Constant.device_type;
import static framework.common.Constant.token;
import static framework.common.Constant.userId;
import static framework.utils.SharedPreferencesUtils.getSharedPreferences;

public class MyOderAdapter extends BaseAdapter {
    /**
     * Nested adapter of whichever row was bound last; each bind with goods replaces it.
     */
    private ItemMyAllOrderAdapter adapter;
    private List<MyWaiteOrderModel> myjiangLiModelList;
    public List<ShopBean> items;
    private MyoderActivity context;
    int selectNums=0;
    public MyOderAdapter(MyoderActivity jiangLiActivity, List<ShopBean> items) {
        context = jiangLiActivity;
        this.items=items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_time = (TextView) view.findViewById(R.id.order_shop_time);
            holder.order_shop_totlaprice=(TextView) view.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order=(Button) view.findViewById(R.id.cancle_order);
            holder.pay_btn=(Button) view.findViewById(R.id.pay_btn);
            holder.header=(RelativeLayout) view.findViewById(R.id.header);
            holder.itemList=(InnerListView) view.findViewById(R.id.itemList);
            holder.order_shop_state=(TextView) view.findViewById(R.id.order_shop_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All three tags get the position on every bind because the view may be recycled from
        // another row.
        holder.cancle_order.setTag(position);
        holder.pay_btn.setTag(position);
        holder.header.setTag(position);
        ShopBean model=items.get(position);
        // getState() must be non-null, since every branch calls equals on it. Each branch sets the
        // visibility it needs because a recycled view may still show another state's buttons. A
        // state outside 1, 2, 3, 4 and 6 sets none of the state text, buttons or first label, so
        // they stay as the view last had them.
        if(model.getState().equals("1")){
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待付款");
            holder.cancle_order.setText("取消订单");
            holder.pay_btn.setText("立即支付");
            // Only unpaid orders show the creation time in the first label; every other state
            // shows the order id there.
            holder.order_shop_time.setText("下单时间:"+model.getSo_create());
        }else if(model.getState().equals("2")){
            //已付款，状态为2
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待发货");
            // The left button is hidden for orders waiting to ship, so its text is not set in this
            // branch.
            holder.cancle_order.setVisibility(View.GONE);
            holder.pay_btn.setText("催发货");
            holder.order_shop_time.setText("订单编号:"+model.getId());
        }else if(model.getState().equals("3")){
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.order_shop_state.setText("等待收货");
            holder.order_shop_time.setText("订单编号:"+model.getId());
            // For an order waiting for receipt, the left button confirms receipt and the right one
            // opens logistics.
            holder.cancle_order.setText("确认收货");
            holder.pay_btn.setText("查看物流");
        }else if(model.getState().equals("4")){
            holder.order_shop_state.setText("交易成功");
            holder.cancle_order.setText("删除订单");
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:"+model.getId());
        }else if(model.getState().equals("6")){
            holder.order_shop_state.setText("等待评价");
            holder.cancle_order.setText("删除订单");
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.pay_btn.setVisibility(View.GONE);
            holder.order_shop_time.setText("订单编号:"+model.getId());
        }
        holder.header.setVisibility(View.VISIBLE);
        // Unpaid orders show reality_price and all other states show actually_money. When
        // reality_price is null the total text is cleared.
        if(model.getState().equals("1")){
            if(model.getReality_price()!=null){
                holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getReality_price()));
            }else {
                holder.order_shop_totlaprice.setText("");
            }

        }else {
            holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getActually_money()));
        }

        // Only orderId carries the parent order's id; the id field is not set. A null goods list
        // removes the nested adapter entirely.
        if(model.getList()!=null){
            myjiangLiModelList=new ArrayList<>();
            for (GoodsBean child : model.getList()) {
                MyWaiteOrderModel itemModel = new MyWaiteOrderModel();
                itemModel.setGoods_id(child.getGood_id());
                itemModel.setEvaluate_id(child.getEvaluate_id());
                itemModel.setEvaluate(child.getIs_comment());
                itemModel.setName(child.getGood_name());
                itemModel.setPrice(child.getGood_price());
                itemModel.setSize(child.getGood_spec());
                itemModel.setBuyNum(child.getGood_num());
                itemModel.setImg(child.getGood_img());
                itemModel.setDetails(child.getGoodsDetailsId());
                itemModel.setOrderId(model.getId());
                myjiangLiModelList.add(itemModel);
            }
            // A new adapter that holds this order's state is made on every bind, so the nested
            // rows always follow the current order.
            adapter=new ItemMyAllOrderAdapter(context, myjiangLiModelList,model.getState());
            holder.itemList.setAdapter(adapter);
        }else {
            holder.itemList.setAdapter(null);
        }
        holder.header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p=(int) v.getTag();
                ShopBean model=items.get(p);
                Intent intent=null;
                // Finished (4) and awaiting-review (6) orders open LookEnOrderActivity; every
                // other state opens LookUnprocessedOrderActivity. Both get orderId and the state
                // under the key "statuts".
                if(model.getState().equals("6")||model.getState().equals("4")){
                    intent = new Intent(context,LookEnOrderActivity.class);
                }else {
                    intent = new Intent(context,LookUnprocessedOrderActivity.class);
                }
                intent.putExtra("orderId",model.getId());
                intent.putExtra("statuts", model.getState());
                context.startActivity(intent);
            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                int p= (int) v.getTag();
                ShopBean model=items.get(p);
                // The left button's action follows the state: 1 opens CancalOrderActivity with the
                // whole order and type "1", 2 opens TuiMoneyActivity, 3 confirms receipt through
                // updateOrderStatus, and 4 and 6 delete through deleteOrder. Nothing here removes
                // the row itself; the list changes only through the activity's update after a
                // request succeeds.
                if(model.getState().equals("1")){
                    intent = new Intent(context, CancalOrderActivity.class);
                    intent.putExtra("model", model);
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }else if(model.getState().equals("2")){
                    //已付款，状态为2
                    intent = new Intent(context, TuiMoneyActivity.class);
                    intent.putExtra("model", model);
                    intent.putExtra("orderId",model.getId());
                    // goodsDetails carries the order id as well, the same value as orderId.
                    intent.putExtra("goodsDetails",model.getId());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }else if(model.getState().equals("3")){
                    updateOrderStatus(model.getId());

                }else if(model.getState().equals("4")){
                    deleteOrder(model.getId());
                }else if(model.getState().equals("6")){
                    deleteOrder(model.getId());
                }

            }
        });
        holder.pay_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                int p= (int) v.getTag();
                ShopBean model=items.get(p);
                // State 1 opens OrderPayActivity with goPay "2", state 2 reminds the seller
                // through pushcargo, and state 3 opens OrderSmSActivity with type "0". The button
                // is hidden for states 4 and 6, so they have no branch.
                if(model.getState().equals("1")){
                    intent = new Intent(context, OrderPayActivity.class);
                    intent.putExtra("orderId",model.getId());
                    intent.putExtra("goPay","2");
                    context.startActivity(intent);
                }else if(model.getState().equals("2")){
                    pushcargo(model.getId());
                }else if(model.getState().equals("3")){
                    intent = new Intent(context, OrderSmSActivity.class);
                    intent.putExtra("orderId",model.getId());
                    intent.putExtra("type","0");
                    context.startActivity(intent);
                }

            }
        });

        return view;
    }

    /**
     * Confirms receipt by sending status "6" for the order along with the device type, saved token
     * and user id. On success it calls the activity's update().
     */
    public void updateOrderStatus(String orderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", device_type);
        params.put("userId", getSharedPreferences(userId, ""));
        params.put("token", getSharedPreferences(token, ""));
        params.put("orderId", orderId);
        params.put("status", "6");
        AccountSerive.updateOrderStatus(context, params, new ResponseCallback<JiangliModel>() {
            @Override
            public void onSuccess(JiangliModel jiangliModel) {
                context.update();

            }

            @Override
            public void onError(Response response, int code, String s, Exception e) {

            }
        });
    }

    /**
     * Sends the same identity fields and the order id to AccountSerive.deleteOrder.
     * context.update() is called only on success, so the row stays in the list until then.
     */
    public void deleteOrder(String orderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", device_type);
        params.put("token", getSharedPreferences(token, ""));
        params.put("userId", getSharedPreferences(userId, ""));
        params.put("orderId", orderId);
        AccountSerive.deleteOrder(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel goodsCarModel) {
                context.update();


            }

            @Override
            public void onError(Response response, int code, String s, Exception e) {

            }


        });
    }


    /**
     * Asks AccountSerive to remind the seller to ship this order. Success shows a toast and leaves
     * the list unchanged.
     */
    public void pushcargo(String orderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("device_type", device_type);
        params.put("token", getSharedPreferences(token, ""));
        params.put("userId", getSharedPreferences(userId, ""));
        params.put("orderId", orderId);
        AccountSerive.pushcargo(context, params, new ResponseCallback<GoodsCarModel>() {
            @Override
            public void onSuccess(GoodsCarModel goodsCarModel) {
                ToastUtil.toast(context, "提醒商家成功");
            }

            @Override
            public void onError(Response response, int code, String s, Exception e) {

            }


        });
    }
    /**
     * Caches a row's child views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView order_shop_time;
        Button cancle_order;
        Button pay_btn;
        TextView order_shop_totlaprice;
        private RelativeLayout header;
        TextView order_shop_state;
        InnerListView itemList;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
