/*
 * Backs a vertical timeline of log entries, one row each, showing the entry's text and its time.
 * Row 0 gets the highlighted icon and orange text, and every later row gets the default icon and
 * grey text. The list is used as given, so the caller's order decides which entry is highlighted.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.SmSModel;

import java.util.List;

public class InstallLineAdapter extends BaseAdapter {
    private Context context;
    private List<SmSModel.ExpressBean> list;
    private LayoutInflater inflater;

    public InstallLineAdapter(Context con,List<SmSModel.ExpressBean> list){
        this.context=con;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself and not the entry, so callers that need the data must read it
        // from the list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeLineHolder timeLineHolder;
        if (convertView==null){
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.iteminstallline,null);

            timeLineHolder = new TimeLineHolder();
            timeLineHolder.view0 = convertView.findViewById(R.id.view_0);
            timeLineHolder.image = (ImageView) convertView.findViewById(R.id.image);
            timeLineHolder.title = (TextView) convertView.findViewById(R.id.title);
            timeLineHolder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(timeLineHolder);
        }else {
            timeLineHolder = (TimeLineHolder) convertView.getTag();
        }
        // Entries built by InstallAdapter always set both fields from the split parts of a log
        // record, so neither is null there. An entry with either field null would throw here.
        String title = list.get(position).getAcceptStation().toString();
        String time = list.get(position).getAcceptTime().toString();
        timeLineHolder.title.setText(title);
        timeLineHolder.time.setText(time);
        // Both branches set the icon and both colours because a recycled row may have been row 0
        // before.
        if (position == 0){
            timeLineHolder.image.setImageResource(R.mipmap.logistics);
            timeLineHolder.title.setTextColor(Color.parseColor("#fe9c00"));
            timeLineHolder.time.setTextColor(Color.parseColor("#fe9c00"));
        }else {
            timeLineHolder.image.setImageResource(R.mipmap.logistics_default);
            timeLineHolder.title.setTextColor(Color.parseColor("#777777"));
            timeLineHolder.time.setTextColor(Color.parseColor("#777777"));
        }
        return convertView;
    }
    static class TimeLineHolder{
        private ImageView image;
        private TextView title;
        private TextView time;
        private View view0;
    }
}
