/*
 * Lists the goods on an order confirmation screen, one row per GoodsListBean. Each row shows the
 * name, price, spec, quantity, a cover image, and an editable reward-points field with its cap.
 * getView builds or reuses a row through the ViewHolder kept in the view tag, fills it from items,
 * and stores the row position on the points field. Tapping that field posts a TakeOrderEvent with
 * the position and item to the default EventBus, and whatever subscribes decides what happens
 * next. The public items list is held by reference, so changes to it need notifyDataSetChanged
 * before they show.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.OrderSureModel;
import hk.m4s.cheyitong.ui.event.TakeOrderEvent;
import hk.m4s.cheyitong.ui.shop.OrderSuresActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemOrderGoodsAdapter extends BaseAdapter {
    /**
     * The hosting activity is the Context for inflation and for Glide requests, so image loads
     * follow its lifecycle.
     */
    private OrderSuresActivity context;
   public List<OrderSureModel.GoodsListBean> items;


    int selectNums = 0;


    public ItemOrderGoodsAdapter(OrderSuresActivity context, List<OrderSureModel.GoodsListBean> items) {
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
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    private class ViewHolder {
        private EditText payScore;
        TextView goods_price,goods_name,order_shop_num,order_shop_size,showScore;
        ImageView show_img,goods_img;
        TextView  tvHeader;
        InnerListView itemList;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated only when the list offers no view to recycle; otherwise the holder
        // saved in the tag supplies the child views without repeated findViewById lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_order_goods, null);
            holder = new ViewHolder();
            holder.goods_name = (TextView) convertView.findViewById(R.id.order_shop_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);
            holder.payScore=convertView.findViewById(R.id.payScore);
            holder.showScore = convertView.findViewById(R.id.showScore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tagging the points field with this position lets the click listener find the item the
        // view currently shows, even after the view is recycled for another row.
        holder.payScore.setTag(position);
        final OrderSureModel.GoodsListBean item = items.get(position);

        // Both values are multiplied by the quantity and divided by 100 in integer arithmetic,
        // dropping the remainder: jiangli "250" with goods_number "3" gives 750/100 = 7. When
        // jiangli is set, jiangli, jiangliToatl and goods_number must all be integer strings, or
        // parseInt throws out of getView. The product is an int, so very large values can
        // overflow.
        if(item.getJiangli()!=null){
            //默认使用金额
            holder.payScore.setText(Integer.parseInt(item.getJiangli())*Integer.parseInt(item.getGoods_number())/100+"");

            holder.showScore.setText("最多使用"+ Integer.parseInt(item.getJiangliToatl())*Integer.parseInt(item.getGoods_number())/100
                    +"个");
        }else{
            // Both texts are reset here because a recycled row may still show another item's
            // values.
            holder.payScore.setText("0");
            holder.showScore.setText("最多使用0个");
        }
       item.getAward_rate();


        holder.goods_name.setText(item.getGoods_name());
        // Without a price, a fixed zero string is shown instead of going through MoneyTool.
        if(item.getPrice()!=null){
            holder.goods_price.setText(MoneyTool.getLocalMoney(item.getPrice()));
        }else{
            holder.goods_price.setText("¥ 0.0");
        }

        holder.order_shop_size.setText(item.getProty());
        // Quantity gets an "x" prefix, so goods_number "2" becomes "x2".
        holder.order_shop_num.setText("x"+item.getGoods_number());


        // Only the first comma-separated URL is loaded, and error() shows default2 if it fails. A
        // null image string throws inside the try, and the image view then shows upload_photo.
        try {
            //封面
            String[] coverList = item.getImages().split(",");
            if (coverList != null) {
                Glide.with(context)
                        .load(coverList[0])
                        .apply(RequestOptions.centerCropTransform().error(R.mipmap.default2))
                        .into(holder.goods_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing first cancels any Glide request still pending on this recycled view, so a
            // late load cannot replace the fallback image.
            Glide.with(context).clear(holder.goods_img);
            holder.goods_img.setImageResource(R.mipmap.upload_photo);
        }

        holder.payScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the view tag rather than the captured parameter; the
                // two match because the tag is reset on every bind.
                int position = (int) view.getTag();
                final OrderSureModel.GoodsListBean goods = items.get(position);
                EventBus.getDefault().post(new TakeOrderEvent(position,goods));
            }
        });

        return convertView;
    }

    //接口回调
    private TakeListener mListener=null;

    /**
     * Holds one listener and replaces any earlier one; the clicks in getView report through
     * EventBus, not through this listener.
     */
    public void registerListener(TakeListener listener) {
        mListener = listener;
    }
    public interface TakeListener {
        void onAlert(int position, GoodsModel.GoodsBean goodsBean);
    }




}
