/*
 * Groups award records by calendar month for a PinnedSectionListView. inflaterItems walks the bill
 * list, buckets each record under a month key, then flattens the buckets, newest month first, into
 * one list of header items, each followed by its records. notifyDataSetChanged is overridden to
 * rebuild that flat list before refreshing. Callers therefore change the bill list and then call
 * notifyDataSetChanged; until the first call, items is empty and getCount returns 0. Month headers
 * are reported as the pinned view type.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AwardModel;
import hk.m4s.cheyitong.utils.AppTools;
import hk.m4s.cheyitong.views.PinnedSectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class BillAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    //数据源
    private List<AwardModel.ListBean> bills;
    /**
     * This is the flattened list the ListView actually shows. Each month header is followed by
     * that month's records.
     */
    private ArrayList<Item> items;

    /**
     * A TreeMap keeps keys in string order. Because the month is zero-padded, string order matches
     * time order within four-digit years; for example, month 09 sorts before month 10.
     */
    private TreeMap<String, ArrayList<AwardModel.ListBean>> groupBills;//账单按照时间分组
    private SimpleDateFormat sdf;

    private Activity activity;

    public BillAdapter(Activity activity, List<AwardModel.ListBean> bills) {
        this.activity = activity;
        this.bills = bills;
        items = new ArrayList<>();
        groupBills = new TreeMap<>();
        // The pattern uses the device's default locale for formatting.
        sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    }

    /**
     * 加载账单条目
     */
    public void inflaterItems() {
        items.clear();
        groupBills.clear();

        for (AwardModel.ListBean bill : bills) {
            // The record time is passed to the Date constructor, so it is treated as milliseconds
            // since the epoch.
            String key = sdf.format(new Date(bill.getTime()));
            // Records keep their original order within a month; only the months themselves are
            // sorted.
            if (groupBills.containsKey(key)) {
                ArrayList<AwardModel.ListBean> value = groupBills.get(key);
                value.add(bill);
            } else {
                //第一次添加
                ArrayList<AwardModel.ListBean> value = new ArrayList<>();
                value.add(bill);
                groupBills.put(key, value);
            }
        }

        // 时间逆序显示
        for (Map.Entry<String, ArrayList<AwardModel.ListBean>> entry : groupBills.descendingMap().entrySet()) {
            items.add(new Item(Item.SECTION, entry.getKey()));
            for (AwardModel.ListBean bill : entry.getValue()) {
                items.add(new Item(Item.ITEM, bill));
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types: 0 for records and 1 for month headers. These match Item.ITEM
        // and Item.SECTION.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == Item.SECTION;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; a new row view is inflated on every call for both types.
        View view = null;
        final Item item = (Item) getItem(position);
        if (item.typeS == Item.SECTION) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_title, null);
            TextView name = (TextView) view.findViewById(R.id.text_adapter_title_name);
            name.setText(item.getGroupName());
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_adapter_content, null);
            TextView name = (TextView) view.findViewById(R.id.text_adapter_content_name);
            TextView money = (TextView) view.findViewById(R.id.text_adapter_content_money);
            TextView time = (TextView) view.findViewById(R.id.text_adapter_content_time);
            TextView content = (TextView) view.findViewById(R.id.text_adapter_content);

            name.setText("" + AppTools.parseDate(item.getTime()));
            // Only some combinations set a label and an amount. With award type 1, types 1 and 3
            // get a label and the amount is always shown with a plus sign. With award type 2, type
            // 1 is a plus and type 2 is a minus. Any other pair leaves those fields as inflated.
            if (item.getAwardType() == 1) {
                if (item.getType()==1){
                    content.setText("车辆维保");
                }else if (item.getType()==3){
                    content.setText("退单到账");
                }

                // The award is divided by 100 before display and prefixed with "+".
                money.setText("+"+item.getAward()/100);
            } else if (item.getAwardType() == 2) {
                if (item.getType()==1){
                    content.setText("车辆维保");
                    money.setText("+"+item.getAward()/100);
                }else if (item.getType()==2){
                    content.setText("商城消费");
                    money.setText("-"+item.getAward()/100);
                }

            }
            time.setText(AppTools.parseDateTime(item.getTime()));


        }
        return view;
    }

    /**
     * Each entry in the flat list is an Item. It copies a record through the ListBean copy
     * constructor, or holds only a month name when it is a header. typeS says which kind it is.
     */
    public class Item extends AwardModel.ListBean {
        public static final int SECTION = 1;
        public static final int ITEM = 0;
        public int typeS;//item的类型

        private String groupName;

        public Item(int typeS, AwardModel.ListBean bill) {
            super(bill);
            this.typeS = typeS;
        }

        public Item(int typeS, String groupName) {
            super(null);
            this.typeS = typeS;
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getTypeS() {
            return typeS;
        }

        public void setTypeS(int typeS) {
            this.typeS = typeS;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned must lie in the range 0 to getViewTypeCount() minus 1; typeS is
        // always 0 or 1 here.
        return items.get(position).getTypeS();
    }

    @Override
    public void notifyDataSetChanged() {
        // The flat list is rebuilt before the base refresh, so the ListView reads the new grouping
        // when it redraws.
        inflaterItems();
        super.notifyDataSetChanged();
    }
}
