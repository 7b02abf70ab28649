/*
 * Shows bank names in a list. The row whose position equals the public field flag is drawn in grey
 * and every other row in near-black. flag starts at 0, so the first row is highlighted until a
 * caller changes flag and refreshes the list.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.BankModel;

import java.util.List;

/**
 * 银行列表适配器
 */
public class BankAdapter extends BaseAdapter {
    public List<BankModel> list;
    /**
     * This is the position of the highlighted row. A value that matches no position leaves every
     * row in the darker colour.
     */
    public int flag = 0;
    Bitmap bi = null;
    String flags;
    ListView listView;
    private LayoutInflater flater;
    private Context context;

    public BankAdapter(Context con, List<BankModel> list2) {
        this.context = con;
        this.list = list2;
        this.flater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int location) {
        return this.list.get(location);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on each call, but when a row is recycled it is replaced by the
        // holder stored in that row's tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = this.flater.inflate(R.layout.list_item_bank, null);
            holder.marketname = (TextView) convertView.findViewById(R.id.bank_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankModel model = (BankModel) this.list.get(position);

        // Both branches set a colour because a recycled row keeps whatever colour it was last
        // given.
        if (this.flag == position) {
            holder.marketname.setTextColor(Color.parseColor("#777777"));
        } else {
            holder.marketname.setTextColor(Color.parseColor("#FF020202"));
        }

        // A null name is shown as an empty string, so a recycled row does not keep the previous
        // bank's name.
        if (model.getBankName() != null) {
            holder.marketname.setText(model.getBankName());

        } else {
            holder.marketname.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView marketname;

    }
}
