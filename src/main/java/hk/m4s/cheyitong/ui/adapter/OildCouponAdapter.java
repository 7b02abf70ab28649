/*
 * Lists fuel coupons for sale, each row with price, name, remark and a buy button. The button's
 * tag holds the row position. Its click listener, set again on each bind, checks for a stored
 * login token before opening OrderOildActivity with the chosen coupon as the "model1" extra.
 * Without a token only a login toast appears.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildCardModel;
import hk.m4s.cheyitong.ui.gift.OrderOildActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OildCouponAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument; the empty list only holds until construction finishes.
     */
    public List<OildCardModel.ListBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public OildCouponAdapter(Context context,
                             List<OildCardModel.ListBean> l) {
        this.context = context;
        this.list = l;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_olidcard,
                    parent, false);
            holder.oildPrice = convertView.findViewById(R.id.oildPrice);
            holder.oildComment = convertView.findViewById(R.id.oildComment);
            holder.buyNow = convertView.findViewById(R.id.buyNow);
            holder.oildName = convertView.findViewById(R.id.oildName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag is refreshed on every bind so a recycled button points at the row it now shows.
        holder.buyNow.setTag(position);

        final OildCardModel.ListBean m = list.get(position);

        // The coupon money is concatenated into a string first, so the formatter always receives
        // text, whatever type the getter returns.
        holder.oildPrice.setText(MoneyTool.getLocalMoney(m.getGas_coupon_money() + ""));
        holder.oildName.setText(m.getGas_coupon_name());

        holder.oildComment.setText(m.getRemarkStr());

        holder.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();

                // A null or empty token counts as logged out, and the user only sees a toast.
                if (SharedPreferencesUtils.getSharedPreferences(Constant.token, "") == null || SharedPreferencesUtils.getSharedPreferences(Constant.token, "").equals("")) {
                    ToastUtil.toasts(context, "请登录");
                } else {
                    // The item is looked up by the tagged position at click time rather than taken
                    // from the bind-time variable.
                    OildCardModel.ListBean model = list.get(p);
                    Intent it = new Intent(context, OrderOildActivity.class);
                    it.putExtra("model1", model);
                    context.startActivity(it);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView oildPrice;
        TextView oildComment;
        TextView oildName;
        TextView buyNow;
        private LinearLayout show_tips;
    }
}
