/*
 * Binds a list of MyOrderModel orders to rows of list_item_my_cassify_order. Each row shows time,
 * name, price, size, count and total, and Glide loads the picture. The order's state string, with
 * state "3" further split by getPaySate, then picks the status text, its colour, and the labels
 * and visibility of the buttons. Each button carries its list position as a view tag, and its
 * click listener reads that tag back, looks the order up in items again and starts an order
 * activity chosen by the same state values, passing the order as the "model" extra. Rows are
 * recycled through a ViewHolder, so any view a branch leaves unset keeps whatever an earlier order
 * showed.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.MyOrderModel;
import hk.m4s.cheyitong.ui.order.CancalOrderActivity;
import hk.m4s.cheyitong.ui.order.OderDetailActivity;
import hk.m4s.cheyitong.ui.order.OderReturnGoodsActivity;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderEnActivity;
import hk.m4s.cheyitong.ui.order.OrderSmSActivity;
import hk.m4s.cheyitong.ui.order.RefundSucessActivity;
import hk.m4s.cheyitong.ui.order.ReturnGoodsHandleActivity;
import hk.m4s.cheyitong.ui.order.ReturnGoodsSucessActivity;
import hk.m4s.cheyitong.ui.order.UserReturnGoodsActivity;
import hk.m4s.cheyitong.utils.MoneyTool;

import java.util.List;

/**
 * 订单列表适配器
 *
 **/
public class MyCassifyOderAdapter extends BaseAdapter {


    /**
     * Used to inflate rows, to give Glide its lifecycle and to start every activity the buttons
     * open.
     */
    private Context context;
    /**
     * Listeners index this list by the tagged position when clicked, not when bound, so replacing
     * or reordering it changes which order a click opens.
     */
    public List<MyOrderModel> items;

