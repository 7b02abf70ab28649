/*
 * Fills rows of list_item_address with a name, phone number and address for each AddressModel.
 * getView inflates a row and caches its three text views in a ViewHolder only when no recycled row
 * is offered. It then copies the three fields of the item at that position. Selection and clicks
 * are not handled in this adapter.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;

import java.util.List;

public class SelectTakeAddressListAdapter extends BaseAdapter {
    Bitmap bi = null;
    private Activity context;
    /**
     * Public and held by reference, so the owner can edit or replace its contents and then refresh
     * the adapter.
     */
    public List<AddressModel> list;
    private LayoutInflater flater;
    private ProgressDialog progress;
    String flags;
    ListView listView;

    public SelectTakeAddressListAdapter(Activity context, List<AddressModel> list) {
        this.context = context;
        this.list = list;

        flater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when convertView is null, and otherwise reading the holder from the tag,
        // keeps findViewById calls out of scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = flater.inflate(R.layout.list_item_address,
                    null);
            holder.phone = (TextView) convertView
                    .findViewById(R.id.user_phone);
            holder.address_ad = (TextView) convertView
                    .findViewById(R.id.user_adrress);
            holder.marketname = (TextView) convertView
                    .findViewById(R.id.shop_user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three text views are overwritten on every bind, so a recycled row never shows the
        // previous address.
        if (list != null) {
            AddressModel model = list.get(position);
            holder.marketname.setText(model.getName());
            holder.phone.setText(model.getPhone());
            holder.address_ad.setText(model.getAddress());
        }
        return convertView;
    }

    // 列表显示视图
    static class ViewHolder {
        public TextView phone;
        public TextView marketname;
        public TextView address_ad;


    }

}
