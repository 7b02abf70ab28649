/*
 * Shows hot gifts as list rows by reusing GiftAdapter's binding with the item_gift_hot layout,
 * then filling the row's extra subtitle view.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;

import java.util.List;

/**
 * 热门礼品列表：图片、名称、副标题、价格
 */
public class GiftHotAdapter extends GiftAdapter {

    public GiftHotAdapter(Context context, List<GiftModel.ListBean> list) {
        super(context, list);
        // Set right after super, before any getView call, so every row is inflated from the hot
        // layout.
        layout = R.layout.item_gift_hot;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent binds image, name and price. The subtitle view is looked up on each call
        // because the parent's ViewHolder has no field for it.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.goods_info)).setText(list.get(position).getVice_title());
        return view;
    }
}
