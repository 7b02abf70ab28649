/*
 * Binds a list of group-buying goods beans to ListView rows. Each row shows the goods name, the
 * vote price and the sale price (both formatted by MoneyTool), a group count and the first of the
 * goods images. Rows are recycled through a ViewHolder kept in the row's tag. The row's button
 * carries its position as a tag, and a click reads that position back to look up the bean and open
 * AssembleEventActivity. The list is stored by reference, so callers that change it must call
 * notifyDataSetChanged afterwards.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AssmbleModel;
import hk.m4s.cheyitong.ui.assemble.AssembleEventActivity;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

/**
 * 拼团列表
 */
public class AssmbleListAdapter extends BaseAdapter {
    String flags;
    ListView listView;
    Bitmap bi = null;
    /**
     * getCount calls size on this list directly, so it must be non-null before the adapter is
     * attached to a list view.
     */
    public List<AssmbleModel.GroupBuyingListBean> list;
    private LayoutInflater flater;
    private Context context;
    private ProgressDialog progress;

    public AssmbleListAdapter(Context con, List<AssmbleModel.GroupBuyingListBean> list2) {
        this.context = con;
        this.list = list2;
        this.flater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int location) {
        return this.list.get(location);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row: it is inflated and its child views are looked up
        // once and cached in a holder. Otherwise the holder stored in the recycled row's tag is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.flater.inflate(R.layout.list_item_assemble, null);
            holder.assableOldPrice = (TextView) convertView.findViewById(R.id.assableOldPrice);
            holder.assembleImg = (ImageView) convertView.findViewById(R.id.assembleImg);
            holder.assablePrice = (TextView) convertView.findViewById(R.id.assablePrice);
            holder.goAssable = (TextView) convertView.findViewById(R.id.goAssable);
            holder.assembleName = (TextView) convertView.findViewById(R.id.assembleName);
            holder.assableNum = (TextView) convertView.findViewById(R.id.assableNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is written to the button's tag on every bind. The click listener reads the
        // tag when the click happens, so a recycled button opens the bean it currently shows.
        holder.goAssable.setTag(position);
        if (this.list != null) {
            AssmbleModel.GroupBuyingListBean model = (AssmbleModel.GroupBuyingListBean) this.list.get(position);
            holder.assembleName.setText(model.getGoods_name());
            holder.assablePrice.setText(MoneyTool.getLocalMoney(model.getVote_price()));
            holder.assableOldPrice.setText(MoneyTool.getLocalMoney(model.getGoods_sale_price()));
            // Concatenating with "" passes a String to setText, so the count is shown as text and
            // never taken as a resource id.
            holder.assableNum.setText("" + model.getGroup_buying_num());
            try {
                if (model.getImages() != null) {
                    // The images value is split on commas and only the first part is loaded. For
                    // example, "a.jpg,b.jpg" loads "a.jpg". The image is centre-cropped, and
                    // default1 is shown if the load fails.
                    Glide.with(context).load(model.getImages().split(",")[0])
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.mipmap.default1))
                            .into(holder.assembleImg);
                } else {
                    // Clearing first cancels any load still pending on a recycled ImageView, so it
                    // cannot later overwrite the default image set next.
                    Glide.with(context).clear(holder.assembleImg);
                    holder.assembleImg.setImageResource(R.mipmap.default1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        holder.goAssable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The bean is looked up in the list at click time, so it reflects the list as it
                // is when the user taps.
                AssmbleModel.GroupBuyingListBean model = list.get(position);
                Intent intent = new Intent(AssmbleListAdapter.this.context, AssembleEventActivity.class);
                // Appending "" makes the extra a String. showType is always sent as "1" from this
                // list.
                intent.putExtra("goods_id", model.getVote_goods_garage_id() + "");
                intent.putExtra("showType", "1");
                AssmbleListAdapter.this.context.startActivity(intent);

            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout header;
        public TextView assableOldPrice;
        public TextView goAssable;
        public ImageView assembleImg;
        public TextView assablePrice;
        public TextView assembleName;
        public TextView assableNum;
        public TextView tuanText;
    }
}
