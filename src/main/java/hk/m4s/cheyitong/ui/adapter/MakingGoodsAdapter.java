/*
 * Lists MakingModel goods with name, current price, struck-through original price, coupon text and
 * image. list_item_marking_goods is inflated only when no recycled row is offered, and its views
 * are kept in a ViewHolder stored in the row tag. Each price, and the coupon, is set in both its
 * null and non-null branches, so a recycled row never keeps an older item's value. Image loads go
 * through Glide with a fallback drawable on error.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MakingModel;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.ArrayList;
import java.util.List;

public class MakingGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty ArrayList is replaced by the constructor's list. The field is public, so callers
     * can also swap the list and then refresh.
     */
    public List<MakingModel> list = new ArrayList<>();
    LayoutInflater inflater; 
    public MakingGoodsAdapter(Context dwCarModeDetailsActivity, List<MakingModel> modelList) {
        this.context = dwCarModeDetailsActivity;
        this.list = modelList;
        inflater = LayoutInflater.from(dwCarModeDetailsActivity);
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
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_marking_goods, parent, false);
            holder.goods_name =  convertView.findViewById(R.id.goods_name);
            holder.goods_price =  convertView.findViewById(R.id.goods_price);
            holder.goods_old_price =  convertView.findViewById(R.id.goods_old_price);
            holder.goods_img =  convertView.findViewById(R.id.goods_img);
            holder.show_img =  convertView.findViewById(R.id.show_img);
            holder.goodsCoupon =  convertView.findViewById(R.id.goodsCoupon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MakingModel item = list.get(position);
        holder.goods_name.setText(item.getGoodsName());
        if (item.getGoodsPrice() != null){
            holder.goods_price.setText(MoneyTool.getLocalMoney(item.getGoodsPrice()));
        }else {
            // A null price shows a fixed zero amount instead of the recycled row's previous price.
            holder.goods_price.setText("¥ 0.0");
        }
        // OR-ing the strike-through flag keeps the paint's other flags. Repeating it on every bind
        // has no further effect.
        holder.goods_old_price.getPaint().setFlags(holder.goods_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (item.getGoodsPriceOld() != null){
            holder.goods_old_price.setText("原价:"+MoneyTool.getLocalMoney(item.getGoodsPriceOld()));
        }else {
            // The old price gets the same zero fallback as the current price, with its label
            // prefix.
            holder.goods_old_price.setText("原价:¥ 0.0");
        }


        // A null coupon clears the coupon text.
        if (item.getCoupon() !=null){
            holder.goodsCoupon.setText( item.getCoupon());
        }else {
            holder.goodsCoupon.setText("");
        }

        try {
            // Whatever URL the model holds is loaded into the recycled ImageView, with default2
            // shown if the load fails.
            Glide.with(context).load(item.getGoodsImg()).apply(RequestOptions
                    .centerCropTransform().error(R.mipmap.default2)).into(holder.goods_img);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    public static class ViewHolder {
        TextView goods_name;
        TextView goods_price;
        TextView goods_old_price;
        ImageView goods_img;
        ImageView show_img;
        TextView goodsCoupon;
    }


}
