/*
 * Shows the user's after-sale records (refund only, return and refund, exchange) as rows in
 * MyTuioderActivity's list. getView fills each row from its ListBean. It picks labels, button
 * texts, colours and visibility from the pair of type and return_status, then attaches click
 * listeners that read the row position back from view tags. A click either opens another order
 * screen with the record as an extra, or calls one of three request methods. Each request sends
 * device type, token, user id and the record id through AccountSerive, and on success calls
 * update() on the same activity.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.MyOrderTuiModel.ListBean;
import hk.m4s.cheyitong.model.MyWaiteOrderModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.order.HuanGoodsHandleActivity;
import hk.m4s.cheyitong.ui.order.MyTuioderActivity;
import hk.m4s.cheyitong.ui.order.OderDetailActivity;
import hk.m4s.cheyitong.ui.order.OderTuiActivity;
import hk.m4s.cheyitong.ui.order.OrderSmSActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The adapter keeps the caller's list by reference without copying it, so getCount and getView
 * always read its current contents.
 */
public class MyTuiOderAdapter extends BaseAdapter {
	/**
	 * Typed as the concrete activity rather than a plain Context because the request callbacks
	 * call its update() and the listeners start activities from it.
	 */
	private MyTuioderActivity context;
	public List<ListBean> items;
	/**
	 * Both this field and adapter are overwritten on every getView call, so they hold only the
	 * nested list and adapter of the row bound most recently; no other method here reads them.
	 */
	private List<MyWaiteOrderModel> myjiangLiModelList;
	private ItemTuiOrderAdapter adapter;

	public MyTuiOderAdapter(MyTuioderActivity context, List<ListBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null; an empty list yields zero rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a newly inflated and bound row View, not the ListBean; code that needs the
		// record should read items.get(position).
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever records are inserted or removed
		// before a row.
		return position;
	}

