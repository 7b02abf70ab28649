/*
 * Adapts a list of CommonToolModel entries into rows showing each tool's name, model, number and
 * unit name. The inflater is created once in the constructor and reused for every row. The list is
 * kept by reference, so the caller's later edits show after a refresh.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.CommonToolModel;

import java.util.ArrayList;
import java.util.List;

public class ToolKitListAdapter extends BaseAdapter {

    Context context;
    List<CommonToolModel> list = new ArrayList<>();
    LayoutInflater inflater;

    public ToolKitListAdapter(Context context, List<CommonToolModel> list) {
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating against the parent with attachToRoot false keeps the row layout's own size
            // parameters without adding the row to the parent here.
            view = inflater.inflate(R.layout.list_item_toolkit, viewGroup,false);
            viewHolder.toolkit_name = (TextView) view.findViewById(R.id.toolkit_name);
            viewHolder.toolkit_num = (TextView) view.findViewById(R.id.toolkit_num);
            viewHolder.toolkit_types = (TextView) view.findViewById(R.id.toolkit_types);
            viewHolder.equ_types = (TextView) view.findViewById(R.id.equ_types);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CommonToolModel model = list.get(i);
        // Any exception while filling the fields is only printed and the row is still returned.
        // Fields set before the failure are updated and the rest are left as they were, which on a
        // recycled row means the previous item's text.
        try {
            viewHolder.toolkit_name.setText(model.getName());
            // The pairing is not one to one by name: equ_types receives the model and
            // toolkit_types receives the unit name.
            viewHolder.equ_types.setText(model.getModel());
            viewHolder.toolkit_num.setText(model.getNumber());
            viewHolder.toolkit_types.setText(model.getUnitName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class ViewHolder {
        TextView toolkit_name;
        TextView toolkit_types;
        TextView toolkit_num;
        TextView equ_types;
    }
}
