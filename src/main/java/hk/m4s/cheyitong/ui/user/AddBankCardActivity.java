/*
 * Collects an account holder name, a bank picked from a fixed resource list and a card number,
 * then submits them as a new bank card. Tapping the bank row opens an in-page picker panel.
 * Tapping a list row only records the choice in bankNames and moves the adapter's highlight; the
 * OK button copies that choice into the visible bank field. The add button runs judnull to check
 * and capture the typed fields, then addBankCard posts them with the stored user id and token and
 * closes the screen on success.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.BankModel;
import hk.m4s.cheyitong.model.BankModelResult;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AddBankCardActivity extends UeBaseActivity implements View.OnClickListener {

    private Context context;
    private BankAdapter adpter;


    private RelativeLayout select_bank_card;
    private RelativeLayout select_pay;
    private TextView add_bank;
    private Button add;
    private Button btn_cancle;
    private Button btn_ok;

    private EditText add_user;
    private EditText add_bank_number;
    private ProgressDialog progress;

    private ListView bank_listview;
    /**
     * names and bankNumber are set only by judnull, just before a submit; bankNames tracks the
     * last tapped picker row and starts at the first bank.
     */
    private String names = "";
    private String bankNames="";
    private String bankId="";
    private String bankNumber="";

    private List<BankModel> list;
    private ImageButton backs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_add_bankl);
        hiddenFooter();
        setTitleText("新增银行卡");
        showGoBackBtn();
        hiddenDeleteBtn();
        hiddenNewMessage();
        context=this;
        hiddenAddBtn();
        initView();

    }

    public void initView() {
        add_bank = (TextView) findViewById(R.id.add_bank_name);
        add = (Button) findViewById(R.id.add_now);

        add_user = (EditText) findViewById(R.id.add_take);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        bank_listview = (ListView) findViewById(R.id.bank_listview);

        add_bank_number = (EditText) findViewById(R.id.moneys_take_user);
        select_bank_card = (RelativeLayout) findViewById(R.id.select_bank);
        select_pay = (RelativeLayout) findViewById(R.id.select_pay);

        select_bank_card.setOnClickListener(this);
        add.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        // Each entry of the banks string array becomes one BankModel, so the picker order follows
        // the resource order.
        list = new ArrayList<>();
        for (String bank : getResources().getStringArray(R.array.banks)) {
            BankModel model = new BankModel();
            model.setBankName(bank);
            list.add(model);
        }
        // Defaults the choice to the first bank, so pressing OK without tapping a row fills in
        // that bank; list.get(0) throws if the array is empty.
        bankNames = list.get(0).getBankName();
        adpter = new BankAdapter(context, list);
        bank_listview.setAdapter(adpter);
        bank_listview.setOnItemClickListener(clickItem);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_bank:
                // Hides the soft keyboard of the focused view before the panel is shown;
                // getCurrentFocus can return null, hence the check.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                select_pay.setVisibility(View.VISIBLE);
                break;
            case R.id.add_now:
                if (judnull()) {
                   addBankCard();
                }
                break;
            case R.id.btn_cancle:
                select_pay.setVisibility(View.GONE);
                // Cancel blanks the visible bank field, so judnull rejects a submit until a bank
                // is picked and confirmed again; bankNames keeps the last tapped row.
                add_bank.setText("");
                bankId="";
                break;
            case R.id.btn_ok:
                select_pay.setVisibility(View.GONE);
                // OK shows the last tapped bank, or the first bank if none was tapped; judnull
                // checks this text, while the request sends bankNames.
                add_bank.setText(bankNames);
                break;
        }

    }

    AdapterView.OnItemClickListener clickItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stores the tapped position in the adapter's flag and redraws, so the adapter can
            // mark that row.
            List<BankModel> bankList = list;
            bankNames = bankList.get(position).getBankName();
            adpter.flag = position;
            adpter.notifyDataSetChanged();
        }
    };


    /**
     * Shows a toast and returns false at the first empty field, in the order holder name, bank,
     * card number. Text is not trimmed, so spaces pass. Only on success are names and bankNumber
     * copied from the inputs.
     */
    public boolean judnull() {
        if (add_user.getText().toString() == null || add_user.getText().toString().equals("")) {
            Toast.makeText(context, "请输入开户姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (add_bank.getText().toString() == null || add_bank.getText().toString().equals("")) {
            Toast.makeText(context, "请选择开户行", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (add_bank_number.getText().toString() == null || add_bank_number.getText().toString().equals("")) {
            Toast.makeText(context, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return false;
        }
        names = add_user.getText().toString();
        bankNumber=add_bank_number.getText().toString();
        return true;
    }

    public void addBankCard(){
        // Request body: device type, the stored user id and token (empty strings if absent),
        // holder name, picked bank name and card number.
        Map m = new HashMap();
        m.put("device_type", Constant.device_type);
        m.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        m.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        m.put("name", names);
        m.put("bank_name", bankNames);
        m.put("bank_number", bankNumber);

        MyService.addBankCard(this, m, new ResponseCallback<BankModelResult>() {
            @Override
            public void onSuccess(BankModelResult response) {
               // onError does nothing here, so a failed request leaves the screen open with its
               // input.
               finish();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }


}
