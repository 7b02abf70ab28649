/*
 * Shows the title of each AcountMoney.Garage item as one row from list_item_user_ac, reusing rows
 * through a ViewHolder in the view tag.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AcountMoney;

import java.util.List;

public class CheAcAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is public and is the caller's list by reference; getCount reads its current size.
     */
    public List<AcountMoney.Garage> items;

    public CheAcAdapter(Context context, List<AcountMoney.Garage> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a newly inflated row View for the position, not the Garage item.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_ac, null);
            vh = new ViewHolder();
            vh.tvTitle = (TextView) convertView.findViewById(R.id.notice_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list returns the inflated row unbound, so items.get is
        // never called out of range.
        if (position >= items.size()) {
            return convertView;
        }

        AcountMoney.Garage g = items.get(position);
        vh.tvTitle.setText(g.getTitle());


        return convertView;

    }
    /**
     * Only tvTitle is looked up and filled by getView; the other fields stay unset.
     */
    private class ViewHolder {
        TextView tvTitle; /*标题*/
        TextView tvDay; /*几月几日*/
        TextView notice_detil;/*详情*/
        ImageView show_tips;
    }

}
