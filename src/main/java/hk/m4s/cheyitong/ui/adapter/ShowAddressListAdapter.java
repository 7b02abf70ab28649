/*
 * Binds saved shipping addresses to list rows showing name, phone and the full address. A
 * "default" label is shown only for the address flagged as default. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：姓名、电话、完整地址，默认地址显示“默认”
 */
public class ShowAddressListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list. The adapter reads that list directly.
     */
    public List<AddressModel> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public ShowAddressListAdapter(Context context, List<AddressModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_show_address_list, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.shop_user_name);
            holder.phone = (TextView) convertView.findViewById(R.id.user_phone);
            holder.address = (TextView) convertView.findViewById(R.id.user_adrress);
            holder.label = (TextView) convertView.findViewById(R.id.user_label);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder, so the four view lookups happen once per inflated
            // row.
            holder = (ViewHolder) convertView.getTag();
        }
        AddressModel model = list.get(position);
        holder.name.setText(model.getName());
        holder.phone.setText(model.getPhone());
        // Province, city, area and street are joined with no separator.
        holder.address.setText(model.getProvince() + model.getCity() + model.getArea() + model.getAddress());
        // Visibility is set on every bind, so a recycled row from the default address does not
        // keep its label. Only the exact string "1" counts as default.
        holder.label.setVisibility("1".equals(model.getIsDefault()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView label;
    }
}
