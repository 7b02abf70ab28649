/*
 * Binds the gift part of the cart to ListView rows, using the list_item_giftgoods_car layout and
 * an AutoSplitTextView for the goods name. Each row is a GoodsCarModel.ListBean held in a list
 * shared by reference with the GoodsCarActivity. Each tap handler finds its row through the
 * position stored in the view's tag, edits the bean, redraws and then calls the activity's
 * updateGoods, deleteGoods, checkAll or update. Quantity taps change the screen at once, and
 * updateShop sends them to the server and puts the old quantity back when the call fails.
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
import hk.m4s.cheyitong.views.AutoSplitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsGiftCarAdapter extends BaseAdapter {
    /**
     * Kept as GoodsCarActivity so the handlers can call its cart methods; it also serves as the
     * Glide and toast context.
     */
    GoodsCarActivity context;

    /**
     * The constructor replaces this empty list with the caller's list, so edits and removals here
     * change the caller's list as well.
     */
    public List<GoodsCarModel.ListBean> list = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Count of selected rows, passed to checkAll. It is counted again from the list on every
     * toggle. For example, 4 rows with two unticked gives 2.
     */
    int counts;


    /**
     * 通过构造函数传递进来数据，赋值给全局的list
     */
    public GoodsGiftCarAdapter(GoodsCarActivity context, List<GoodsCarModel.ListBean> list) {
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

        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // ViewHolder saved in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // 根据自定义的Item布局加载布局
            convertView = inflater.inflate(R.layout.list_item_giftgoods_car, parent, false);

            holder.order_shop_size = (TextView) convertView.findViewById(R.id.order_shop_size);//颜色尺码
            holder.car_shop_name = (AutoSplitTextView) convertView.findViewById(R.id.car_shop_name);//名称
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

        // Tags are set on every bind because a recycled row view may now stand for a different
        // position, and the listeners read the index from them at click time.
        holder.car_shop_select.setTag(position);

        holder.num_reduce.setTag(position);
        holder.num_add.setTag(position);

        holder.car_delete.setTag(position);
        holder.car_update.setTag(position);

        //把数据显示出来
        final GoodsCarModel.ListBean info = list.get(position);
        holder.car_shop_name.setText(info.getGoods_name());

        holder.order_shop_price.setText(MoneyTool.getLocalMoney(info.getNewPrice()));
        holder.order_shop_num.setText(info.getGood_num() + "");

        holder.order_shop_size.setText(info.getSpec_json());//规格具体内容
        // Any select value other than "1", such as the "2" written on unselect, shows the
        // un_choice image.
        if (info.getSelect().equals("1")) {
            holder.car_shop_select.setImageResource(R.mipmap.choiced);
        } else {
            holder.car_shop_select.setImageResource(R.mipmap.un_choice);
        }

        // Exceptions while loading the image are printed and ignored so the row still binds.
        try {
            String img = info.getImages();

            if (img != null) {
                // Only the first of the comma-separated image URLs is loaded. For example,
                // "a.jpg,b.jpg" gives a.jpg. A null images value shows default2.
                String[] arr = img.split(",");
                // The image is center-cropped, bypasses the memory cache and shows default2 both
                // while loading and when loading fails.
                Glide.with(context).load(arr[0])
                        .apply(new RequestOptions().centerCropTransform()
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.default2)
                                .error(R.mipmap.default2)).into(holder.user_img);
            } else {
                // Clearing cancels any pending load on this reused view before the default picture
                // is set, so an earlier row's image cannot replace it.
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
                // The activity does the editing, given this row's bean.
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
                // The bean leaves the shared list before deleteGoods receives it.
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
                // Unselecting writes "2". counts is counted again after the flag changes and is
                // then handed to checkAll together with the row index.
                if (info1.getSelect().equals("1")) {
                    info1.setSelect("2");
                } else {
                    info1.setSelect("1");
                }
                counts = 0;
                for (GoodsCarModel.ListBean item : list) {
                    if ("1".equals(item.getSelect())) {
                        counts += 1;
                    }
                }

                // set stores the same bean again; the redraw shows the new tick before checkAll is
                // called.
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
                // oldNum lets updateShop restore the quantity if the request fails.
                final String oldNum = info1.getGood_num();
                int good_num = Integer.parseInt(info1.getGood_num()) - 1;
                // The quantity is held at 1 or more: "4" becomes "3", while "1" would become 0, so
                // a toast shows and "1" is kept. The server call is still made, with count 1.
                if(good_num<1){
                    ToastUtil.toast(context,"数量最少为1");
                    info1.setGood_num(1 + "");
                }else{
                    info1.setGood_num(good_num + "");
                }

                list.set(index, info1);
                // The change is drawn and the activity updated before the server replies; an error
                // reverts both.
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
                // The string quantity is parsed, raised by one and stored back as a String, for
                // example "5" becomes "6", with no upper limit here.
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
     * Builds the request from the bean's current good_num and its cart, goods and SKU ids, plus
     * the saved userId and token (empty string when absent), and calls
     * AccountSerive.updateColorOrSize. Callers change good_num first and pass the previous value
     * as oldNum.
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
                // On success only a toast is shown, since the row already shows the new count.
                ToastUtil.toast(context,"修改成功");
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // Restores the quantity from before the tap, then refreshes the rows and the
                // activity totals.
                model.setGood_num(oldNum);
                notifyDataSetChanged();
                context.update();
            }
        });
    }

    /**
     * Holds one row's views for reuse; the name view is an AutoSplitTextView to match the gift
     * layout.
     */
    public static class ViewHolder {
        AutoSplitTextView car_shop_name;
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
