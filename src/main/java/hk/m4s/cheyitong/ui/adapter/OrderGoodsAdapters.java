/*
 * Builds the order confirmation list, one row per OrderSureModel. Each row is a shop group with a
 * header, a nested list of that group's goods, a coupon line and a remark box. Tapping the coupon
 * line posts a SelectCouponEvent through EventBus with the row position and shop id. Typing a
 * remark writes it into the model and calls notifyDataSetChanged, which rebinds the rows. Across
 * that rebind, the index field keeps which box had focus, and position tags on the views say which
 * model each view belongs to.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OrderSureModel;
import hk.m4s.cheyitong.ui.event.SelectCouponEvent;
import hk.m4s.cheyitong.ui.shop.OrderSuresActivity;
import hk.m4s.cheyitong.views.ExtendedEditText;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单商品列表替配器
 *
 */
public class OrderGoodsAdapters extends BaseAdapter {

	/**
	 * 列表信息
	 */
	public List<OrderSureModel> list = new ArrayList<>();
    /**
     * Overwritten on every getView call, so it holds only the goods list of the row bound last.
     */
    private List<OrderSureModel.GoodsListBean> myModelList;
	/**
	 * 上下文
	 */
	OrderSuresActivity context;
	/**
	 * 布局Inflater
	 */
	LayoutInflater inflater;

	/**
	 * Emptied by init when the adapter is created.
	 */
	public Map<String,String> editorValue = new HashMap<>();

    public String couponName;
	public OrderGoodsAdapters(OrderSuresActivity context,
							  List<OrderSureModel> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		init();
	}

    /**
     * Like myModelList, this is replaced on every bind, because each row's nested list gets its
     * own new ItemOrderGoodsAdapter.
     */
    private ItemOrderGoodsAdapter adapter;

