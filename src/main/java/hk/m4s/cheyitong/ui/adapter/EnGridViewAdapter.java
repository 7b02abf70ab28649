/*
 * Feeds a grid of images. Each cell is one ImageModle whose getUrl result Glide loads,
 * center-cropped, into a recycled ImageView, with default2 as both the placeholder and the error
 * image.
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
import hk.m4s.cheyitong.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片九宫格
 */
public class EnGridViewAdapter extends BaseAdapter {
    public List<ImageModle> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public EnGridViewAdapter(Context context, List<ImageModle> list) {
        this.context = context;
        // Keeps the caller's list itself, so later edits to it show after notifyDataSetChanged;
        // the list must not be null, because getCount calls size on it.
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
        // Inflates once for each new cell and caches the ImageView in the tag, so recycled cells
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_en_grid_view, parent, false);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while starting the load is only printed, and the cell is still returned,
        // so one bad entry does not stop the grid from drawing.
        try {
            Glide.with(context).load(list.get(position).getUrl())
                    .apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.default2).error(R.mipmap.default2))
                    .into(holder.img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
