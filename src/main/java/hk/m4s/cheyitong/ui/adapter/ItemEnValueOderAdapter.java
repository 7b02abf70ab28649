/*
 * Binds a list of MyWaiteOrderModel order items into rows for MyoderEnValueActivity and turns taps
 * on a row into screen changes. getView inflates a row layout once, keeps its child views in a
 * ViewHolder, and on every bind stores the current position as the tag of the three clickable
 * views. The click listeners read that tag back and index the shared items list, so a recycled row
 * acts on the model it currently shows. Taps open the goods detail screen, the review screen, or
 * OderTuiActivity, passing model fields as Intent extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.ui.order.MyoderEnValueActivity;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

/**
 * 订单适配器
 */
public class ItemEnValueOderAdapter extends BaseAdapter {

    /**
     * Typed as the activity because it is used to inflate rows, to scope Glide loads and to start
     * every follow-up activity.
     */
    private MyoderEnValueActivity context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list are what getCount and
     * getView read on the next layout pass.
     */
    public List<MyWaiteOrderModel> items;
    int selectNums = 0;

    public ItemEnValueOderAdapter(MyoderEnValueActivity context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Builds and binds a brand-new row each call, because passing a null convertView forces
        // the inflate branch; it does not return the model.
        return this.getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids change when items are inserted or removed.
        return position;
    }

    /**
     * Inflating with a null parent is why the lint warning is suppressed; the row root's layout
     * params are not resolved against the list.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a fresh row pays for inflation and view lookups; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_en_goods,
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
            holder.enBtn= (Button) convertView.findViewById(R.id.enBtn);
            holder.butbtn= (Button) convertView.findViewById(R.id.butbtn);
            holder.giftImg= (ImageView) convertView.findViewById(R.id.giftImg);
            holder.goEvent= (RelativeLayout) convertView.findViewById(R.id.goEvent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind because a recycled row may now show a different
        // position; the listeners below depend on this being current.
        holder.goEvent.setTag(position);
        holder.enBtn.setTag(position);
        holder.butbtn.setTag(position);
        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName());

        holder.order_shop_price.setText(MoneyTool.getLocalMoney((model.getPrice())));
        holder.order_shop_size.setText(model.getSize());
        // The quantity is prefixed with "x", so a buyNum of 3 shows as "x3".
        holder.order_shop_num.setText("x"+model.getBuyNum());

        // An evaluate value of -1 marks an item that can still be reviewed; the button is shown in
        // its highlighted style with the review prompt.
        if(model.getEvaluate()==-1){
            holder.enBtn.setVisibility(View.VISIBLE);
            holder.enBtn.setBackgroundResource(R.drawable.btn_ye_corn);
            holder.enBtn.setTextColor(Color.parseColor("#fe9c00"));
            holder.enBtn.setText("我要评价");
        }else{
            // Any other value hides the button but still restyles it, so a recycled row never
            // keeps the highlighted look from an earlier item.
            holder.enBtn.setVisibility(View.GONE);
            holder.enBtn.setBackgroundResource(R.drawable.btn_gray_corn);
            holder.enBtn.setTextColor(Color.parseColor("#cccccc"));
            holder.enBtn.setText("已评价");
        }
        // Order ids starting with "LP" (for example "LP123") show the gift badge and hide butbtn.
        // An id shorter than two characters, or a null id, makes this check throw.
        if(model.getOrderId().substring(0,2).equals("LP")){
            holder.giftImg.setVisibility(View.VISIBLE);
            holder.butbtn.setVisibility(View.GONE);
        }else{
            holder.giftImg.setVisibility(View.GONE);
            holder.butbtn.setVisibility(View.VISIBLE);
        }
        // A null image string throws here and is logged, and the view is reset to the upload
        // placeholder. Only the first comma-separated URL is loaded; load errors show the upload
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
        // Opens the goods detail screen for the tapped row; a new listener replaces the old one on
        // each bind.
        holder.goEvent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);

                Intent i = new Intent(context, GoodsEventActivity.class);
                i.putExtra("goods_id",m.getGoods_id());
                // The same "LP" prefix test adds goods_type "1" so the detail screen gets the
                // extra only for those orders.
                if(m.getOrderId().substring(0,2).equals("LP")){
                    i.putExtra("goods_type","1");
                }
                i.putExtra("ids",m.getId());
                context.startActivity(i);

            }
        });
        holder.enBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);
                // The evaluate check is repeated at tap time, so a hidden or already-reviewed
                // button starts nothing.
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
                    // The review id is turned into a String by concatenation, so the receiver
                    // reads it as a String extra.
                    i.putExtra("evaluate_id", ""+m.getEvaluate_id());
                    context.startActivity(i);
                }

            }
        });
        // Only reachable for non-"LP" orders, since butbtn is hidden for those; type is fixed to
        // "6" here.
        holder.butbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);
                Intent i = new Intent(context, OderTuiActivity.class);
                i.putExtra("img",m.getImg());
                i.putExtra("goodsName",m.getName());
                i.putExtra("goodsId",m.getGoods_id());
                i.putExtra("orderId",m.getOrderId());
                i.putExtra("goodsDetails",m.getDetails());
                i.putExtra("type","6");
                i.putExtra("orderSize",m.getSize());
                context.startActivity(i);

            }
        });



        return convertView;
    }

    /**
     * Caches child lookups per row. Only the fields assigned in getView are ever set; the rest
     * stay null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_state, order_shop_time, order_shop_name, order_shop_price, order_shop_size, order_shop_num,order_shop_fan,order_shop_buynum;
        TextView order_shop_totlaprice;
        Button butbtn,enBtn;
        ImageView
                order_shop_img,giftImg;
        RelativeLayout goEvent;
    }
}