    private void init() {
		editorValue.clear();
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

	/**
	 * 当前获取焦点的备注输入框位置
	 */
	private Integer index = -1;
	/**
	 * index starts at -1, meaning no remark box has been touched yet. getView uses it to give
	 * focus back to the right box after a rebind.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_order_goods, parent, false);
			holder.goods_name = convertView.findViewById(R.id.order_shop_name);
			holder.goods_price = convertView.findViewById(R.id.order_shop_price);
			holder.order_shop_size = convertView.findViewById(R.id.order_shop_size);
			holder.goods_img = convertView.findViewById(R.id.order_shop_img);
			holder.order_shop_num =  convertView.findViewById(R.id.order_shop_num);
			holder.tvHeader = convertView.findViewById(R.id.header);
			holder.headLay = convertView.findViewById(R.id.headLay);
			holder.payScore = convertView.findViewById(R.id.payScore);
            holder.pay_coupon_name1 = convertView.findViewById(R.id.pay_coupon_name1);
            holder.pay_coupon_name2 = convertView.findViewById(R.id.pay_coupon_name2);
            holder.click_pay_coupon = convertView.findViewById(R.id.click_pay_coupon);
            holder.itemList = convertView.findViewById(R.id.itemList);
            holder.payRemark = convertView.findViewById(R.id.payRemark);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Tags are reset on every bind, not only on inflation, because a recycled view still holds
		// the position of the row it showed before.
		holder.payRemark.setTag(position);
        holder.payScore.setTag(position);
        holder.click_pay_coupon.setTag(position);


        OrderSureModel model = list.get(position);
        // An isCar value of "1" asks for an email in the remark box; any other value marks the box
        // optional.
        if(model.getIsCar().equals("1")){
            holder.payRemark.setHint("请填写邮箱");
        }
        else {
            holder.payRemark.setHint("选填");
        }
        holder.tvHeader.setText(model.getShopName());

        myModelList = model.getGoodsList();
        // A new nested adapter per bind keeps the inner list from showing the goods of the row
        // this view showed before.
        adapter = new ItemOrderGoodsAdapter(context, myModelList);
        holder.itemList.setAdapter(adapter);

        // Each coupon overwrites the labels set by the one before it, so the last entry decides
        // which label shows. With no coupons, the unselected label shows.
        if(model.getCouponList()!=null && model.getCouponList().size()>0){
            for (int i=0;i<model.getCouponList().size();i++){
                if(model.getCouponList().get(i).getState().equals("1")){
                    holder.pay_coupon_name1.setVisibility(View.GONE);
                    holder.pay_coupon_name2.setVisibility(View.VISIBLE);
                    // The label reads money, a space, then name; money 10 and name off give "10
                    // off".
                    holder.pay_coupon_name2.setText(model.getCouponList().get(i).getCoupon_money()
                            +" "+model.getCouponList().get(i).getCoupon_name());
                }
                else{
                    holder.pay_coupon_name1.setVisibility(View.VISIBLE);
                    holder.pay_coupon_name2.setVisibility(View.GONE);
                }
            }
        }
        else {
            holder.pay_coupon_name1.setVisibility(View.VISIBLE);
            holder.pay_coupon_name2.setVisibility(View.GONE);
            // Clearing the text keeps a recycled row from showing a coupon that belongs to another
            // shop.
            holder.pay_coupon_name2.setText("");
        }

        holder.click_pay_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set in this bind, so it names the row this view
                // now shows.
                int postion = Integer.valueOf(v.getTag().toString());
                OrderSureModel model = list.get(postion);
                EventBus.getDefault().post(new SelectCouponEvent(postion,model.getShopId()));
            }
        });


		// On finger up, the row's position is saved in index. Returning false leaves the touch to
		// the edit box, so it still takes focus and places the cursor.
		holder.payRemark.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					index = (Integer) v.getTag();
				}
				return false;
			}
		});

		/*** 监听订单备注信息*/
		class MyTextWatcher implements TextWatcher {

			private ViewHolder mHolder;

			public MyTextWatcher(ViewHolder holder) {
				mHolder = holder;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Cleared text is stored too, so the model and the box keep the same remark.
				if (s != null) {
					//当前触发的editview的tag 为一个int 位置值
					int position = (Integer) mHolder.payRemark.getTag();
					OrderSureModel goodsModel = list.get(position);
					goodsModel.setRemark(s.toString());
					list.set(position, goodsModel);
					// The rebind this starts runs getView for this row again; the steps after the
					// watcher class keep that from feeding back into this method.
					notifyDataSetChanged();

				}
			}
		}

		// Each holder has one watcher, made once and then detached before the text is set. Filling
		// the box from the model therefore does not write back into the list or start another
		// rebind.
		if (holder.remarkWatcher != null) {
			holder.payRemark.removeTextChangedListener(holder.remarkWatcher);
		} else {
			holder.remarkWatcher = new MyTextWatcher(holder);
		}
		String remark = model.getRemark() == null ? "" : model.getRemark();
		// The text is set only when it differs, which leaves the box alone while the user types:
		// after typing ab the model already holds ab, so the text and cursor stay put.
		if (!remark.equals(holder.payRemark.getText().toString())) {
			holder.payRemark.setText(remark);
		}
		holder.payRemark.addTextChangedListener(holder.remarkWatcher);
		// Focus is cleared on every bind and given back only where index matches. The box being
		// typed in keeps focus after the rebind, and a recycled box does not hold focus meant for
		// another row.
		holder.payRemark.clearFocus();
		if (index != -1 && index == position) {
			holder.payRemark.requestFocus();
		}




		return convertView;
	}

	public static class ViewHolder {
		TextView			goods_name, goods_price; // 公共属性
		TextView			order_shop_size,order_shop_num;// 个人商品属性
		ImageView			goods_img, show_img;
		TextView tvHeader,payScore;
		LinearLayout headLay;
        TextView pay_coupon_name1,pay_coupon_name2; // 公共属性
        RelativeLayout click_pay_coupon;
        InnerListView itemList;
        ExtendedEditText payRemark;
        TextWatcher remarkWatcher;

	}

    /**
     * Callback for a row's alert, taking the row position and its model.
     */
    public interface TakeListener {
        void onAlertShow(int position, OrderSureModel modle);
    }

	private TakeListener mListener = null;
    /**
     * Keeps one listener; a later call replaces it, and passing null clears it.
     */
    public void registerListener(TakeListener mListener) {
        this.mListener = mListener;
    }


}
