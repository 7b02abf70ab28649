/*
 * Shows product reviews, each row with the reviewer's name, avatar, time, remark, text and an
 * optional grid of review pictures. For each bound row with pictures, getView builds a fresh
 * EnGridViewAdapter from the item's pics value and attaches it to the row's InnerGridView. The
 * avatar is loaded by Glide with a placeholder. Rows are recycled through ViewHolder tags, and
 * each of these views is set again on every bind.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.itheima.roundedimageview.RoundedImageView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.ImageModle;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.views.InnerGridView;

import java.util.ArrayList;
import java.util.List;

public class EnGoodsAdapter extends BaseAdapter {
    public List<enValueModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    private List<ImageModle> imgs;

    public EnGoodsAdapter(Context context, List<enValueModel.ListBean> lists) {

        this.context = context;
        this.list = lists;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_en_goods, parent,
                    false);
            holder.users_name = (TextView) convertView.findViewById(R.id.users_name);
            holder.goods_times = (TextView) convertView.findViewById(R.id.goods_times);
            holder.goods_style = (TextView) convertView.findViewById(R.id.goods_style);
            holder.goods_info = (TextView) convertView.findViewById(R.id.goods_info);
            holder.user_img = (RoundedImageView) convertView.findViewById(R.id.user_img);

            holder.picsGridView = (InnerGridView) convertView.findViewById(R.id.pics);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        enValueModel.ListBean model = list.get(position);
        holder.users_name.setText(model.getAnonymousname());
        holder.goods_times.setText(model.getCommenttime());
        holder.goods_info.setText(model.getContent());
        // The remark is set only when non-null, otherwise the view is cleared.
        if (model.getRemarktext() != null) {
            holder.goods_style.setText(model.getRemarktext());
        } else {
            holder.goods_style.setText("");
        }
        //加载评论图片
        try {
            // Pictures show only when pics is neither null nor empty. In that case a new grid
            // adapter replaces the one left from the row's earlier item. Otherwise the grid is
            // hidden, so a recycled row shows no old pictures.
            if (model.getPics() != null && !model.getPics().equals("")) {
                holder.picsGridView.setVisibility(View.VISIBLE);
                // gvAdapter ends up holding the grid adapter of the most recently bound row that
                // has pictures.
                gvAdapter = new EnGridViewAdapter(context, model.getPics());
                holder.picsGridView.setAdapter(gvAdapter);
            } else {
                holder.picsGridView.setVisibility(View.GONE);
            }
            if (model.getCommentuserlogo() != null) {
                // The avatar is center-cropped, and upload_photo is shown while loading and when
                // the load fails.
                RequestOptions options = RequestOptions.centerCropTransform()
                        .placeholder(R.mipmap.upload_photo)
                        .error(R.mipmap.upload_photo);

                Glide.with(context).load(model.getCommentuserlogo()).apply(options).into(holder.user_img);
            } else {
                // Clearing the Glide request first keeps a slower load started for this row's
                // earlier item from replacing the default avatar.
                Glide.with(context).clear(holder.user_img);
                holder.user_img.setImageResource(R.mipmap.upload_photo);
            }
        } catch (Exception e) {
            // A failure in picture or avatar setup is printed, and the row is still returned with
            // its texts set.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Child views of one review row.
     */
    public class ViewHolder {
        TextView users_name, goods_style, goods_info, goods_times;
        RoundedImageView user_img;
        InnerGridView picsGridView;
    }

    /**
     * The grid adapter created last in getView, replaced on each bind of a row with pictures.
     */
    private EnGridViewAdapter gvAdapter;
}
