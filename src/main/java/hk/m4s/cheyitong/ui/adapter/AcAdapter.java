/*
 * Shows a list of ShopModel.ListactivityBean items, one row per item with only its title, and
 * reuses inflated rows through a holder stored as the row's tag.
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
import hk.m4s.cheyitong.model.ShopModel;

import java.util.List;

public class AcAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public and read directly by getCount and getView, so a caller that changes it must call
     * notifyDataSetChanged for the rows to match.
     */
    public List<ShopModel.ListactivityBean> items;
    public AcAdapter(Context context, List<ShopModel.ListactivityBean> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return  items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return  position;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is passed; otherwise the holder saved
        // in the tag supplies the title view without another findViewById.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_ac, null);
            viewHolder.tvTitle = ((TextView) convertView.findViewById(R.id.notice_title));
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the end returns the row unchanged instead of throwing.
        if(position >= items.size()) return  convertView;
        ShopModel.ListactivityBean projectInfo = (ShopModel.ListactivityBean) items.get(position);

        viewHolder.tvTitle.setText(projectInfo.getTitle());
        return convertView;
    }


    private class ViewHolder{
        TextView tvTitle;
        TextView tvDay;
        TextView notice_detil;
        ImageView show_tips;
    }
}
