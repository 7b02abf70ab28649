/*
 * Shows a list of index letters, one TextView per row, and passes the tapped letter back to the
 * owning UserCarType1Activity through its setAbc method.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.user.UserCarType1Activity;

import java.util.ArrayList;

public class UserCarAbcAdapter extends BaseAdapter {

    private UserCarType1Activity context;
    private ArrayList<String> abc;

    public UserCarAbcAdapter(UserCarType1Activity context, ArrayList<String> abc) {
        this.context = context;
        this.abc = abc;
    }

    @Override
    public int getCount() {
        return abc.size();
    }

    @Override
    public Object getItem(int position) {
        // Builds and returns a new row view for the position instead of the string.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_user_car_abc,null);
        }

        // Positions past the end get the inflated row unfilled and with no click listener
        // attached.
        if (position >= abc.size()) {
            return view;
        }

        // The row's root view is cast to TextView below, so the layout root must be a TextView.
        // The listener is replaced on each bind, so a recycled row reports its current letter.
        final String str = abc.get(position);
        ((TextView) view).setText(str);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.setAbc(str);
            }
        });
        return view;
    }
}
