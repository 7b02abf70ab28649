/*
 * Shows news entries from a NewsModel list; each row has a title, content, publish time, two
 * counters and a logo that Glide loads center-cropped. getView reuses recycled rows through a
 * ViewHolder stored in the row's tag and fills them straight from list.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
    /**
     * Starts as an empty list but is replaced by the constructor's list, which is kept by
     * reference, so changes made by the caller show after the view is refreshed.
     */
    public List<NewsModel> list = new ArrayList<NewsModel>();//数据源
    Context context;
    /**
     * Created once in the constructor from the given context and reused by every getView call.
     */
    LayoutInflater inflater;

    public static class ViewHolder {
        TextView news_title;//资讯标题
        TextView news_content;//资讯内容
        TextView news_times;//发布时间
        TextView news_shares;//分享量
        TextView news_looks;//浏览量
        ImageView news_image;//资讯图片

    }

    public NewsAdapter(Context context, List<NewsModel> list) {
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

        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflating against parent with attachToRoot false applies the row's layout params
            // without adding the row, since the list view adds it itself.
            convertView = inflater.inflate(R.layout.list_item_news, parent, false);
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            holder.news_content = (TextView) convertView.findViewById(R.id.news_content);
            holder.news_times = (TextView) convertView.findViewById(R.id.news_times);
            holder.news_shares = (TextView) convertView.findViewById(R.id.news_shars);
            holder.news_looks = (TextView) convertView.findViewById(R.id.news_looks);
            holder.news_image = (ImageView) convertView.findViewById(R.id.news_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsModel model = list.get(position);
        holder.news_title.setText(model.getName());
        holder.news_content.setText(model.getContent());
        // Appending "" turns the time value into a String before display, whatever its type.
        holder.news_times.setText(model.getSubtime()+"");
        holder.news_shares.setText(model.getCount());
        holder.news_looks.setText(model.getCount());
        // An exception thrown while starting the Glide request is printed and the row is still
        // returned, without a placeholder image.
        try {
            Glide.with(context).
                    load(model.getLogo()).
                    apply(RequestOptions.centerCropTransform()).into(holder.news_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;

    }

}
