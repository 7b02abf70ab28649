/*
 * Lists MyWaiteOrderModel entries for UnprocessedMoneyActivity. Each row shows the name, formatted
 * price, size, quantity, a cover from the first URL in the image string, and a gift icon for
 * orders whose id starts with "LP". getView inflates or recycles the item_my_waite_money row via
 * the ViewHolder in its tag and tags goEvent with the position. Tapping goEvent re-reads the entry
 * at that position and opens GoodsEventActivity with its goods_id, adding goods_type "1" for "LP"
 * orders. The public items list is held by reference, so changes need notifyDataSetChanged.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import hk.m4s.cheyitong.ui.order.UnprocessedMoneyActivity;
import hk.m4s.cheyitong.ui.shop.GoodsEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

public class ItemUnprocessedAdapter extends BaseAdapter {
    private UnprocessedMoneyActivity context;
    public List<MyWaiteOrderModel> items;


    int selectNums = 0;


    public ItemUnprocessedAdapter(UnprocessedMoneyActivity context, List<MyWaiteOrderModel> items) {
        this.context= context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getView(i, null, null);
    }

    @Override
    public long getItemId(int i) {
        // Position is the id, so ids change when rows are inserted or removed.
        return i;
    }

    private class ViewHolder {
        TextView order_shop_totlaprice,order_shop_price,order_shop_time,order_shop_num;
        TextView order_shop_state,order_shop_name,order_shop_size,order_shop_fan,order_shop_buynum;
        ImageView order_shop_img,giftImg;
     RelativeLayout goEvent;
        Button pay_btn, cancle_order;
        private RelativeLayout header;
        InnerListView itemList;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_waite_money, null);
            holder = new ViewHolder();
            holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
            holder.order_shop_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);
            holder.order_shop_buynum = (TextView) convertView.findViewById(R.id.order_shop_buynum);
            holder.order_shop_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.giftImg = (ImageView) convertView.findViewById(R.id.giftImg);
            holder.goEvent = (RelativeLayout) convertView.findViewById(R.id.goEvent);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag gives the click listener the position this recycled row now shows.
        holder.goEvent.setTag(i);
        final MyWaiteOrderModel item = items.get(i);


        holder.order_shop_name.setText(item.getName());
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(item.getPrice()));
        holder.order_shop_size.setText(item.getSize());
        holder.order_shop_num.setText("x"+item.getBuyNum());

        // An order id starting with "LP", such as "LP1024", shows the gift icon, and "SO1024"
        // hides it. getOrderId must be non-null and at least two characters long, or substring
        // throws out of getView. Setting GONE in the other branch matters because a recycled row
        // may still have the icon visible.
        if(item.getOrderId().substring(0,2).equals("LP")){
            holder.giftImg.setVisibility(View.VISIBLE);
        }else{
            holder.giftImg.setVisibility(View.GONE);
        }


        try {
            //封面
            String[] coverList = item.getImg().split(",");
            // Only the first comma-separated URL is loaded, with upload_photo shown while loading
            // and on failure. A null image string throws inside the try and falls through to the
            // catch.
            if (coverList != null) {
                Glide.with(context)
                        .load(coverList[0])
                        .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.upload_photo).error(R.mipmap.upload_photo))
                        .into(holder.order_shop_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing cancels a pending load on the recycled view, so it cannot replace the
            // fallback image.
            Glide.with(context).clear(holder.order_shop_img);
            holder.order_shop_img.setImageResource(R.mipmap.upload_photo);
        }

        holder.goEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                MyWaiteOrderModel goods = items.get(position);
                Intent intent = new Intent(context, GoodsEventActivity.class);
                // The same prefix test runs on the entry fetched by tag, so only "LP" orders pass
                // goods_type "1"; other orders send no goods_type extra.
                if(goods.getOrderId().substring(0,2).equals("LP")){
                    //如果是礼品卡
                    intent.putExtra("goods_type","1");
                }
                intent.putExtra("goods_id",goods.getGoods_id());
                context.startActivity(intent);
            }
        });


        return convertView;
    }





}
