/*
 * Lists the user's saved bank cards. Each row shows a logo read from the app's assets, the bank
 * name, the card number as returned by AppTools.bankCardReplaceWithStar, and a delete icon.
 * Tapping delete removes the card from the shared list and refreshes at once, then sends a delete
 * request through AddressService.expressAddressDel. If that request reports an error, the card is
 * put back near its old position. The list is shared state: the click handler and the error
 * callback both change it, and each change is followed by notifyDataSetChanged.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.AppTools;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.model.BankListModel;
import hk.m4s.cheyitong.service.address.AddressService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 银行卡列表适配器
 */
public class BankListAdapter extends BaseAdapter {
    public List<BankListModel> list;
    Bitmap bi = null;
    int density;
    String flags;
    ListView listView;
    private LayoutInflater flater;
    private Activity context;


    public BankListAdapter(Activity con, List<BankListModel> list2) {
        this.context = con;
        this.list = list2;
        this.flater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int location) {
        return this.list.get(location);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call but is replaced by the tagged one when the row is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = this.flater.inflate(R.layout.list_item_bank_card, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.bank_logo);
            holder.marketname = (TextView) convertView.findViewById(R.id.bank_name);
            holder.business_item_notice_tx = (TextView) convertView.findViewById(R.id.bank_number);
            holder.deleteview = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete icon carries its row position so that the shared listener below can find the
        // card at click time.
        holder.deleteview.setTag(position);

        if (this.list != null) {
            BankListModel model = (BankListModel) this.list.get(position);
            // The logo is cleared first, so a recycled row shows no logo when the new card has no
            // logo name or its asset is not found.
            holder.logoImage.setImageDrawable(null);
            if (model.getBank_logo() != null) {
                InputStream ins = null;
                try {
                    // The logo is read through the class loader as a resource named after the
                    // card's logo field. For example, a logo value "x" opens "assets/x.png".
                    ins = context.getClass().getClassLoader().getResourceAsStream("assets/" + model.getBank_logo() + ".png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no stream found, the ImageView stays empty.
                if (ins != null) {
                    // The decoded logo is scaled to a fixed 250 by 250 pixels (Math.round(250.0F)
                    // is 250), without filtering.
                    int newWidth = Math.round(250.0F);
                    int newHeight = Math.round(250.0F);
                    Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(ins), newWidth, newHeight, false);
                    holder.logoImage.setImageBitmap(bitmap);
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            holder.marketname.setText(model.getBank_name());
            holder.business_item_notice_tx.setText(AppTools.bankCardReplaceWithStar(model.getBank_number()));
            // A new listener is set on every bind. It reads the position from the icon's tag, not
            // from this call's position.
            holder.deleteview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    BankListModel m1 = list.get(position);
                    // The card is removed from the list before the delete request is sent, and put
                    // back in its place if the request fails.
                    list.remove(m1);
                    // The card and its old index are passed on so that the error callback can
                    // restore it.
                    deleteBank(m1, position);
                    // The refresh is called right after the local removal, without waiting for the
                    // server's reply.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Sends a delete request for the given card. token and userId come from shared preferences and
     * default to "" when absent.
     */
    public void deleteBank(final BankListModel card, final int position) {

        // The request carries the device type, the stored token and userId, and the card's bank_id
        // as "id".
        Map<String, Object> param = new HashMap<>();
        param.put("device_type", Constant.device_type);
        param.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        param.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        param.put("id", card.getBank_id());
        AddressService.expressAddressDel(context, param, new ResponseCallback<AddressModel>() {
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
                // The index is clamped to the current size because the list may have shrunk since
                // the click, and add with an index above size throws. For example, a card removed
                // from position 3 with only 2 cards left is added at index 2, the end.
                list.add(Math.min(position, list.size()), card);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(AddressModel result) {

            }
        });
    }

    static class ViewHolder {
        public TextView marketname;
        public TextView business_item_notice_tx;
        public ImageView logoImage;
        public ImageView deleteview;

    }
}
