/*
 * Lists UserCarType2 entries grouped under company headers. A tap either records the final choice
 * in UserCarType2Activity's static fields or opens UserCarType3Activity one level deeper. The
 * selection screens pass their state through static fields: carTypeTmp is read once at
 * construction, and carName, carId and carTypeNameTmp are written on a tap. The launching intent's
 * selectCarType extra decides which tap path runs.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.user.UserCarType1Activity;
import hk.m4s.cheyitong.ui.user.UserCarType2;
import hk.m4s.cheyitong.ui.user.UserCarType2Activity;
import hk.m4s.cheyitong.ui.user.UserCarType3Activity;

import java.util.ArrayList;

public class UserCarType2Adapter extends BaseAdapter {

    private UserCarType2Activity context;
    private ArrayList<UserCarType2> items;
    String name;

    public UserCarType2Adapter(UserCarType2Activity context, ArrayList<UserCarType2> items) {
        this.context = context;
        this.items = items;
        // Captured once, so a later change to carTypeTmp does not affect the names this adapter
        // builds.
        this.name = UserCarType2Activity.carTypeTmp;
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
        // Only rows inflated here get a ViewHolder tag, and the code below reads that tag on every
        // row, so convert views must come from this adapter.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_user_car_type2, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvCompany = (TextView) view.findViewById(R.id.user_car_type2_company);
            viewHolder.tvName = (TextView) view.findViewById(R.id.user_car_type2_name);
            view.setTag(viewHolder);
        }

        if (position >= items.size()) {
            return view;
        }

        final UserCarType2 item = items.get(position);
        TextView tvCompany = ((ViewHolder) view.getTag()).tvCompany;

        // A company header is shown only on the first row of a run with the same company, so items
        // must arrive grouped by company. For companies A, A, B, rows 0 and 2 show the header and
        // row 1 hides it. Both branches set visibility, so recycled rows never keep a stale state.
        if (position != 0 && items.get(position - 1).company.equals(item.company)) {
            tvCompany.setVisibility(View.GONE);
        } else {
            tvCompany.setText(item.company);
            tvCompany.setVisibility(View.VISIBLE);
        }
        ((ViewHolder) view.getTag()).tvName.setText(item.name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1": keep the chosen car and close the selection screens; otherwise open the next level
                String selectCarType = context.getIntent().getStringExtra("selectCarType");
                if (selectCarType != null) {
                    if (selectCarType.equals("1")) {
                        // For prefix X, company Y and item Z, the stored name is X/Y/Z. carTypeTmp
                        // is reset to an empty string so the next selection starts without the old
                        // prefix.
                        UserCarType2Activity.carName = name + "/" + item.company + "/" + item.name;
                        UserCarType2Activity.carId = item.id;
                        UserCarType2Activity.carTypeTmp = "";
                        context.finish();
                        // Closes the first-level screen as well when it is still registered, so
                        // both selection screens are dismissed together.
                        if (UserCarType1Activity.instance != null) {
                            UserCarType1Activity.instance.finish();
                        }
                    } else {
                        UserCarType3Activity.carTypeNameTmp = UserCarType3Activity.carTypeNameTmp + "/" + item.name;
                        Intent intent = new Intent(context, UserCarType3Activity.class);
                        intent.putExtra("pid", item.id);
                        context.startActivity(intent);
                    }
                } else {
                    // A missing selectCarType extra takes the same path as any value other than 1.
                    UserCarType3Activity.carTypeNameTmp = UserCarType3Activity.carTypeNameTmp + "/" + item.name;
                    Intent intent = new Intent(context, UserCarType3Activity.class);
                    intent.putExtra("pid", item.id);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        TextView tvCompany, tvName;
    }
}
