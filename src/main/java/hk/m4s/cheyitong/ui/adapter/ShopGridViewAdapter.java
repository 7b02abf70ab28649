/*
 * Shows one page of the shop's category list in a grid. It does not copy the list: it holds the
 * whole list plus a page number and page size, and turns each in-page position into an index in
 * the full list. Several adapters can therefore share one list, one per page.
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
import hk.m4s.cheyitong.model.ShopModel;

import java.util.List;

/**
 * 商城分类翻页中的一页：显示list中第page页的pageSize个分类
 */
public class ShopGridViewAdapter extends BaseAdapter {
    private List<ShopModel.ListGoodsTypeBean> list;
    private Context context;
    private LayoutInflater inflater;
    private int page;
    private int pageSize;

    public ShopGridViewAdapter(Context context, List<ShopModel.ListGoodsTypeBean> list, int page, int pageSize) {
        this.context = context;
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Count of items left on this page, capped at pageSize and never below zero. With 10 items
        // and pageSize 8: page 0 gives 8, page 1 gives 2, and page 2 gives max(0, -6) = 0.
        return Math.max(0, Math.min(pageSize, list.size() - page * pageSize));
    }

    @Override
    public Object getItem(int i) {
        // Position 3 on page 1 with pageSize 8 reads list index 11.
        return list.get(i + page * pageSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's index in the full list, not its place on the page.
        return i + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shop_grid_view, parent, false);
            holder.grid_img = (ImageView) convertView.findViewById(R.id.grid_img);
            holder.grid_name = (TextView) convertView.findViewById(R.id.grid_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Goes through getItem so the page offset is applied.
        ShopModel.ListGoodsTypeBean model = (ShopModel.ListGoodsTypeBean) getItem(position);
        holder.grid_name.setText(model.getName());
        try {
            // The icon is fitted without cropping. device_list_no_img shows while loading and on
            // failure.
            Glide.with(context).load(model.getIcon())
                    .apply(RequestOptions.fitCenterTransform().placeholder(R.mipmap.device_list_no_img).error(R.mipmap.device_list_no_img))
                    .into(holder.grid_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView grid_img;
        TextView grid_name;
    }
}
