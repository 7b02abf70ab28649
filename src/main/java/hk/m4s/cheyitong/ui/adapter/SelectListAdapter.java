/*
 * Shows JiangliModel names, each with a Button that serves as a tick, and lets the user choose at
 * most one. Selection is kept in each model's state string, "1" for chosen and "2" otherwise.
 * getView draws the tick from that state, and the button's click handler rewrites the states and
 * asks the list to redraw.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.JiangliModel;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends BaseAdapter {

    Context context;
    List<JiangliModel> list = new ArrayList<JiangliModel>();
    LayoutInflater inflater;
    public int flag = 0;

    public SelectListAdapter(Context context, List<JiangliModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_jiangli_select, viewGroup, false);
            holder.jiangli_name = (TextView) view.findViewById(R.id.jiangli_name);
            holder.jiangli_on = (Button) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //给button设置tag
        holder.jiangli_on.setTag(i);
        final JiangliModel model = list.get(i);
        // An exception while reading the name or state is printed and ignored, so the click
        // handler below is still attached.
        try {
            holder.jiangli_name.setText(model.getName());
            //根据state判断是否选中，然后设置样式显示
            if (model.getState().equals("1")) {
                holder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            } else {
                holder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The position comes from the button's tag, which is set on each bind, so a recycled
        // button always refers to the row it currently shows.
        holder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos=(Integer) view.getTag();
                final JiangliModel model=list.get(pos);
                // The tapped row toggles between "1" and "2", and all others become "2". Example:
                // from states [2,1,2], tapping row 0 gives [1,2,2]; tapping row 1 instead gives
                // [2,2,2], so no row remains chosen.
                for (int i = 0; i < list.size(); i++) {
                    if(pos==i){
                        if(model.getState().equals("1")) {
                            list.get(pos).setState("2");
                            notifyDataSetChanged();
                        }else{
                            list.get(i).setState("1");
                            notifyDataSetChanged();
                        }
                    }else{
                        list.get(i).setState("2");
                        notifyDataSetChanged();
                    }
                }


            }
        });

        return view;
    }

    public static class ViewHolder {
        TextView jiangli_name;
        Button jiangli_on;
    }


}