	/**
	 * Inflating with a null parent means the row layout's root layout params are not applied from
	 * a parent, which is why the lint warning is suppressed.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// View holder pattern: child views are looked up only when a row is first inflated, then
		// reused through the view's tag on later binds.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_tui_order, null);
			holder = new ViewHolder();
			holder.order_shop_time = (TextView) convertView.findViewById(R.id.order_shop_time);
			holder.order_shop_state = (TextView) convertView.findViewById(R.id.order_shop_state);
			holder.itemList = (InnerListView) convertView.findViewById(R.id.itemList);
			holder.header = (RelativeLayout) convertView.findViewById(R.id.header);
			holder.orderState = (TextView) convertView.findViewById(R.id.orderState);
			holder.order_shop_totlaprice = (TextView) convertView.findViewById(R.id.order_shop_totlaprice);
			holder.cancle_order = (Button) convertView.findViewById(R.id.cancle_order);
			holder.cancle_huan = (Button) convertView.findViewById(R.id.cancle_huan);
			holder.pay_btn = (Button) convertView.findViewById(R.id.pay_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position tags are written on every bind, not only at inflation, because a recycled view
		// may now stand for a different row; the listeners below read the tag at click time
		// instead of capturing a position.
		holder.cancle_order.setTag(position);
		holder.pay_btn.setTag(position);
		holder.cancle_huan.setTag(position);
		holder.header.setTag(position);
		ListBean data = items.get(position);
		if (data != null) {
			// The header line shows the service record's id after the fixed label.
			holder.order_shop_time.setText("服务单号: " + data.getId());
			if (data.getMoney() != null) {
				// The total is shown only when money is non-null. Otherwise it is cleared, so a
				// recycled row does not keep the total it showed before.
				holder.order_shop_totlaprice.setText(MoneyTool.getLocalMoney(data.getMoney()));
			} else {
				holder.order_shop_totlaprice.setText("");
			}
			// Each record carries a single good, so it is wrapped into a one-element list of
			// MyWaiteOrderModel for the nested ItemTuiOrderAdapter; a fresh list and adapter are
			// set on every bind.
			myjiangLiModelList = new ArrayList<MyWaiteOrderModel>();
			MyWaiteOrderModel model = new MyWaiteOrderModel();
			model.setTime(data.getAdd_time());
			model.setGoods_id(data.getGood_id());
			model.setName(data.getGood_name());
			model.setPrice(data.getGood_price());
			model.setSize(data.getGood_spec());
			model.setBuyNum(data.getGood_num());
			model.setState(data.getStatus());
			model.setImg(data.getGood_img());
			myjiangLiModelList.add(model);
			adapter = new ItemTuiOrderAdapter(context, myjiangLiModelList);
			holder.itemList.setAdapter(adapter);
		}
		// With a null type the whole status block is skipped, so the state labels and buttons keep
		// whatever the view last showed.
		if (data.getType() != null) {
			// Type "1" is the refund-only flow; its statuses used here are 1, 2, 4 and 10.
			if (data.getType().equals("1")) {
				// Pending review: the gray button reads as cancelling the refund, and the
				// cancle_order listener maps this pair to cancellationRefund(id, "1").
				if (data.getReturn_status().equals("1")) {
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("仅退款");
					holder.orderState.setText("待审核");
					holder.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#777777"));
					holder.cancle_order.setText("取消退款");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("2")) {
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("仅退款  退款成功");
					holder.orderState.setText("审核通过");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("4")) {
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("仅退款  退款成功");
					holder.orderState.setText("审核通过");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("10")) {// 不同意
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("仅退款");
					holder.orderState.setText("审核不通过");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.pay_btn.setText("查看详情");
				}
			} else if (data.getType().equals("2")) {// 退货
				if (data.getReturn_status().equals("1")) { // 待处理
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("退货退款");
					holder.orderState.setText("待商家处理");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setText("取消售后");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#777777"));
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("2")) { // 审核通过
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("退货退款");
					holder.orderState.setText("退款已成功");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("4")) {// 同意
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("退货退款");
					holder.orderState.setText("商家已同意");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setText("取消售后");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#777777"));
					holder.pay_btn.setText("上传物流");
				} else if (data.getReturn_status().equals("5")) {// 发货
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("买家已发货");
					holder.order_shop_state.setText("退货退款");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setText("查看物流");
				} else if (data.getReturn_status().equals("6")) { // 商家已收货
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("商家已收货");
					holder.order_shop_state.setText("退货退款");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("7")) { // 退货退款完成
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("退货退款完成");
					holder.order_shop_state.setText("退货退款  售后结束");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("8")) {// 商家已重新发货
					holder.orderState.setText("商家已重新发货");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("退货退款");
					holder.cancle_order.setVisibility(View.GONE);
					holder.cancle_order.setText("确认收货");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.pay_btn.setText("查看物流");
				} else if (data.getReturn_status().equals("9")) {// 换货结束
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("退货退款");
					holder.order_shop_state.setText("换货结束");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("10")) {// 拒绝申请
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("退货退款");
					holder.orderState.setText("审核不通过");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("11")) {// 取消
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("取消");
					holder.order_shop_state.setText("退货退款");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看物流");
				}
			} else {// 换货
				// Exchange pending: the gray button calls cancellationRefund(id, "3") and pay_btn
				// opens details.
				if (data.getReturn_status().equals("1")) { // 待处理
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.orderState.setText("待商家处理");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#777777"));
					holder.cancle_order.setText("取消售后");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("4")) { // 商家同意
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.orderState.setText("商家已同意");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_gray_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#777777"));
					holder.cancle_order.setText("取消售后");
					holder.pay_btn.setText("上传物流");
				} else if (data.getReturn_status().equals("5")) {// 发货
					holder.orderState.setText("买家已发货");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setText("查看物流");
				} else if (data.getReturn_status().equals("6")) {// 商家已收货
					holder.orderState.setText("商家已收货");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("8")) {// 正在发货 重新发货
					holder.orderState.setText("商家已重新发货");
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.cancle_order.setText("确认收货");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.pay_btn.setText("查看物流");
				} else if (data.getReturn_status().equals("9")) {// 换货结束
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("换货结束");
					holder.order_shop_state.setText("换货结束");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("10")) {// 拒绝
					holder.cancle_huan.setVisibility(View.GONE);
					holder.order_shop_state.setText("换货");
					holder.orderState.setText("审核不通过");
					holder.cancle_order.setVisibility(View.GONE);
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.pay_btn.setText("查看详情");
				} else if (data.getReturn_status().equals("11")) {// 取消
					holder.pay_btn.setVisibility(View.VISIBLE);
					holder.cancle_huan.setVisibility(View.GONE);
					holder.orderState.setText("商家待收货");
					holder.order_shop_state.setText("取消");
					holder.cancle_order.setVisibility(View.VISIBLE);
					holder.cancle_order.setBackgroundResource(R.drawable.btn_ye_corn);
					holder.cancle_order.setTextColor(Color.parseColor("#fe9c00"));
					holder.cancle_order.setText("删除订单");
					holder.pay_btn.setText("查看物流");
				}
			}
		}
		// 取消售后、删除订单或确认收货
		holder.cancle_order.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position comes from the tag set at bind time; for example, a click on the
				// button bound for row 3 gives temp 3 and reads items.get(3).
				int temp = (Integer) v.getTag();
				ListBean data = items.get(temp);
				// Dispatches on the pair (type, status). cancellationRefund receives the row's own
				// type as its type argument, so type "2" with status "4" calls
				// cancellationRefund(id, "2"). Finished or cancelled states call deleteOrder, and
				// status 8 calls confirmReturnReceipt. Pairs not listed, such as any status 10, do
				// nothing, and the branches above hide this button for those states.
				if (data.getType().equals("1") && data.getReturn_status().equals("1")) {
					cancellationRefund(data.getId(), "1");
				} else if (data.getType().equals("1") && data.getReturn_status().equals("2")) {
					deleteOrder(data.getId());
				} else if (data.getType().equals("1") && data.getReturn_status().equals("4")) {
					deleteOrder(data.getId());
				} else if (data.getType().equals("2") && data.getReturn_status().equals("1")) {// 退货待处理
					cancellationRefund(data.getId(), "2");
				} else if (data.getType().equals("2") && data.getReturn_status().equals("2")) {// 退货退款成功
					deleteOrder(data.getId());
				} else if (data.getType().equals("2") && data.getReturn_status().equals("4")) {// 退货商家同意
					cancellationRefund(data.getId(), "2");
				} else if (data.getType().equals("2") && data.getReturn_status().equals("7")) {// 退货退款完成
					deleteOrder(data.getId());
				} else if (data.getType().equals("2") && data.getReturn_status().equals("8")) {// 商家已重新发货
					confirmReturnReceipt(data.getId());
				} else if (data.getType().equals("2") && data.getReturn_status().equals("9")) {// 换货结束
					deleteOrder(data.getId());
				} else if (data.getType().equals("2") && data.getReturn_status().equals("11")) {// 取消
					deleteOrder(data.getId());
				} else if (data.getType().equals("3") && data.getReturn_status().equals("1")) {// 换货待处理
					cancellationRefund(data.getId(), "3");
				} else if (data.getType().equals("3") && data.getReturn_status().equals("4")) {// 换货商家同意
					cancellationRefund(data.getId(), "3");
				} else if (data.getType().equals("3") && data.getReturn_status().equals("8")) {// 商家已重新发货
					confirmReturnReceipt(data.getId());
				} else if (data.getType().equals("3") && data.getReturn_status().equals("9")) {// 换货结束
					deleteOrder(data.getId());
				} else if (data.getType().equals("3") && data.getReturn_status().equals("11")) {// 取消
					deleteOrder(data.getId());
				}
			}
		});
		// 头布局点击
		holder.header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header opens the detail screen with orderId, the record and statuts "3",
				// while the pay_btn detail intents pass only the record.
				int temp = (Integer) v.getTag();
				ListBean data = items.get(temp);
				// Passing ListBean through putExtra requires it to be Serializable or Parcelable.
				Intent detail = new Intent(context, OderDetailActivity.class);
				detail.putExtra("orderId", data.getId());
				detail.putExtra("model", data);
				detail.putExtra("statuts", "3");
				context.startActivity(detail);
			}
		});
		// 详情、物流按钮
		holder.pay_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int temp = (Integer) v.getTag();
				ListBean data = items.get(temp);
				// Each (type, status) pair picks one of three screens: OderDetailActivity for
				// details, HuanGoodsHandleActivity for uploading logistics, or OrderSmSActivity
				// for viewing logistics.
				if (data.getType().equals("1") && data.getReturn_status().equals("1")) {
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("1") && data.getReturn_status().equals("2")) {
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("1") && data.getReturn_status().equals("4")) {
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("1") && data.getReturn_status().equals("10")) {
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("1")) {// 退货退款待处理
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("2")) {// 退货退款成功
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("4")) {// 退货退款商家同意
					// Status 4 opens HuanGoodsHandleActivity for both return (type 2) and exchange
					// (type 3), matching the upload-logistics label set in getView.
					Intent detail = new Intent(context, HuanGoodsHandleActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("11")) {// 退货退款取消
					// Logistics screens receive the record id under "orderId" and a fixed type of
					// "1", for return and exchange alike.
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("5")) {// 退货退款查看物流
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("6")) {// 退货退款详情
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("7")) {// 退货退款详情
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("8")) {// 商家已重新发货
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("9")) {// 换货结束
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("2") && data.getReturn_status().equals("10")) {// 拒绝
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("1")) {// 换货待处理
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("5")) {// 换货查看物流
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("4")) {// 换货上传物流
					Intent detail = new Intent(context, HuanGoodsHandleActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("6")) {// 已收货
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("9")) {// 换货结束
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("8")) {// 商家已发货
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getType().equals("3") && data.getReturn_status().equals("11")) {// 取消
					Intent detail = new Intent(context, OrderSmSActivity.class);
					detail.putExtra("orderId", data.getId());
					detail.putExtra("type", "1");
					context.startActivity(detail);
				} else if (data.getReturn_status().equals("10")) {// 拒绝申请
					Intent detail = new Intent(context, OderDetailActivity.class);
					detail.putExtra("model", data);
					context.startActivity(detail);
				}
			}
		});
		// 退货换货按钮
		holder.cancle_huan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same tag lookup as the other listeners; the button opens OderTuiActivity with
				// the record, although every status branch in getView hides it.
				int temp = (Integer) v.getTag();
				ListBean data = items.get(temp);
				Intent detail = new Intent(context, OderTuiActivity.class);
				detail.putExtra("model", data);
				context.startActivity(detail);
			}
		});
		return convertView;
	}

	/**
	 * Holds references to one row's child views, stored as the row view's tag so rebinding skips
	 * findViewById.
	 */
	private class ViewHolder {
		TextView order_shop_time, order_shop_state, order_shop_buynum, order_shop_totlaprice, orderState;
		ImageView order_shop_img;
		InnerListView itemList;
		Button cancle_order;
		Button cancle_huan, pay_btn;
		private RelativeLayout header;
	}

