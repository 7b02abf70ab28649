/*
 * Renders NoticeModel entries as notice rows, giving each the same fixed title, the notice's time
 * and text, and an unread marker. UserNoticeActivity is used only as the context for inflation.
 * The public items list is read directly on each count and bind, so replacing it takes effect on
 * the next refresh.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NoticeModel;
import hk.m4s.cheyitong.ui.user.UserNoticeActivity;

import java.util.List;

public class UserNoticeAdapter extends BaseAdapter {

    private UserNoticeActivity context;
    public List<NoticeModel> items;

    public UserNoticeAdapter(UserNoticeActivity context, List<NoticeModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Fresh rows are inflated and their four views cached in the tag, and recycled rows reuse
        // that holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_user_notice, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.notice_title);
            viewHolder.tvDay = (TextView) view.findViewById(R.id.notice_day);
            viewHolder.notice_detil = (TextView) view.findViewById(R.id.notice_detil);
            viewHolder.show_tips = (ImageView) view.findViewById(R.id.show_tips_notice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (position >= items.size()) {
            return view;
        }

        NoticeModel item = items.get(position);
        viewHolder.tvTitle.setText("系统消息");
        viewHolder.tvDay.setText(item.getNewstime());
        // A seetype of 0 shows the marker and any other value hides it. getSeetype must not return
        // null, because equals is called on it. Setting visibility in both branches keeps a
        // recycled row from showing a previous row's marker.
        if (item.getSeetype().equals("0")) {
            viewHolder.show_tips.setVisibility(View.VISIBLE);
        } else {
            viewHolder.show_tips.setVisibility(View.GONE);
        }
        viewHolder.notice_detil.setText(item.getNews());

        return view;
    }

    private class ViewHolder {
        TextView tvTitle, tvDay, notice_detil;
        ImageView show_tips;
    }
}
