/*
 * Shows a single-choice list of entries. An entry whose state is "1" gets the selected icon; any
 * other state gets the unselected icon. Tapping an entry's icon toggles that entry between "1" and
 * "2" and sets every other entry to "2", so after any click at most one entry is in state "1". The
 * selection lives only in the beans' state fields in the shared list.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表适配器
 */
public class CancleOrderListAdapter extends BaseAdapter {
    List<JiangliModel.ListBean> list = new ArrayList<JiangliModel.ListBean>();
    public int flag = -1;
    Context context;

    LayoutInflater inflater;


    public CancleOrderListAdapter(Context context, List<JiangliModel.ListBean> list) {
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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_jiangli_select, parent, false);
            viewHolder.jiangli_name = (TextView) convertView.findViewById(R.id.jiangli_name);
            viewHolder.jiangli_on = (ImageView) convertView.findViewById(R.id.jiangli_on);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The icon carries its row position, which the listener reads back at click time.
        viewHolder.jiangli_on.setTag(position);
        JiangliModel.ListBean bean = list.get(position);
        try {
            viewHolder.jiangli_name.setText(bean.getText());
            // A null state shows the unselected icon.
            if ("1".equals(bean.getState())) {
                // The icon is set as the view's background rather than its image source.
                viewHolder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            }else{
                viewHolder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.jiangli_on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                JiangliModel.ListBean model = list.get(position);

                // Every entry is visited. For example, with three entries all in state "2",
                // tapping entry 1 leaves the states as 2, 1, 2; tapping entry 1 again leaves all
                // three as "2".
                for (int pos = 0; pos < list.size(); pos++) {
                    if (position == pos) {
                        if ("1".equals(model.getState())) {//点击自己 并且选中（1）  则自己 未选中
                            list.get(position).setState("2");
                            notifyDataSetChanged();
                        } else {
                            list.get(pos).setState("1");
                            notifyDataSetChanged();
                        }
                    } else {
                        // Entries other than the clicked one are set to "2", which keeps the list
                        // single-choice.
                        list.get(pos).setState("2");
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        ImageView jiangli_on;
    }
}
