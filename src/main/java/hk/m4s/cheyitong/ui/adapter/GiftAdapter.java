/*
 * Binds gift items to grid cells that show a picture, a name and a price. Recycled cells are
 * reused through a ViewHolder kept in the view's tag. The layout to inflate is held in a field, so
 * a subclass can swap it in its constructor and bind its own extra views on top of the cells built
 * here.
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
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品格子：图片、名称、价格
 */
public class GiftAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the list it is given, so the adapter reads that same list
     * object. Edits to it show once notifyDataSetChanged is called.
     */
    public List<GiftModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Package-visible so GiftHotAdapter can replace it before any row is inflated. Any layout put
     * here must contain goods_img, goods_name and goods_price, because getView looks all three up.
     */
    int layout = R.layout.item_gift;

    public GiftAdapter(Context context, List<GiftModel.ListBean> list) {
        this.context = context;
        this.list = list;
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(layout, parent, false);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder, so the three lookups run only once per
            // inflated view.
            holder = (ViewHolder) convertView.getTag();
        }
        GiftModel.ListBean model = list.get(position);
        holder.goods_name.setText(model.getGoods_name());
        // The price is turned into text before MoneyTool formats it for display.
        holder.goods_price.setText(MoneyTool.getLocalMoney(model.getPrice() + ""));
        try {
            // images 为逗号分隔的多张图，只显示第一张
            String img = model.getImages() == null ? null : model.getImages().split(",")[0];
            // Glide gets the first URL, or null when there are no images. Failures and the wait
            // both show default2.
            Glide.with(context).load(img)
                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                    .into(holder.goods_img);
        } catch (Exception e) {
            // Any exception while setting up the load is only printed, so the row still returns
            // with its name and price filled.
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView goods_img;
        TextView goods_name;
        TextView goods_price;
    }
}
