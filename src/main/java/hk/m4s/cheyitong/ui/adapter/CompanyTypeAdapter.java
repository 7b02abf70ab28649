/*
 * Shows company type entries as rows of a name and a round logo, and marks one row as chosen. The
 * public flag field holds the chosen position, and getView compares each row's position with it to
 * pick a black or gray circle background. A change to flag therefore shows when the affected rows
 * are next drawn. The constructor keeps the list reference, and every call reads from it.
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
import hk.m4s.cheyitong.model.CompanyTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyTypeAdapter extends BaseAdapter {
    public List<CompanyTypeModel.ListBean> list = new ArrayList<>();
    /**
     * Position of the highlighted row. -1 matches no position because positions start at 0, so no
     * row is highlighted at first.
     */
    public int flag = -1;
    Context context;
    LayoutInflater inflater;

    public CompanyTypeAdapter(Context context, List<CompanyTypeModel.ListBean> list) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        hk.m4s.cheyitong.ui.adapter.CompanyTypeAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new hk.m4s.cheyitong.ui.adapter.CompanyTypeAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_companytype, parent,
                    false);
            holder.companyTxt = (TextView) convertView.findViewById(R.id.companyTxt);
            holder.companyImg = (ImageView) convertView.findViewById(R.id.companyImg);
            convertView.setTag(holder);
        } else {
            holder = (hk.m4s.cheyitong.ui.adapter.CompanyTypeAdapter.ViewHolder) convertView.getTag();
        }
         CompanyTypeModel.ListBean model = list.get(position);
        // Both branches set the background, so a recycled row that was highlighted for an earlier
        // position is reset to gray when it now shows another one.
        if (flag == position) {
            holder.companyImg.setBackgroundResource(R.drawable.circle_black_bg);
        } else {
            holder.companyImg.setBackgroundResource(R.drawable.circle_gray_bg);
        }
        holder.companyTxt.setText(model.getName());
        try {
            // The logo from getApp_logo3 is center-cropped, and device_list_no_img is shown while
            // loading and when the load fails. An exception raised while starting the load is
            // printed and does not stop the row from being returned.
            RequestOptions requestOptions =RequestOptions.centerCropTransform()
                    .placeholder(R.mipmap.device_list_no_img)
                    .error(R.mipmap.device_list_no_img);
            Glide.with(context).load(model.getApp_logo3()).apply(requestOptions).into(holder.companyImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView companyTxt;
        ImageView companyImg;
    }

}
