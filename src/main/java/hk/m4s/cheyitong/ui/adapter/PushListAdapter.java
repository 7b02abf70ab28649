/*
 * Lists push notification settings, each row a name and an on/off button for one PushModel. A tap
 * flips the model's state between 1 and -1 in the list at once, redraws, and sends the new state
 * to NoticeService through userPushSetUpdate. That request carries the device type, the stored
 * token and a jsonText holding the id and state. When the request fails, the callback flips
 * matching entries back and redraws again.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.PushModel;
import hk.m4s.cheyitong.service.notice.NoticeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送设置列表适配器
 *
 */
public class PushListAdapter extends BaseAdapter {

    /**
     * 列表信息
     */
    List<PushModel> list = new ArrayList<>();
    /**
     * 上下文
     */
    Context context;
    /**
     * 布局Inflater
     */
    LayoutInflater inflater;

    public PushListAdapter(Context context, List<PushModel> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_push, parent, false);
            holder.push_name = convertView.findViewById(R.id.push_name);
            holder.push_on = convertView.findViewById(R.id.push_on);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is set on every bind so the click handler finds the row this recycled button now
        // shows.
        holder.push_on.setTag(position);

        final PushModel model = list.get(position);

        try {
            holder.push_name.setText(model.getName());
            // State 1 draws the on icon, and -1, 0 or any other value draws the off icon.
            if(model.getState()==1){
                holder.push_on.setBackgroundResource(R.mipmap.set_ico_yes);
            }
            else {
                holder.push_on.setBackgroundResource(R.mipmap.set_ico_no);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.push_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = Integer.valueOf(v.getTag().toString());
                PushModel model = list.get(postion);
                // Any state other than 1 becomes 1, so a row that started at 0 turns on with its
                // first tap.
                if (model.getState() == 1) {
                    model.setState(-1);
                } else {
                    model.setState(1);
                }
                list.set(postion, model);
                // The list changes before the request is sent. A failed update toggles the
                // state back.
                userPushSetUpdate(list.get(postion).getId(), list.get(postion).getState());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    public static class ViewHolder {
        TextView            push_name;
        Button push_on;

    }

    public void userPushSetUpdate(int id, int states) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("device_type", Constant.device_type);
            params.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
            // For id 5 turned off, jsonText is {"id":5,"state":-1}.
            JSONObject jo = new JSONObject();
            jo.put("id", id);
            jo.put("state", states);
            params.put("jsonText", jo.toString());
            NoticeService.userPushSetUpdate(context, params, new ResponseCallback<Map>() {
                // Success changes nothing, since the list already holds the new state.
                @Override
                public void onSuccess(Map data) {
                }

                @Override
                public void onError(Response response, int code, String msg, Exception e) {
                    // Only entries with this id that still hold the sent state are flipped back.
                    // If the user tapped the button off and then on again, the first request
                    // failing finds state 1, not the -1 it sent, so the newer choice is kept.
                    for (PushModel m : list) {
                        if (m.getId() == id && m.getState() == states) {
                            m.setState(states == 1 ? -1 : 1);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
