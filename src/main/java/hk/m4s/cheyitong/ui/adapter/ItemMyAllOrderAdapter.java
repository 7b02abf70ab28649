/*
 * Binds MyWaiteOrderModel order items into rows for MyoderActivity, with a state string fixed at
 * construction deciding whether the review area appears. getView inflates the row once, keeps its
 * views in a ViewHolder, then on each bind tags the three clickable views with the position so
 * their listeners can look the model up in the shared items list when tapped. Taps open the goods
 * detail screen, the review screen or OderTuiActivity. The same state string is forwarded as the
 * type extra to OderTuiActivity, tying the row's actions to the list tab it was built for.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.ui.order.MyoderActivity;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

/**
 * 订单适配器
 */
public class ItemMyAllOrderAdapter extends BaseAdapter {

    /**
     * The activity serves as inflater context, Glide scope and the launcher for every follow-up
     * screen.
     */
    private MyoderActivity context;
    /**
     * Kept by reference, so edits the owner makes to the list are read on the next getCount and
     * getView call.
     */
    public List<MyWaiteOrderModel> items;
    int selectNums = 0;
    /**
     * Compared against "6" and "4" in getView and forwarded as the type extra; a null value makes
     * those equals calls throw.
     */
    private String state;

    public ItemMyAllOrderAdapter(MyoderActivity context, List<MyWaiteOrderModel> items,String state) {
        this.context = context;
        this.items = items;
        this.state=state;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Passing a null convertView always inflates and binds a new row, so this returns a View
        // rather than the model.
        return this.getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when the list changes.
        return position;
    }

    /**
     * The lint warning is suppressed because rows are inflated with no parent, leaving the root's
     * layout params unresolved against the list.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A recycled row skips inflation and lookups by taking the ViewHolder from its tag; only
        // new rows build one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money,
                    null);
            holder = new ViewHolder();
            holder.order_shop_state= (TextView) convertView.findViewById(R.id.order_shop_state);

            holder.order_shop_name= (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price= (TextView) convertView.findViewById(R.id.order_shop_price);

            holder.order_shop_size= (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num= (TextView) convertView.findViewById(R.id.order_shop_num);

            holder.order_shop_fan= (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum= (TextView) convertView.findViewById(R.id.order_shop_buynum);

            holder.order_shop_img= (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.giftImg= (ImageView) convertView.findViewById(R.id.giftImg);
            holder.goEvent= (RelativeLayout) convertView.findViewById(R.id.goEvent);
            holder.showEn= (LinearLayout) convertView.findViewById(R.id.showEn);
            holder.goEn= (Button) convertView.findViewById(R.id.enBtn);
            holder.butbtn= (Button) convertView.findViewById(R.id.butbtn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions are re-tagged on every bind because a recycled row may now represent another
        // item.
        holder.goEvent.setTag(position);
        holder.goEn.setTag(position);
        holder.butbtn.setTag(position);
        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName());

        holder.order_shop_price.setText(MoneyTool.getLocalMoney(model.getPrice()));
        holder.order_shop_size.setText(model.getSize());
        // Quantities show with an "x" prefix, so a buyNum of 2 becomes "x2".
        holder.order_shop_num.setText("x"+model.getBuyNum());

        // An order id beginning with "LP" shows the gift badge and hides butbtn; ids shorter than
        // two characters, or null, throw in substring.
        if(model.getOrderId().substring(0,2).equals("LP")){
            holder.giftImg.setVisibility(View.VISIBLE);
            holder.butbtn.setVisibility(View.GONE);
        }else{
            holder.giftImg.setVisibility(View.GONE);
            holder.butbtn.setVisibility(View.VISIBLE);
        }
        // The review area appears only when state is "6" or "4". For example, with state "4" and
        // evaluate -1 the button shows the review prompt in the highlighted style, while state "1"
        // hides the whole area.
        if(state.equals("6")||state.equals("4")){
            holder.showEn.setVisibility(View.VISIBLE);
            // -1 means the item has not been reviewed yet; any other value gets the grey
            // already-reviewed look.
            if(model.getEvaluate()==-1){
                holder.goEn.setBackgroundResource(R.drawable.btn_ye_corn);
                holder.goEn.setTextColor(Color.parseColor("#fe9c00"));
                holder.goEn.setText("我要评价");
            }else{
                holder.goEn.setBackgroundResource(R.drawable.btn_gray_corn);
                holder.goEn.setTextColor(Color.parseColor("#cccccc"));
                holder.goEn.setText("已评价");
            }
        }else{
            holder.showEn.setVisibility(View.GONE);
        }

        // A null image string throws here; it is logged and the row shows the upload placeholder.
        // Only the first comma-separated URL is loaded; load errors show the upload
        // placeholder.
        try {
            String[] img=model.getImg().split(",");
            if(img!=null){
                Glide.with(context).load(img[0]).apply(RequestOptions.centerCropTransform()
                        .placeholder(R.mipmap.upload_photo)
                        .error(R.mipmap.upload_photo)).into(holder.order_shop_img);
            }
        }catch (Exception e){
            e.printStackTrace();
            Glide.with(context).clear(holder.order_shop_img);
            holder.order_shop_img.setImageResource(R.mipmap.upload_photo);
        }
        // The detail screen gets goods_type "1" only for "LP" orders; unlike the review list, no
        // ids extra is sent.
        holder.goEvent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);

                Intent i = new Intent(context, GoodsEventActivity.class);
                if(m.getOrderId().substring(0,2).equals("LP")){
                    i.putExtra("goods_type","1");
                }
                i.putExtra("goods_id",m.getGoods_id());
                context.startActivity(i);

            }
        });
        holder.goEn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The position is read from the tag at tap time, not captured at bind time, so it
                // matches the row's current item.
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);
                // The evaluate test repeats at tap time, so an already-reviewed item's button
                // starts nothing even while it is visible.
                if(m.getEvaluate()==-1){
                    Intent i = new Intent(context, OrderEnActivity.class);
                    i.putExtra("img",m.getImg());
                    i.putExtra("goodsName",m.getName());
                    i.putExtra("goodsId",m.getGoods_id());
                    i.putExtra("orderId",m.getOrderId());
                    i.putExtra("ids",m.getId());
                    i.putExtra("type","6");
                    i.putExtra("enPrice",m.getPrice());
                    i.putExtra("orderSize",m.getSize());
                    // Concatenation turns the review id into a String extra.
                    i.putExtra("evaluate_id",""+m.getEvaluate_id());
                    context.startActivity(i);
                }

            }
        });
        // butbtn is visible only for non-"LP" orders, so this path never runs for them.
        holder.butbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);
                Intent i = new Intent(context, OderTuiActivity.class);
                i.putExtra("img",m.getImg());
                i.putExtra("orderId",m.getOrderId());
                i.putExtra("goodsDetails",m.getDetails());
                // The adapter's state is passed as type, unlike the review screen above, which
                // always receives "6".
                i.putExtra("type",state);
                i.putExtra("orderSize",m.getSize());
                context.startActivity(i);
            }
        });



        return convertView;
    }

    /**
     * Only the views looked up in getView get values; the other fields stay null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        InnerListView itemList;
        LinearLayout showEn;
        TextView order_shop_state, order_shop_time, order_shop_name, order_shop_price, order_shop_size, order_shop_num,order_shop_fan,order_shop_buynum;
        TextView order_shop_totlaprice;
        Button cancle_order, pay_btn,butbtn,goEn;
        ImageView
                order_shop_img,giftImg;
        RelativeLayout goEvent;
    }
}
