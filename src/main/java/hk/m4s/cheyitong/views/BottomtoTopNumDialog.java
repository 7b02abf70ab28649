/*
 * Builds a bottom sheet from the BottomtoTopDialog helpers and shows it: a titled header, a
 * ListView of the given card models backed by OildCardNumListAdapter, then a cancel row. The
 * dialog must be fully assembled before showAtBottom, which is why that call comes last.
 */
package hk.m4s.cheyitong.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.OildNumModel;
import hk.m4s.cheyitong.ui.adapter.OildCardNumListAdapter;
import hk.m4s.cheyitong.ui.event.TakeCardNumEvent;

import java.util.List;

/**
 * 从底部弹出的加油卡号选择框：选中一项后发送 TakeCardNumEvent 并关闭；close、btn_cancel 交给调用方的监听。
 */
public class BottomtoTopNumDialog extends Dialog {

    public BottomtoTopNumDialog(Context context, View.OnClickListener onClickListener, final List<OildNumModel> list) {
        super(context);
        LinearLayout sheet = BottomtoTopDialog.newSheet(context);
        BottomtoTopDialog.addHeader(sheet, "选择加油卡号", onClickListener);
        final OildCardNumListAdapter adapter = new OildCardNumListAdapter(context, list);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position in the adapter's flag field and refreshes the rows
                // before the event is posted and the dialog closes.
                adapter.flag = position;
                adapter.notifyDataSetChanged();
                // The ListView has no header rows, so the click position indexes the list
                // directly.
                EventBus.getDefault().post(new TakeCardNumEvent(list.get(position)));
                dismiss();
            }
        });
        sheet.addView(listView);
        BottomtoTopDialog.addRow(sheet, R.id.btn_cancel, "取消", onClickListener);
        BottomtoTopDialog.showAtBottom(this, sheet);
    }
}
