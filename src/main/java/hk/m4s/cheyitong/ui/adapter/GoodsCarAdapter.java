/*
 * Binds a shopping-cart list to ListView rows, one row per GoodsCarModel.ListBean, and turns taps
 * on a row into edits of that same list. The list is shared by reference with the GoodsCarActivity
 * passed in. Each click handler reads the row index from the tapped view's tag, changes the bean
 * and redraws the list. It then calls back into the activity through updateGoods, deleteGoods,
 * checkAll or update. Quantity changes appear at once and are sent to the server by updateShop,
 * which restores the old quantity if the request fails.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.shop.GoodsCarActivity;
import hk.m4s.cheyitong.utils.MoneyTool;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsCarAdapter extends BaseAdapter {
    /**
     * Typed as GoodsCarActivity rather than Context because the click handlers call its cart
     * methods directly; it is also the context for Glide and toasts.
     */
    GoodsCarActivity context;

    /**
     * The empty initial list is replaced by the constructor argument, so this field and the caller
     * hold one list object, and removals or edits made here show in the caller's list too.
     */
    public List<GoodsCarModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Count of selected rows, passed to checkAll. It is counted again from the list on every
     * toggle. For example, 3 rows with one unticked gives 2.
     */
    int counts;


    /**
     * 通过构造函数传递进来数据，赋值给全局的list
     */
    public GoodsCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> list) {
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
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new row inflates the layout once and caches its views in a ViewHolder kept as the
        // row's tag; a recycled row takes that holder back, so findViewById runs once per row
        // view.
        if (convertView == null) {
            holder = new ViewHolder();
            // 根据自定义的Item布局加载布局
            convertView = inflater.inflate(R.layout.list_item_goods_car, parent, false);

            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);//颜色尺码
            holder.car_shop_name = (TextView) convertView.findViewById(R.id.car_shop_name);//名称
            holder.order_shop_price = (TextView) convertView.findViewById(R.id.order_shop_price);//金额
            holder.order_shop_num = (TextView) convertView.findViewById(R.id.order_shop_num);//数量
            holder.order_shop_fan = (TextView) convertView.findViewById(R.id.order_shop_fan);//返利点

            holder.user_img = (ImageView) convertView.findViewById(R.id.order_shop_img);//商品图片
            holder.car_shop_select = (ImageView) convertView.findViewById(R.id.car_shop_select);//选择

            holder.car_update = (Button) convertView.findViewById(R.id.car_update);//修改
            holder.car_delete = (Button) convertView.findViewById(R.id.car_delete);//删除
            holder.num_reduce = (Button) convertView.findViewById(R.id.num_reduce);//-
            holder.num_add = (Button) convertView.findViewById(R.id.num_add);//+

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions are written into the tags on every bind, not only on inflation, because a
        // recycled row view may now show another position; each listener reads the index from its
        // view's tag at click time.
        holder.car_shop_select.setTag(position);

        holder.num_reduce.setTag(position);
        holder.num_add.setTag(position);

        holder.car_delete.setTag(position);
        holder.car_update.setTag(position);

        //把数据显示出来
        final GoodsCarModel.ListBean info = list.get(position);
        holder.car_shop_name.setText(info.getGoods_name());

        // The price shown is getNewPrice formatted by MoneyTool.getLocalMoney; the quantity is a
        // String and is shown as is.
        holder.order_shop_price.setText(MoneyTool.getLocalMoney(info.getNewPrice()));
        holder.order_shop_num.setText(info.getGood_num() + "");

        holder.order_shop_size.setText(info.getSpec_json());//规格具体内容
        // Only the exact value "1" shows the ticked image; any other value, including the "2"
        // written on unselect, shows un_choice.
        if (info.getSelect().equals("1")) {
            holder.car_shop_select.setImageResource(R.mipmap.choiced);
        } else {
            holder.car_shop_select.setImageResource(R.mipmap.un_choice);
        }

        // Image errors are caught and printed, so a bad images value cannot stop the rest of the
        // row from binding.
        try {
            String img = info.getImages();

            if (img != null) {
                // Only the first of the comma-separated URLs is loaded: "a.jpg,b.jpg" loads a.jpg.
                // It is center-cropped, skips the memory cache, and shows default2 while loading
                // and on error.
                String[] arr = img.split(",");
                Glide.with(context).load(arr[0])
                        .apply(new RequestOptions().centerCropTransform()
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.default2)
                                .error(R.mipmap.default2)).into(holder.user_img);
            } else {
                // Clearing first cancels any Glide load still pending on this recycled view, so an
                // earlier row's picture cannot arrive here after default2 is set.
                Glide.with(context).clear(holder.user_img);
                holder.user_img.setImageResource(R.mipmap.default2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         *修改
         */
        holder.car_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                GoodsCarModel.ListBean info1 = list.get(index);
                // Editing is handed to the activity with this row's bean; the adapter changes
                // nothing itself.
                context.updateGoods(info1);
            }
        });

        /**
         * 删除
         */
        holder.car_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                GoodsCarModel.ListBean info1 = list.get(index);
                // The bean is removed from the shared list before deleteGoods is called, so the
                // activity receives a bean that is no longer in the list.
                list.remove(info1);
                context.deleteGoods(info1);

            }
        });
        /**
         * 选择
         */

        holder.car_shop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                GoodsCarModel.ListBean info1 = list.get(index);
                // Unselecting writes "2", not "0". counts is counted again after the flag changes,
                // before checkAll receives it.
                if (info1.getSelect().equals("1")) {
                    info1.setSelect("2");
                } else {
                    info1.setSelect("1");
                }
                counts = 0;
                for (GoodsCarModel.ListBean item : list) {
                    if ("1".equals(item.getSelect())) {
                        counts++;
                    }
                }

                // set puts back the same bean already at index; notifyDataSetChanged redraws the
                // tick before checkAll gets the new total and the row index.
                list.set(index, info1);
                notifyDataSetChanged();
                context.checkAll(counts, index);
            }
        });
        //减
        holder.num_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                GoodsCarModel.ListBean info1 = list.get(index);
                // oldNum is kept so updateShop can restore it if the server call fails.
                final String oldNum = info1.getGood_num();
                int good_num = Integer.parseInt(info1.getGood_num()) - 1;
                // The quantity never drops below 1. From "3" it becomes "2", but from "1" it would
                // reach 0, so a toast shows and "1" is written back. updateShop is still called
                // then, with count 1.
                if(good_num<1){
                    ToastUtil.toast(context,"数量最少为1");
                    info1.setGood_num(1 + "");
                }else{
                    info1.setGood_num(good_num + "");
                }

                list.set(index, info1);
                // The new quantity is drawn and the activity's update runs before the server
                // answers; on failure the error callback in updateShop restores oldNum and calls
                // update again.
                notifyDataSetChanged();
                updateShop(info1, oldNum);
                context.update();
            }
        });
        //加
        holder.num_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                GoodsCarModel.ListBean info1 = list.get(index);
                final String oldNum = info1.getGood_num();
                // Adds one to the string quantity, for example "2" becomes "3"; no upper limit is
                // checked here.
                info1.setGood_num(Integer.parseInt(info1.getGood_num()) + 1 + "");

                list.set(index, info1);
                notifyDataSetChanged();
                updateShop(info1, oldNum);
                context.update();
            }
        });


        return convertView;
    }

    /**
     * Sends the bean's current good_num as count, together with the cart, goods and SKU ids and
     * the saved userId and token (empty string if none is stored), through
     * AccountSerive.updateColorOrSize. The bean must already hold the new quantity when this runs,
     * and oldNum is the value to restore on failure.
     */
    public void updateShop(final GoodsCarModel.ListBean model, final String oldNum){
        Map<String, Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("count", model.getGood_num());
        map.put("goodId", model.getGood_id());
        map.put("cartId", model.getId());
        map.put("goodSkuId", model.getGood_sku_id());
        AccountSerive.updateColorOrSize(context, map, new ResponseCallback<GoodsCarModel>() {

            @Override
            public void onSuccess(GoodsCarModel data) {
                // Success only shows a toast; the list already shows the new quantity.
                ToastUtil.toast(context,"修改成功");
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Puts the quantity back to its value before the tap and refreshes both the list
                // and the activity.
                model.setGood_num(oldNum);
                notifyDataSetChanged();
                context.update();
            }
        });
    }

    /**
     * Holds one row's views so a recycled row can be rebound without looking them up again.
     */
    public static class ViewHolder {
        TextView car_shop_name;
        TextView order_shop_size;
        TextView order_shop_price;
        TextView order_shop_num;
        TextView order_shop_fan;

        ImageView user_img;
        ImageView car_shop_select;//选择


        Button car_update;
        Button car_delete;
        Button num_reduce;
        Button num_add;


    }
}
