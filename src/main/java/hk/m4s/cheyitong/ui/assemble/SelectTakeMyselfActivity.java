/*
 * Shows a list of pickup points. It reads a "goodsId" extra and binds a
 * SelectTakeAddressListAdapter over the list field, which starts empty. onActivityResult only
 * tests request code 10.
 */
package hk.m4s.cheyitong.ui.assemble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.AddressModel;
import hk.m4s.cheyitong.ui.adapter.SelectTakeAddressListAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择自提点
 */
public class SelectTakeMyselfActivity extends UeBaseActivity {
    private Context context;
    private Button add;
    private ListView shop_listView;
    private ImageButton backs;
    private String goodsId;

    private TextView shop_et, shop_adrress_check, shop_delete;
    private LinearLayout show_img;
    private List<AddressModel> list = new ArrayList<>();
    private SelectTakeAddressListAdapter adpter;
    private String checked = "1";
    private int pageNum = 1, pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_shop_takemyself);
        hiddenFooter();
        hiddenNewMessage();
        showGoBackBtn();
        setTitleText("选择自提点");
        context = this;
        goodsId = getIntent().getStringExtra("goodsId");
        initView();
    }

    /**
     * Binds the list view to an adapter over the list field before any entries exist.
     */
    public void initView() {
        add = (Button) findViewById(R.id.add_btn);
        shop_listView = (ListView) findViewById(R.id.address_list);
        adpter = new SelectTakeAddressListAdapter(this, list);
        shop_listView.setAdapter(adpter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so this branch runs for request 10 when the result is anything
        // other than OK, such as a cancel.
        if (resultCode != -1 && requestCode == 10) {
            Constant.shopModelList.size();
        }
    }
}
