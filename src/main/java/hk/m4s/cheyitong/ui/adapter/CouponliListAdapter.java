/*
 * Lists the coupons a user can pick while confirming an order in OrderSuresActivity, each row with
 * name, amount, validity and a select button. The adapter only draws the choice: the public flag
 * names the selected position and decides which button image each row gets. A button tap passes
 * its row position to the activity's selectCoupon. The adapter itself does not change flag when a
 * button is tapped.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OrderSureModel;
import hk.m4s.cheyitong.ui.shop.OrderSuresActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponliListAdapter extends BaseAdapter {
    List<OrderSureModel.ListBean>list=new ArrayList<>();
    /**
     * Selected position. -1 matches no row, so no coupon starts as chosen.
     */
    public int flag=-1;
    OrderSuresActivity context;
    LayoutInflater inflater;

    public CouponliListAdapter(OrderSuresActivity context, List<OrderSureModel.ListBean> lists) {
        this.context=context;
        this.list=lists;
        inflater=LayoutInflater.from(context);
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
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.list_item_coupon_select, parent,   false);
            viewHolder=new ViewHolder();
            viewHolder.jiangli_name=(TextView) convertView.findViewById(R.id.jiangli_name);
            viewHolder.jiangli_money=(TextView) convertView.findViewById(R.id.jiangli_money);
            viewHolder.jiangli_time=(TextView) convertView.findViewById(R.id.jiangli_time);
            viewHolder.jiangli_on=(Button) convertView.findViewById(R.id.jiangli_on);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // The button's tag is rewritten on each bind, so the click handler reports the position
        // this recycled row now shows.
        viewHolder.jiangli_on.setTag(position);
        OrderSureModel.ListBean couponModel = list .get(position);
        try{
            viewHolder.jiangli_name.setText(couponModel.getCoupon_name());
            viewHolder.jiangli_money.setText(couponModel.getCoupon_money()+"元");
            // For first time A and end time B the text reads "A至B有效到期". Because of string
            // concatenation, a null value appears as the text "null".
            viewHolder.jiangli_time.setText(couponModel.getFirst_time()+"至"+couponModel.getEnd_time()+"有效到期");
            // The row equal to flag gets the choiced image and every other row gets un_choice, so
            // at most one row looks selected.
            if(flag==position){
                viewHolder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            }else{
                viewHolder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        viewHolder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked=(int)v.getTag();
                // Only the position is handed over, and any change to flag or the list is left to
                // selectCoupon.
                context.selectCoupon(clicked);
            }
        });

        return convertView;
    }




    static class ViewHolder {
        TextView jiangli_name,jiangli_money,jiangli_time;
        Button jiangli_on;
    }

}
