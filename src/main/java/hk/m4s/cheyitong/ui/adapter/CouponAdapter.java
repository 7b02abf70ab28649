/*
 * Lists the user's coupons in MyCounonActivity, each row showing amount, name, remark, validity
 * period and a state icon, plus a tips panel that folds open and shut. On every bind, the row's
 * position is written into the tags of its arrow and icon views, and the click listeners read that
 * tag. After recycling, a click still maps to the item the row now shows. Tapping the arrow flips
 * the item's showTips between "0" and "1" and redraws the list. Tapping the icon of a coupon in
 * state "0" posts a MessageChageEvent and closes the screen.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CouponModel;
import hk.m4s.cheyitong.ui.coupon.MyCounonActivity;
import hk.m4s.cheyitong.ui.event.MessageChageEvent;
import hk.m4s.cheyitong.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponAdapter extends BaseAdapter {
    public List<CouponModel.ListBean> list = new ArrayList<CouponModel.ListBean>();
    MyCounonActivity context;
    LayoutInflater inflater;

    public CouponAdapter(MyCounonActivity context, List<CouponModel.ListBean> list) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_coupon, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.couponPrice = (TextView) convertView.findViewById(R.id.couponPrice);
            viewHolder.couponSale = (TextView) convertView.findViewById(R.id.couponSale);
            viewHolder.couponImg = (ImageView) convertView.findViewById(R.id.couponImg);
            viewHolder.couponTips = (TextView) convertView.findViewById(R.id.couponTips);
            viewHolder.couponTime = (TextView) convertView.findViewById(R.id.couponTime);
            viewHolder.up = (ImageView) convertView.findViewById(R.id.up);
            viewHolder.show_tips = (LinearLayout) convertView.findViewById(R.id.show_tips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tags are rewritten on every bind because a recycled row may still carry the position
        // it showed before.
        viewHolder.up.setTag(position);
        viewHolder.couponImg.setTag(position);
        final CouponModel.ListBean model = list.get(position);
        // For a coupon_money of 10 the price reads "¥10元".
        viewHolder.couponPrice.setText("¥" + model.getCoupon_money() + "元");
        viewHolder.couponSale.setText(model.getCoupon_name());
        // "0" is usable and shows the arrow, "1" is used, and "3" gets the icon_shixiao image. Any
        // other value, or null, hides the arrow and clears the icon.
        viewHolder.up.setVisibility(View.GONE);
        // This reset matters for recycled rows: without it, a row whose state matches none of the
        // branches below would keep the previous coupon's icon and arrow.
        viewHolder.couponImg.setImageDrawable(null);
        if (model.getUse_state() != null) {
            if (model.getUse_state().equals("0")) {
                viewHolder.up.setVisibility(View.VISIBLE);
                viewHolder.couponImg.setImageResource(R.mipmap.icon_use);
            } else if (model.getUse_state().equals("1")) {
                viewHolder.couponImg.setImageResource(R.mipmap.icon_used);
                viewHolder.up.setVisibility(View.GONE);
            } else if (model.getUse_state().equals("3")) {
                viewHolder.up.setVisibility(View.GONE);
                viewHolder.couponImg.setImageResource(R.mipmap.icon_shixiao);
            }
        }
        // Remark and time are written only when present, otherwise the view is cleared.
        if (model.getRemark() != null) {
            viewHolder.couponTips.setText(model.getRemark());
        } else {
            viewHolder.couponTips.setText("");
        }
        // The period is shown only when both ends are non-null and non-empty. With first time A
        // and end time B the text is "A至B".
        if (model.getFirst_time() != null && !model.getFirst_time().equals("")
                && model.getEnd_time() != null && !model.getEnd_time().equals("")) {
            viewHolder.couponTime.setText(model.getFirst_time() + "至" + model.getEnd_time());
        } else {
            viewHolder.couponTime.setText("");
        }

        // showTips "1" opens the tips panel and shows the up arrow; any other value closes it with
        // the down arrow. The arrow's click listener flips this same value.
        if (model.getShowTips().equals("1")) {
            viewHolder.up.setImageResource(R.mipmap.up);
            viewHolder.show_tips.setVisibility(View.VISIBLE);
        } else {
            viewHolder.up.setImageResource(R.mipmap.down);
            viewHolder.show_tips.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind. The state it checks is that of the
        // coupon captured when this row was bound. For state "0" it posts MessageChageEvent(1) on
        // the default EventBus, calls AppManager's finishActivity, then finishes the host
        // activity.
        viewHolder.couponImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = (int) v.getTag();
                CouponModel.ListBean model1 = list.get(clicked);
                if ("0".equals(model.getUse_state())) {
                    EventBus.getDefault().post(new MessageChageEvent(1));
                    AppManager.getAppManager().finishActivity();
                    context.finish();
                }
            }
        });
        viewHolder.up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = (int) v.getTag();
                CouponModel.ListBean model1 = list.get(clicked);
                // Flips showTips so that "0" becomes "1" and any other value becomes "0". The item
                // is written back at its position, and notifyDataSetChanged makes getView redraw
                // the row with the panel opened or closed.
                if (model1.getShowTips().equals("0")) {
                    model1.setShowTips("1");
                } else {
                    model1.setShowTips("0");
                }
                list.set(clicked, model1);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Child views of one coupon row, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        TextView couponPrice, couponSale, couponTips, couponTime;
        private LinearLayout show_tips;
        ImageView couponImg, up;
    }

}
