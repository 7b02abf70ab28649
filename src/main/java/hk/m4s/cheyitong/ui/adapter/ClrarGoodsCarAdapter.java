/*
 * Binds a list of GoodsCarModel.ListBean items to rows that show a goods name, a price and one
 * picture, for use inside GoodsCarActivity. The constructor keeps the list reference it is given,
 * and getCount and getView read that list directly on every call. Each row keeps its child views
 * in a ViewHolder stored as the view's tag so recycled rows skip the lookups. The picture is
 * loaded by Glide, and any failure during that step is printed rather than thrown.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.ui.shop.GoodsCarActivity;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class ClrarGoodsCarAdapter extends BaseAdapter {
    public List<GoodsCarModel.ListBean> list = new ArrayList<>();
    GoodsCarActivity context;
    LayoutInflater inflater;
    /**
     * Holds the list size taken once in the constructor. getCount reads the list itself, so this
     * value does not follow later changes to the list.
     */
    int counts;

    public ClrarGoodsCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> lists) {
        this.context = context;
        this.list = lists;
        counts = list.size();
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        hk.m4s.cheyitong.ui.adapter.ClrarGoodsCarAdapter.ViewHolder holder;
        // A row is inflated and its children looked up only when the list view offers no recycled
        // row. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new hk.m4s.cheyitong.ui.adapter.ClrarGoodsCarAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cleargoods_car, parent,
                    false);
            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);
            holder.user_img = (ImageView) convertView.findViewById(R.id.order_shop_img);
            convertView.setTag(holder);
        } else {
            holder = (hk.m4s.cheyitong.ui.adapter.ClrarGoodsCarAdapter.ViewHolder) convertView.getTag();
        }
         GoodsCarModel.ListBean model = list.get(position);
         holder.car_shop_name.setText(model.getGoods_name());
        // The price text is the item's new price formatted by MoneyTool.getLocalMoney.
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(model.getNewPrice()));
        try {
            String img = model.getimg();
            // img may hold several URLs separated by commas, and only the first is shown, so
            // "a.jpg,b.jpg" loads a.jpg. This request skips the memory cache and shows default2
            // while loading and on error.
            if (img!=null){
                String[] imgs = img.split(",");
                RequestOptions options = RequestOptions.centerCropTransform()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.default2)
                        .error(R.mipmap.default2);
                Glide.with(context).load(imgs[0]).apply(options).into(holder.user_img);
            } else {
                // With no image, any Glide request still pending on this recycled ImageView is
                // cleared before the default is set, so a load started for an earlier row cannot
                // finish into this one.
                Glide.with(context).clear(holder.user_img);
                holder.user_img.setImageResource(R.mipmap.default2);
            }

        } catch (Exception e) {
            // A failure while setting up the image is printed, and the row is still returned with
            // its texts set.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Child views of one row. getView assigns car_shop_name, order_shop_price and user_img.
     */
    public static class ViewHolder {
        TextView car_shop_name,order_shop_size,order_shop_num,order_shop_fan,order_shop_price;
        ImageView car_shop_select,user_img;
        Button car_delete,car_update,num_reduce,num_add;
    }



}
