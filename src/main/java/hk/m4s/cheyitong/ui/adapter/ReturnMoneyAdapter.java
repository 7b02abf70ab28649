/*
 * Shows reward choices as rows of text plus a tick icon, one JiangliModel.ListBean each, and lets
 * the user pick at most one by tapping the icon. Selection lives in each bean's state string, "1"
 * for chosen and "2" otherwise, so the list itself is the state that drawing and clicking share.
 * getView paints the icon from state, and the click handler rewrites the states and asks the list
 * to redraw.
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

public class ReturnMoneyAdapter extends BaseAdapter {

    Context context;
    List<JiangliModel.ListBean> list = new ArrayList<JiangliModel.ListBean>();
    LayoutInflater inflater;
    public int flag = -1;

    public ReturnMoneyAdapter(Context context, List<JiangliModel.ListBean> list) {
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
            holder.jiangli_on = (ImageView) view.findViewById(R.id.jiangli_on);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //给选择图标设置位置tag
        holder.jiangli_on.setTag(i);
        final JiangliModel.ListBean model = list.get(i);
        // If reading the text or state throws, the trace is printed and binding carries on, so the
        // click listener below is still installed.
        try {
            holder.jiangli_name.setText(model.getText());
            //根据state判断是否选中，然后设置样式显示
            if (model.getState().equals("1")) {
                holder.jiangli_on.setBackgroundResource(R.mipmap.choiced);
            } else {
                holder.jiangli_on.setBackgroundResource(R.mipmap.un_choice);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A new listener is attached on every bind. It reads the position from the icon's tag
        // instead of capturing i, so a recycled icon always acts on the row it currently shows.
        holder.jiangli_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos=(Integer) view.getTag();
                JiangliModel.ListBean model=list.get(pos);
                // Single choice with toggle: the tapped row flips between "1" and "2", and every
                // other row is forced to "2". Example: from states [1,2,2], tapping row 2 gives
                // [2,2,1]; tapping row 0 instead gives [2,2,2], leaving nothing chosen.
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
        ImageView jiangli_on;
    }


}
