/*
 * Shows finished orders as list rows: each row gets the fixed state text 交易成功, the order id, the
 * formatted total and a nested list of the order's goods built afresh on every bind for
 * ItemEnValueOderAdapter. Tapping a row's header opens LookEnOrderActivity for that order. Tapping
 * its button sends a delete request and drops the order from the list at once. Both click handlers
 * find their order through the row position stored in the view's tag, which is rewritten on every
 * bind.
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
import hk.m4s.cheyitong.model.MyOrderModels.ShopBean;
import hk.m4s.cheyitong.model.MyOrderModels.ShopBean.GoodsBean;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.order.MyoderEnValueActivity;
import hk.m4s.cheyitong.ui.shop.LookEnOrderActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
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

public class MyEnValueOderAdapter  extends BaseAdapter {
    /**
     * Holds the nested adapter of whichever row was bound last; each bind with a goods list
     * replaces it, so it belongs to no single row.
     */
    private ItemEnValueOderAdapter adapter;
    /**
     * Reassigned to a new list on each bind that has goods, so no two rows' nested adapters share
     * a list object.
     */
    private List<MyWaiteOrderModel> myjiangLiModelList;
    /**
     * The caller's list object itself is kept, not a copy, so removals made by the delete button
     * also shrink the caller's list.
     */
    public List<ShopBean> items;
    private MyoderEnValueActivity context;
    public MyEnValueOderAdapter(MyoderEnValueActivity jiangLiActivity, List<ShopBean> items) {
        context = jiangLiActivity;
        this.items=items;
    }

    @Override
    public int getCount() {
        // Read live from items, so after a removal and notifyDataSetChanged() the list has one row
        // fewer.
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
        // Child views are looked up once when a row is first inflated and cached in the tag;
        // recycled rows reuse that ViewHolder.
        if (view == null) {
            // Inflated without a parent, which is what the InflateParams suppression above covers.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_my_envalue_order, null);
            holder = new ViewHolder();
            holder.order_shop_time = (TextView) view.findViewById(R.id.order_shop_time);
            holder.order_shop_totlaprice=(TextView) view.findViewById(R.id.order_shop_totlaprice);
            holder.cancle_order=(Button) view.findViewById(R.id.cancle_order);
            holder.header=(RelativeLayout) view.findViewById(R.id.header);
            holder.itemList=(InnerListView) view.findViewById(R.id.itemList);
            holder.order_shop_state=(TextView) view.findViewById(R.id.order_shop_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position is written into the tags on every bind because a recycled view may have
        // shown another row; the listeners read it back at click time.
        holder.cancle_order.setTag(position);
        holder.header.setTag(position);
        ShopBean model=items.get(position);
        // Header, state text and button label are set on every bind and are the same for every row
        // here.
        holder.header.setVisibility(View.VISIBLE);
        holder.order_shop_state.setText("交易成功");
        holder.cancle_order.setText("删除订单");
        // Despite the view's name, this label shows the order id, not a time.
        holder.order_shop_time.setText("订单编号:"+model.getId());

        holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(model.getActually_money()));


        // Each goods entry is copied into a MyWaiteOrderModel for the nested adapter, and both id
        // and orderId carry the parent order's id. When getList() is null the nested list is given
        // an empty adapter.
        if(model.getList()!=null){
            myjiangLiModelList=new ArrayList<>();
            for (GoodsBean child : model.getList()) {
                MyWaiteOrderModel itemModel = new MyWaiteOrderModel();
                itemModel.setGoods_id(child.getGood_id());
                itemModel.setId(model.getId());
                itemModel.setName(child.getGood_name());
                itemModel.setPrice(child.getGood_price());
                itemModel.setSize(child.getGood_spec());
                itemModel.setBuyNum(child.getGood_num());
                itemModel.setEvaluate_id(child.getEvaluate_id());
                itemModel.setImg(child.getGood_img());
                itemModel.setEvaluate(child.getIs_comment());
                itemModel.setOrderId(model.getId());
                itemModel.setDetails(child.getGoodsDetailsId());
                myjiangLiModelList.add(itemModel);
            }
            // Both branches set the same kind of adapter, so an empty goods list still gets an
            // adapter with zero items.
            if(myjiangLiModelList.size()>0){
                adapter=new ItemEnValueOderAdapter(context, myjiangLiModelList);
                holder.itemList.setAdapter(adapter);
            }else {
                holder.itemList.setAdapter(new ItemEnValueOderAdapter(context, myjiangLiModelList));
            }
        }else {
            holder.itemList.setAdapter(new ItemEnValueOderAdapter(context, new ArrayList<MyWaiteOrderModel>()));
        }
        holder.header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p=(int) v.getTag();
                ShopBean model=items.get(p);
                Intent intent=null;
                intent = new Intent(context,LookEnOrderActivity.class);
                // The order state travels under the extra key "statuts", spelled as written here.
                intent.putExtra("orderId",model.getId());
                intent.putExtra("statuts", model.getState());
                context.startActivity(intent);
            }
        });
        holder.cancle_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p= (int) v.getTag();
                ShopBean model=items.get(p);
                // The order is removed from items right away, without waiting for the reply.
                // notifyDataSetChanged() then rebinds, so the remaining rows get new position
                // tags. For example, with three orders, deleting position 1 leaves two, and the
                // order that was at position 2 is tagged 1 on rebind.
                deleteOrder(model.getId());
                items.remove(model);

                notifyDataSetChanged();
            }
        });


        return view;
    }

    /**
     * Sends the device type, the saved token and user id, and the order id to
     * AccountSerive.deleteOrder. The callbacks are empty, so the reply does not touch the list
     * already changed by the click.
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



            }

            @Override
            public void onError(Response response, int code, String s, Exception e) {

            }


        });
    }
    /**
     * Caches a row's child views so findViewById runs only when the row is inflated.
     */
    private class ViewHolder {

        TextView order_shop_time;
        TextView order_shop_state;
        TextView order_shop_totlaprice;
        private RelativeLayout header;
        InnerListView itemList;
        Button cancle_order;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
