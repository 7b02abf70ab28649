/*
 * Binds MyWaiteOrderModel items into read-only rows for any Context, showing name, price, size,
 * quantity and the first product image. getView inflates the row once and keeps its views in a
 * ViewHolder, then on each bind tags the goods area with the position. Its click listener reads
 * that tag, looks the item up in the shared items list and opens the goods detail screen with the
 * item's goods id.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

/**
 * 订单适配器
 */
public class ItemOrderAdapter extends BaseAdapter {

    /**
     * A plain Context, used to inflate rows, scope Glide and start the detail activity.
     */
    private Context context;
    /**
     * Held by reference, so getCount and getView read whatever the owner has placed in the list.
     */
    public List<MyWaiteOrderModel> items;
    int selectNums = 0;

    public ItemOrderAdapter(Context context, List<MyWaiteOrderModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null convertView forces a fresh inflate and bind, so each call returns a new View
        // rather than the model.
        return this.getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and changes if items move.
        return position;
    }

    /**
     * Rows are inflated without a parent, hence the suppressed lint warning; the root's layout
     * params are not applied against the list.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // New rows look up their views once; recycled rows reuse the ViewHolder kept in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money,
                    null);
            holder = new ViewHolder();
            holder.order_shop_state= (TextView) convertView.findViewById(R.id.order_shop_state);

            holder.order_shop_name= (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price= (TextView) convertView.findViewById(R.id.order_shop_price);

            holder.order_shop_size= (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num= (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.goEvent = (RelativeLayout) convertView.findViewById(R.id.goEvent);

            holder.order_shop_fan= (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum= (TextView) convertView.findViewById(R.id.order_shop_buynum);

            holder.order_shop_img= (ImageView) convertView.findViewById(R.id.order_shop_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Re-tagged on each bind because a recycled row may now hold another position, and the
        // listener relies on this tag.
        holder.goEvent.setTag(position);
        final MyWaiteOrderModel model = items.get(position);
        holder.order_shop_name.setText(model.getName());

        holder.order_shop_price.setText(MoneyTool.getLocalMoney((model.getPrice())));
        holder.order_shop_size.setText(model.getSize());
        // The quantity gets an "x" prefix, so a buyNum of 5 reads "x5".
        holder.order_shop_num.setText("x"+model.getBuyNum());

        // A null image string throws here; it is logged and the row falls back to the placeholder.
        // Only the first comma-separated URL is loaded.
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
        // Only the goods id is sent; there is no "LP" check here, so no goods_type extra is added.
        holder.goEvent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The tag is read at tap time, so the item is looked up by the row's current
                // position.
                int position = (Integer) arg0.getTag();
                final MyWaiteOrderModel m = items.get(position);

                Intent i = new Intent(context, GoodsEventActivity.class);
                i.putExtra("goods_id",m.getGoods_id());
                context.startActivity(i);

            }
        });



        return convertView;
    }

    /**
     * Only the views assigned in getView are filled; the remaining fields stay null.
     */
    private class ViewHolder {
        private RelativeLayout header;
        InnerListView itemList;
        TextView order_shop_state, order_shop_time, order_shop_name, order_shop_price, order_shop_size, order_shop_num,order_shop_fan,order_shop_buynum;
        TextView order_shop_totlaprice;
        Button cancle_order, pay_btn;
        ImageView
                order_shop_img;
        RelativeLayout goEvent;
    }
}
