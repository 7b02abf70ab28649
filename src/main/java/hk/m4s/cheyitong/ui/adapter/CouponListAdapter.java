/*
 * Shows the coupons attached to a goods item as rows of amount, name, validity period and rule
 * text. Rows are recycled through a ViewHolder kept in the view's tag. The validity text is built
 * with AppTools helpers, and which helpers are used depends on the coupon's put_type.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import framework.utils.AppTools;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodModel;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    private Context context;
    public List<GoodModel.CouponListBean> list;
    private LayoutInflater flater;
    public CouponListAdapter(Context c,List<GoodModel.CouponListBean> list) {
        this.context=c;
        this.list=list;
        flater=LayoutInflater.from(c);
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
        // The row id is the row's position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            // The row is inflated without a parent, so it is not attached here, and the list view
            // adds it once getView returns.
            convertView=flater.inflate(R.layout.list_item_coupons,null);
            holder.couponPrice=(TextView) convertView.findViewById(R.id.couponPrice);
            holder.couponName=(TextView) convertView.findViewById(R.id.couponName);
            holder.couponTime=(TextView) convertView.findViewById(R.id.couponTime);
            holder.couponRule=(TextView) convertView.findViewById(R.id.couponRule);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        if(list!=null){
            GoodModel.CouponListBean model=list.get(position);
            // Only the amount follows the yuan sign here, so a coupon_money of 5 reads "¥5".
            holder.couponPrice.setText("¥"+model.getCoupon_money());
            holder.couponName.setText(model.getCoupon_name());
            // For put_type 1 the validity runs from first_time to end_time. For other types the
            // end comes from AppTools.changeTimes(end_time, limit_time), and only when first_time
            // is non-null. Otherwise couponTime is cleared.
            if (model.getPut_type()==1){
                // For put_type 1 both ends are formatted by AppTools.getStrTimes, giving "有效期A至B"
                // for formatted times A and B.
                holder.couponTime.setText("有效期"+ AppTools.getStrTimes(model.getFirst_time())+"至"+AppTools.getStrTimes(model.getEnd_time()));
            }else if(model.getFirst_time()!=null){
                holder.couponTime.setText("有效期"+ AppTools.getStrTimes(model.getFirst_time())+"至"+AppTools.changeTimes(model.getEnd_time(),model.getLimit_time()));
            }else{
                holder.couponTime.setText("");
            }

            // The rule text comes from title2 and is set on each bind, which overwrites whatever
            // rule a recycled row showed.
            holder.couponRule.setText(model.getTitle2());
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView couponName;
        public TextView couponRule;
        public TextView couponTime;
        public TextView couponPrice;
    }
}