	/** 删除处于退款退货申请的订单 */
	public void deleteOrder(String salesId) {
		// Request parameters: token and userId come from shared preferences and default to an
		// empty string when nothing is stored; salesId is the record id from the click listener.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("salesId", salesId);
		// On success the activity's update() is called; the error callback has an empty body, so
		// on failure the list stays as it is.
		AccountSerive.deleteTuiOrder(context, map, new ResponseCallback<GoodsCarModel>() {

			@Override
			public void onSuccess(GoodsCarModel goods) {
				context.update();
			}

			@Override
			public void onError(Response response, int code, String error_msg, java.lang.Exception e) {

			}
		});
	}

	/** 取消退款退货申请的订单 */
	public void cancellationRefund(String salesId, String type) {
		// Same common parameters as deleteOrder, plus the record type.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		map.put("salesId", salesId);
		// The type is the row's own type ("1", "2" or "3") as chosen by the cancle_order
		// dispatcher.
		map.put("type", type);
		AccountSerive.cancellationRefund(context, map, new ResponseCallback<GoodsCarModel>() {
			@Override
			public void onSuccess(GoodsCarModel goods) {
				context.update();
			}

			@Override
			public void onError(Response response, int code, String error_msg, java.lang.Exception e) {

			}
		});
	}

	/** 确认收货 */
	public void confirmReturnReceipt(String orderId) {
		// Same common parameters as the other two requests.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("device_type", Constant.device_type);
		map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
		map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
		// The value is the service record id passed by the cancle_order listener, the same id the
		// other two requests send as salesId, but here it goes under the key "orderId".
		map.put("orderId", orderId);
		// As with the other requests, success calls update() on the activity and errors are not
		// handled here.
		AccountSerive.confirmReturnReceipt(context, map, new ResponseCallback<GoodsCarModel>() {
			@Override
			public void onSuccess(GoodsCarModel goods) {
				context.update();
			}

			@Override
			public void onError(Response response, int code, String error_msg, java.lang.Exception e) {

			}
		});
	}
}