    public MyCassifyOderAdapter(Context context, List<MyOrderModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a freshly inflated row view rather than the model: passing a null convertView
        // makes getView take its inflate branch on every call.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        // Views are looked up once per inflated row and kept in the tag; a recycled row gets its
        // holder back from the tag instead of searching again.
        if (convertView == null) {
            // Inflated without a parent, which the SuppressLint on this method covers.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_cassify_order, null);
            vh = new ViewHolder();

            vh.order_shop_time = convertView.findViewById(R.id.order_shop_time);
            vh.order_shop_state = convertView.findViewById(R.id.order_shop_state);
            vh.order_shop_name = convertView.findViewById(R.id.order_shop_name);
            vh.order_shop_price = convertView.findViewById(R.id.order_shop_price);
            vh.order_shop_size = convertView.findViewById(R.id.order_shop_size);
            vh.order_shop_num = convertView.findViewById(R.id.order_shop_num);
            vh.order_shop_fan = convertView.findViewById(R.id.order_shop_fan);
            vh.order_shop_buynum = convertView.findViewById(R.id.order_shop_buynum);
            vh.order_shop_totlaprice = convertView.findViewById(R.id.order_shop_totlaprice);
            vh.cancle_order = convertView.findViewById(R.id.cancle_order);
            vh.cancle_huan = convertView.findViewById(R.id.cancle_huan);

            vh.order_shop_img = convertView.findViewById(R.id.order_shop_img);

            vh.pay_btn = convertView.findViewById(R.id.pay_btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        // Tags must be set on every bind, because a recycled row may now stand at another position
        // and the listeners rely on the tag alone.
        vh.cancle_order.setTag(position);

        vh.pay_btn.setTag(position);

        vh.cancle_huan.setTag(position);

        MyOrderModel wmModel = items.get(position);
        vh.order_shop_time.setText(wmModel.getTime());

        vh.order_shop_name.setText(wmModel.getName());

        // Money fields go through MoneyTool.getLocalMoney for display rather than being shown raw.
        vh.order_shop_price.setText(MoneyTool.getLocalMoney(wmModel.getPrice()));

        vh.order_shop_size.setText(wmModel.getSize());
        // For example, a buy count of 2 is shown as "x2".
        vh.order_shop_num.setText("x" + wmModel.getBuyNum());
        vh.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(wmModel.getActual_money()));
        // A failure while loading is caught and printed, so the row still gets its status and
        // buttons; the upload_photo image is shown while loading and on error.
        try {
            Glide.with(context).load(wmModel.getImg())
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.mipmap.upload_photo)
                            .error(R.mipmap.upload_photo)).into(vh.order_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getState() must not be null, since equals is called on it. State "1" is awaiting
        // payment: both pay and cancel are shown, and cancle_huan is hidden.
        if (wmModel.getState().equals("1")) {
            vh.pay_btn.setVisibility(View.VISIBLE);
            vh.cancle_order.setVisibility(View.VISIBLE);
            vh.cancle_huan.setVisibility(View.GONE);

            vh.order_shop_state.setText("等待付款");
            vh.order_shop_state.setTextColor(Color.parseColor("#fe9c00"));
            vh.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
            vh.cancle_order.setTextColor(Color.parseColor("#fe9c00"));

            vh.cancle_order.setText("取消订单");
            vh.pay_btn.setText("付款");

        } else if (wmModel.getState().equals("2")) {
            // State "2" is paid but not shipped: cancel and cancle_huan are shown, and the pay
            // button is hidden.
            vh.cancle_huan.setVisibility(View.VISIBLE);
            vh.order_shop_state.setText("已付款未发货");
            vh.order_shop_state.setTextColor(Color.parseColor("#fe9c00"));
            vh.cancle_order.setVisibility(View.VISIBLE);
            vh.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
            vh.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
            vh.cancle_order.setText("取消订单");
            vh.pay_btn.setVisibility(View.GONE);

        } else if (wmModel.getState().equals("3")) {
            // State "3" is shipped and awaiting receipt; cancle_huan gets its return/exchange
            // label but stays hidden.
            vh.cancle_huan.setVisibility(View.GONE);
            vh.cancle_huan.setText("退货/换货");
            vh.order_shop_state.setText("已发货待收货");
            vh.order_shop_state.setTextColor(Color.parseColor("#fe9c00"));


            // A non-null getPaySate marks a return or exchange in progress. Only "1" shows a gray
            // cancel-return button, and other values hide it. The pay button reads as waiting for
            // the shop whatever the value.
            if (wmModel.getPaySate() != null) {
                if (wmModel.getPaySate().equals("1")) {
                    vh.cancle_order.setText("取消退货");
                    vh.cancle_order.setVisibility(View.VISIBLE);
                    vh.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
                    vh.cancle_order.setTextColor(Color.parseColor("#777777"));
                } else {
                    vh.cancle_order.setVisibility(View.GONE);
                }
                vh.pay_btn.setVisibility(View.VISIBLE);
                vh.pay_btn.setText("待商家处理");


            } else {
                // With no return status this is an ordinary shipped order: the pay button confirms
                // receipt and the cancel button is relabelled to view logistics.
                vh.pay_btn.setVisibility(View.VISIBLE);
                vh.cancle_order.setVisibility(View.VISIBLE);
                vh.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
                vh.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
                vh.pay_btn.setText("确认收货");
				vh.cancle_order.setText("查看物流");
                vh.cancle_order.setVisibility(View.VISIBLE);
            }

        } else if (wmModel.getState().equals("4")) {
            // State "4" is a completed trade awaiting review: the cancel button reads delete and
            // the pay button reads review.
            vh.cancle_huan.setVisibility(View.GONE);
            vh.order_shop_state.setText("交易成功");
            vh.pay_btn.setVisibility(View.VISIBLE);
            vh.cancle_order.setVisibility(View.VISIBLE);
            vh.order_shop_state.setTextColor(Color.parseColor("#ff47aa34"));
            vh.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
            vh.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
            vh.cancle_order.setText("删除订单");

            vh.pay_btn.setText("我要评价");
        } else if (wmModel.getState().equals("5")) {
            // State "5" looks the same as "4", except the pay button offers to view the existing
            // review.
            vh.cancle_huan.setVisibility(View.GONE);
            vh.pay_btn.setVisibility(View.VISIBLE);
            vh.cancle_order.setVisibility(View.VISIBLE);
            vh.order_shop_state.setText("交易成功");
            vh.order_shop_state.setTextColor(Color.parseColor("#ff47aa34"));

            vh.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
            vh.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
            vh.cancle_order.setText("删除订单");

            vh.pay_btn.setText("查看评价");
        } else if (wmModel.getState().equals("6")) {
            // State "6" is a closed trade in red, and the only button shown is pay, relabelled as
            // delete. A state outside "1" to "6" matches no branch, so texts and visibility stay
            // as the recycled row last had them.
            vh.pay_btn.setVisibility(View.VISIBLE);
            vh.cancle_huan.setVisibility(View.GONE);
            vh.order_shop_state.setText("交易关闭");
            vh.order_shop_state.setTextColor(Color.parseColor("#ff3b30"));
            vh.cancle_order.setVisibility(View.GONE);
            vh.pay_btn.setText("删除订单");
        }


        // A new listener replaces the old one on every bind; it resolves the order from the
        // button's tag, not from the captured position.
        vh.cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag_position = (Integer) v.getTag();
                MyOrderModel wmModel = items.get(tag_position);
                // Only state "1" (to CancalOrderActivity) and state "3" with a null getPaySate (to
                // OrderSmSActivity) start anything; clicks in other states do nothing.
                if (wmModel.getState().equals("1")) {
                    Intent intent = new Intent(context, CancalOrderActivity.class);
                    intent.putExtra("model", wmModel);
                    context.startActivity(intent);

                } else if (wmModel.getState().equals("3")) {
						if (wmModel.getPaySate() == null) {
							Intent intent = new Intent(context,
									OrderSmSActivity.class);
							intent.putExtra("model", wmModel);
							context.startActivity(intent);
						}
				}

            }
        });

        // Dispatch by state: "4" opens OrderEnActivity, "2" opens OderTuiActivity, and "3" and "6"
        // branch further on getPaySate; other states start nothing.
        vh.pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag_position = (Integer) v.getTag();

                MyOrderModel wmModel = items.get(tag_position);
                if (wmModel.getState().equals("4")) {
                    Intent intent = new Intent(context, OrderEnActivity.class);
                    intent.putExtra("model", wmModel);
                    context.startActivity(intent);

                } else if (wmModel.getState().equals("2")) {
                    Intent intent = new Intent(context, OderTuiActivity.class);
                    intent.putExtra("model", wmModel);
                    context.startActivity(intent);

                } else if (wmModel.getState().equals("3")) {
                    // Return statuses "1" to "4" each map to their own activity, and any other
                    // non-null value starts nothing.
                    if (wmModel.getPaySate() != null) {//退换货状态
                        if (wmModel.getPaySate().equals("1")) {

                            Intent intent = new Intent(context, OderReturnGoodsActivity.class);
                            intent.putExtra("model", wmModel);
                            context.startActivity(intent);

                        } else if (wmModel.getPaySate().equals("2")) {
                            Intent intent = new Intent(context, ReturnGoodsHandleActivity.class);
                            intent.putExtra("model", wmModel);
                            context.startActivity(intent);

                        } else if (wmModel.getPaySate().equals("3")) {
                            Intent intent = new Intent(context, UserReturnGoodsActivity.class);
                            intent.putExtra("model", wmModel);
                            context.startActivity(intent);

                        } else if (wmModel.getPaySate().equals("4")) {
                            Intent intent = new Intent(context, ReturnGoodsSucessActivity.class);
                            intent.putExtra("model", wmModel);
                            context.startActivity(intent);
                        }
                    } else {
                        // With no return status, a shipped order opens the same OderTuiActivity
                        // used for state "2".
                        Intent intent = new Intent(context, OderTuiActivity.class);
                        intent.putExtra("model", wmModel);
                        context.startActivity(intent);

                    }
                } else if (wmModel.getState().equals("6")) {
                    // getPaySate must be non-null here. The intent is created only for "1" or "2",
                    // and the null check below skips starting an activity for every other value.
                    Intent intent = null;
                    if (wmModel.getPaySate().equals("1")) {
                        intent = new Intent(context, OderDetailActivity.class);
                    } else if (wmModel.getPaySate().equals("2")) {
                        intent = new Intent(context, RefundSucessActivity.class);
                    }

                    if (intent != null) {
                        intent.putExtra("model", wmModel);
                        context.startActivity(intent);
                    }
                }

            }
        });

        vh.cancle_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag_position = (Integer) v.getTag();

            }
        });

        return convertView;

    }

    /**
     * Holds the row's views, found once per inflated layout, so rebinding avoids repeated
     * findViewById calls.
     */
    private class ViewHolder {

        TextView order_shop_time;   //订单时间
        TextView order_shop_state;   //订单状态
        TextView order_shop_name;   //商品介绍
        TextView order_shop_price;   //商品价格
        TextView order_shop_size;   //商品规格
        TextView order_shop_num;   //商品数量
        TextView order_shop_fan;   //商品返现
        TextView order_shop_buynum;   //购买商品数
        TextView order_shop_totlaprice;   //商品总价
        Button cancle_order;  //取消订单
        Button pay_btn;  // 立即支付
        Button cancle_huan; //退货/换货
        ImageView order_shop_img;
    }


}
