/*
 * Lists courier companies as single-choice rows. Each row's icon reflects its bean's state: "1" is
 * chosen and "2" is not. A tap rewrites the state of every bean in the list and then redraws, so
 * the choice lives in the model beans themselves, not in the adapter.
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
import hk.m4s.cheyitong.model.SmSCompnyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递公司单选列表：点一行选中它（state "1"），其余置 "2"；再点已选中的一行取消
 */
public class SmSCompanyliListAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list, whose beans' states are changed in place by row taps.
     */
    public List<SmSCompnyModel.ExpressBean> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public SmSCompanyliListAdapter(Context context, List<SmSCompnyModel.ExpressBean> list) {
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
            convertView = inflater.inflate(R.layout.item_sms_company_list, parent, false);
            holder.jiangli_name = (TextView) convertView.findViewById(R.id.jiangli_name);
            holder.jiangli_on = (ImageView) convertView.findViewById(R.id.jiangli_on);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder in the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        final SmSCompnyModel.ExpressBean bean = list.get(position);
        holder.jiangli_name.setText(bean.getName());
        // Only "1" shows the chosen icon. Any other state, including null, shows the unchosen one.
        holder.jiangli_on.setBackgroundResource("1".equals(bean.getState()) ? R.mipmap.choiced : R.mipmap.un_choice);
        // A new listener is attached on every bind, so a recycled row acts on the bean it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the loop below clears every state, so a tap on the row that was
                // already chosen clears it.
                boolean on = "1".equals(bean.getState());
                for (SmSCompnyModel.ExpressBean b : list) {
                    b.setState("2");
                }
                // For example, with A chosen, a tap on B leaves A "2" and B "1". A second tap on B
                // leaves both "2".
                bean.setState(on ? "2" : "1");
                // Redraws all rows so the icons match the new states.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView jiangli_name;
        ImageView jiangli_on;
    }
}
