/*
 * Binds a product's service tags to grid cells that show an icon and a tag name. Recycled cells
 * are reused through a ViewHolder kept in the view's tag. Each icon is loaded by Glide.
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
import hk.m4s.cheyitong.model.GoodModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品服务标签：图标与标签名
 */
public class TagGirdAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which the adapter reads directly.
     */
    public List<GoodModel.TagListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public TagGirdAdapter(Context context, List<GoodModel.TagListBean> list) {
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
            convertView = inflater.inflate(R.layout.item_tag_gird, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.tips_name = (TextView) convertView.findViewById(R.id.tips_name);
            convertView.setTag(holder);
        } else {
            // A recycled cell already holds its icon and name views.
            holder = (ViewHolder) convertView.getTag();
        }
        GoodModel.TagListBean model = list.get(position);
        holder.tips_name.setText(model.getTag_name());
        try {
            // The icon is fitted whole. select_yes shows while loading and when the load fails.
            Glide.with(context).load(model.getTag_image())
                    .apply(RequestOptions.fitCenterTransform().placeholder(R.mipmap.select_yes).error(R.mipmap.select_yes))
                    .into(holder.img);
        } catch (Exception e) {
            // Exceptions while starting the load are only printed, so the cell is still returned
            // with its name set.
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView tips_name;
    }
}
