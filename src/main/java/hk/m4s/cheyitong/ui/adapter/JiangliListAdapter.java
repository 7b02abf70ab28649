/*
 * Shows JiangliModel entries as a single-choice list, each row giving a name and a check icon
 * drawn from the entry's state, where "1" means chosen and "2" means not chosen. Tapping an icon
 * rewrites the state of every entry so at most one stays "1", then redraws through
 * notifyDataSetChanged. States are changed on the list object the caller passed in, so the caller
 * sees the selection directly.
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

public class JiangliListAdapter extends BaseAdapter {
    List<JiangliModel> list = new ArrayList<JiangliModel>();
    LayoutInflater inflater;
    Context context;


    public JiangliListAdapter(Context context,  List<JiangliModel> list) {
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

        // Every row reports id 0.
        return 0;
    }
    public int flag = -1;


    public static class ViewHolder {
        TextView jiangli_name;
        ImageView jiangli_on;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater
                    .inflate(R.layout.list_item_jiangli_select, parent, false);
            holder.jiangli_name = (TextView) convertView
                    .findViewById(R.id.jiangli_name);
            holder.jiangli_on = (ImageView) convertView.findViewById(R.id.jiangli_on);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag carries the row position to the icon's click listener.
        holder.jiangli_on.setTag(i);


        final JiangliModel item = list.get(i);


        // A null state throws after the name is set; the catch keeps the row, but the icon then
        // keeps whatever background the recycled view had.
        try {

            holder.jiangli_name.setText(item.getName());
            if(item.getState().equals("1")){
                holder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            }else{
                holder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int key = (int) view.getTag();
                JiangliModel model = list.get(key);

                // The tapped entry flips its own state and every other entry becomes "2": states
                // [1,2,2] with a tap on index 2 become [2,2,1], and a second tap gives [2,2,2], so
                // a choice can be cleared. States must be non-null here, since equals runs outside
                // any try.
                for (int j = 0; j < list.size(); j++) {
                    if(key==j){
                        if(model.getState().equals("1")){
                            list.get(key).setState("2");
                            notifyDataSetChanged();
                        }else{
                            list.get(j).setState("1");
                            notifyDataSetChanged();
                        }

                    }else{
                        //非当前点击视图
                        list.get(j).setState("2");
                        notifyDataSetChanged();
                    }
                }

            }
        });


        return convertView;
    }


}
