/*
 * Shows one brand image per GridModel. Each image is loaded by Glide, centre-cropped, with
 * default1 shown on error, and rows are recycled through a tagged ViewHolder.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GridModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 品牌展示
 */

public class BrandGoodsAdapter extends BaseAdapter {
    public List<GridModel> list = new ArrayList<GridModel>();
    Context context;

    LayoutInflater inflater;


    public BrandGoodsAdapter(Context context, List<GridModel> list){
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent and false gives the row the parent's layout parameters
            // without attaching it; the list view attaches it itself.
            convertView = inflater.inflate(R.layout.list_item_brand, parent,false);
            viewHolder.goods_name = (ImageView) convertView.findViewById(R.id.goods_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GridModel bean = list.get(position);
        try {
            String image = bean.getImage();
            // A null image skips the load and clears the view, so a recycled view does not keep the
            // earlier image.
            if (image != null) {
                Glide.with(context).load(image)
                        .apply(RequestOptions.centerCropTransform()
                                .error(R.mipmap.default1))
                        .into(viewHolder.goods_name);
            } else {
                Glide.with(context).clear(viewHolder.goods_name);
                viewHolder.goods_name.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView goods_name;
    }
}
