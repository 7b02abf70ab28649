/*
 * Shows a list of OrderPaymentModel.GoodslistBean items as goods rows with a name, a price and the
 * first picture, using the list_item_goods layout. It only displays data: there are no click
 * handlers and nothing is changed. Rows are recycled through a ViewHolder stored in each row's
 * tag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class GoodsLikeAdapter extends BaseAdapter {
    Context context;

    /**
     * The constructor swaps in the caller's list, so the adapter shows whatever that list holds
     * when the view is next redrawn.
     */
    public List<OrderPaymentModel.GoodslistBean> list = new ArrayList<>();
    LayoutInflater inflater;


    /**
     * 通过构造函数传递进来数据，赋值给全局的list
     */
    public GoodsLikeAdapter(Context context, List<OrderPaymentModel.GoodslistBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A fresh row inflates list_item_goods and caches its views; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // 根据自定义的Item布局加载布局
            convertView = inflater.inflate(R.layout.list_item_goods, parent, false);

            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.show_img = (ImageView) convertView.findViewById(R.id.show_img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //把数据显示出来
        final OrderPaymentModel.GoodslistBean info = list.get(position);
        holder.goods_name.setText(info.getGoods_name());
        // A null price shows the fixed text "¥ 0.0" instead of a formatted amount.
        if (info.getPrice() != null) {
            holder.goods_price.setText(MoneyTool.getLocalMoney(info.getPrice()));
        } else {
            holder.goods_price.setText("¥ 0.0");
        }
        // Image failures are caught and printed so the row still shows its name and price.
        try {
            String img = info.getImages();
            if (img != null) {
                // Only the first comma-separated URL is loaded. For example, "a.jpg,b.jpg" gives
                // a.jpg. A null images value shows default2.
                String[] arr = img.split(",");
                // Center-cropped, memory cache skipped, with default2 as both placeholder and
                // error image.
                Glide.with(context).load(arr[0])
                        .apply(new RequestOptions().centerCropTransform()
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.default2)
                                .error(R.mipmap.default2)).into(holder.goods_img);
            } else {
                // Cancels any load pending on this reused view before the default picture is set.
                Glide.with(context).clear(holder.goods_img);
                holder.goods_img.setImageResource(R.mipmap.default2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a row's views so recycled rows are rebound without findViewById.
     */
    public static class ViewHolder {
        TextView goods_name;
        TextView goods_price;


        ImageView goods_img;
        ImageView show_img;

    }
}
