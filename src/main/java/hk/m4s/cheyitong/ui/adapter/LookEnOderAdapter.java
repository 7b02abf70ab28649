/*
 * Lists the goods of one order with an evaluate button and a second action button per row, and
 * starts other screens when they are clicked. getView inflates list_item_look_en once per new row,
 * fills the name, price, spec and first image, and styles the evaluate button from the item's
 * evaluate value. Both buttons carry their row position in their tag. The click listeners read
 * that position back and look up the item in items at click time, instead of capturing the bound
 * item. The public orderId field is set by callers, and only the second button's intent reads it.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OrderDetailModel;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

public class LookEnOderAdapter extends BaseAdapter {
    private Context context;
    public List<OrderDetailModel.GoodsInfoBean> items;
    /**
     * Must be assigned before the second button is clicked; until then the intent carries a null
     * orderId.
     */
    public String orderId;

    public LookEnOderAdapter(Context context,List<OrderDetailModel.GoodsInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder Vh;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // With a null parent, the layout_* attributes on the layout's root are ignored, which
            // is what the SuppressLint annotation above covers.
            view = layoutInflater.inflate(R.layout.list_item_look_en, null);
            Vh = new ViewHolder();
            Vh.order_shop_name = (TextView) view
                    .findViewById(R.id.order_shop_name);
            Vh.order_shop_price = (TextView) view
                    .findViewById(R.id.order_shop_price);
            Vh.order_shop_size = (TextView) view
                    .findViewById(R.id.order_shop_size);
            Vh.order_shop_num = (TextView) view
                    .findViewById(R.id.order_shop_num);
            Vh.order_shop_fan = (TextView) view
                    .findViewById(R.id.order_shop_fan);
            Vh.order_shop_img = (ImageView) view
                    .findViewById(R.id.order_shop_img);
            Vh.showL = (LinearLayout) view
                    .findViewById(R.id.showL);
            Vh.enBtn = (Button) view
                    .findViewById(R.id.enBtn);
            Vh.butbtn = (Button) view.findViewById(R.id.butbtn);
            view.setTag(Vh);
        } else {
            view = convertView;
            Vh = (ViewHolder) view.getTag();
        }

        // Both tags are rewritten on every bind because a recycled row can move to a new position.
        // The listeners depend on these tags to find their item.
        Vh.enBtn.setTag(position);
        Vh.butbtn.setTag(position);



        final OrderDetailModel.GoodsInfoBean item = items.get(position);

        // A null item skips all binding here, so a recycled row keeps the texts and image it last
        // showed.
        if (item != null) {

                if (item.getGood_name()!=null)
                    Vh.order_shop_name.setText(item.getGood_name());
                else
                    Vh.order_shop_name.setText("");

                Vh.order_shop_price.setText(MoneyTool.getLocalMoney(item.getGood_price()));
                Vh.order_shop_size.setText(item.getGood_spec());

                // -1 gives the orange button labelled 我要评价; any other value gives the gray one
                // labelled 已评价. The click handler below checks the same -1 value.
                if (item.getEvaluate() == -1) {
                    Vh.enBtn.setBackgroundResource(R.drawable.btn_ye_corn);
                    Vh.enBtn.setTextColor(Color.parseColor("#fe9c00"));
                    Vh.enBtn.setText("我要评价");
                } else {
                    Vh.enBtn.setBackgroundResource(R.drawable.btn_gray_corn);
                    Vh.enBtn.setTextColor(Color.parseColor("#cccccc"));
                    Vh.enBtn.setText("已评价");
                }

                try {
                    String imgu= item.getGood_img();
                    if(imgu != null){
                        // good_img can hold several comma-separated URLs, and only the first is
                        // loaded: "a.jpg,b.jpg" loads a.jpg.
                        String[] d = imgu.split(",");
                          Glide.with(context).load(d[0]).apply(RequestOptions.centerCropTransform().error(R.mipmap.default1)).into(Vh.order_shop_img);
                     } else {
                        // Clearing cancels any load still pending for this recycled ImageView, so
                        // it cannot replace the placeholder after it is set.
                        Glide.with(context).clear(Vh.order_shop_img);
                        Vh.order_shop_img.setImageResource(R.mipmap.upload_photo);
                     }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

            // A new listener is attached on each bind. It takes its item from the button tag, not
            // from the item captured in this call.
            Vh.enBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos =(int)view.getTag();
                    final OrderDetailModel.GoodsInfoBean item =items.get(pos);
                    // Only an item that has not been evaluated (-1) opens OrderEnActivity. Clicks
                    // on the gray button do nothing.
                    if (item != null && item.getEvaluate() == -1) {
                        // 去评价
                        Intent enOder = new Intent(context, OrderEnActivity.class);
                        enOder.putExtra("img", item.getGood_img());
                        enOder.putExtra("goodsName", item.getGood_name());
                        enOder.putExtra("goodsId", item.getGood_id()); // 商品id
                        enOder.putExtra("orderId", item.getOrder_id()); // 订单id
                        enOder.putExtra("ids", item.getId()); // 主键ID
                        enOder.putExtra("type", "6");
                        enOder.putExtra("enPrice", item.getGood_price());
                        enOder.putExtra("orderSize", item.getGood_spec());
                        // Appending "" makes the extra a String, so an id of 12 is sent as "12".
                        enOder.putExtra("evaluate_id", item.getEvaluate_id() + "");
                        context.startActivity(enOder);

                    }
                }
            });

            Vh.butbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos =(int)view.getTag();
                    final OrderDetailModel.GoodsInfoBean item =items.get(pos);
                    // This button acts only when evaluate is 0, a different value from the -1 the
                    // evaluate button needs. For a -1 item this click does nothing.
                    if (item != null && item.getEvaluate() == 0) {
                        Intent enOder = new Intent(context, OderTuiActivity.class);
                        enOder.putExtra("goodsDetails", item.getDetails());
                        // Uses the adapter-wide orderId field, not the item's own order id that
                        // the evaluate intent sends.
                        enOder.putExtra("orderId", orderId); // 订单id
                        enOder.putExtra("type", "6");
                        context.startActivity(enOder);
                    }
                }
            });



        return view;
    }


    /**
     * Holds the row's view lookups, cached in the row tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView order_shop_name;
        TextView order_shop_price;
        TextView order_shop_size;
        TextView order_shop_num;
        TextView order_shop_fan;
        TextView order_shop_time;
        ImageView order_shop_img;
        Button pay_btn;
        LinearLayout showL;
        Button enBtn;
        Button butbtn;
    }

}
