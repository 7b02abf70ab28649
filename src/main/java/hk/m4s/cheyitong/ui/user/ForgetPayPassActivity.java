/*
 * Starts a password reset by checking the answer to a security question. onCreate binds the views
 * and lets an intent "title" extra override the heading. It then calls findAllProblem to load the
 * questions into the list behind workAdapter. Picking a row while tag is "1" stores that
 * question's id and title. The submit button sends the chosen id and the typed answer through
 * verificationProblem, and on success opens RetPayPassActivity and closes this screen. The
 * resetPass row instead hands over to InvatePhoneActivity.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.WorkBean;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.WorkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ForgetPayPassActivity extends UeBaseActivity implements View.OnClickListener {
    private ProgressDialog progress;
    private Context context;
    private ImageView back;
    private RelativeLayout select_question;
    private RelativeLayout click_q1;
    private TextView title;
    private TextView nextText;
    private Button cancle;
    private Button confirm;
    private EditText pwText3;
    private ListView listView;
    private WorkAdapter workAdapter;
    private EditText pwdText1;
    private EditText pwdText2;
    private TextView user_label;

    private String pwd1;
    private String pwd2;

    private List<WorkBean> workList = new ArrayList<>();
    /**
     * Marks which question slot the picker fills. Only "1" is used; it is set when the question
     * row is tapped, and both the item click and cancel act only when it is "1".
     */
    private String tag = "";
    private LinearLayout resetPass;
    private TextView home_next_submit;

    /**
     * question_key_one holds the picked question's id and question_one_title its text. Both stay
     * empty until a row is picked, so submitting first sends an empty problem.
     */
    private String question_one_title = "";
    private String question_key_one = "";

    private String answer_one = "";
    private String answter = "";
    private String password="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        baseSetContentView(R.layout.activity_forget_pay_question);

        showGoBackBtn();
        hiddenFooter();
        setTitleText("忘记密码");

        pwdText1 = (EditText) findViewById(R.id.ppe_pwd1);
        click_q1 = (RelativeLayout) findViewById(R.id.home_order_wx);

        select_question = (RelativeLayout) findViewById(R.id.select_brank);
        cancle = (Button) findViewById(R.id.btn_canle1);
        confirm = (Button) findViewById(R.id.btn_confirm1);
        listView = (ListView) findViewById(R.id.listview);
        title = (TextView) findViewById(R.id.title);
        resetPass = (LinearLayout) findViewById(R.id.resetPass);

        user_label = (TextView) findViewById(R.id.user_label);

        home_next_submit= (TextView) findViewById(R.id.home_next_submit);


        // The heading keeps its layout text unless the starting intent supplies a non-empty title
        // extra.
        if (getIntent().getStringExtra("title") != null && !getIntent().getStringExtra("title").equals("")) {
            title.setText(getIntent().getStringExtra("title"));
        }

        nextText = (TextView) findViewById(R.id.home_next_submit);
        back = (ImageView) findViewById(R.id.back);

        nextText.setOnClickListener(this);
        back.setOnClickListener(this);
        resetPass.setOnClickListener(this);


        listView.setOnItemClickListener(clickItems);
        workAdapter = new WorkAdapter(context, workList);
        listView.setAdapter(workAdapter);

        // Called only here, once: findAllProblem appends without clearing, so a second call would
        // list every question twice.
        findAllProblem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_canle1:
                select_question.setVisibility(View.GONE);

                // Cancel clears the visible label only; the stored question id, title and answer
                // remain from the last pick.
                if (tag.equals("1")) {
                    user_label.setText("");
                }
                break;
            case R.id.btn_confirm1:
                select_question.setVisibility(View.GONE);
                break;
            case R.id.home_order_wx:
                tag = "1";
                select_question.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.home_next_submit:
                // The answer is trimmed before the empty check and before being stored, so a
                // whitespace-only answer gets a toast and no request is sent.
                if (pwdText1.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "请回答问题!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    answer_one=pwdText1.getText().toString().trim();
                    verificationProblem();
                }
                break;
            case R.id.resetPass:
                // Switches to the InvatePhoneActivity flow and finishes this screen, so going back
                // from there does not return here.
                startActivity(new Intent(this, InvatePhoneActivity.class));
                finish();
                break;
        }
    }


    AdapterView.OnItemClickListener clickItems = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Moves the adapter's highlight to the tapped row and redraws; the picked row is read
            // from the adapter's own list.
            if (workAdapter != null) {
                workAdapter.flags = position;
                workAdapter.notifyDataSetChanged();
                WorkBean mode = workAdapter.list.get(position);
                if (tag.equals("1")) {
                    user_label.setText(mode.getName());
                    question_key_one = mode.getId();
                    question_one_title = mode.getName();
                    answter=mode.getQuestionAnswer();
                }
            }
        }
    };




    public void findAllProblem() {
        Map m = new HashMap();
        m.put("device_type", Constant.device_type);
        m.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        m.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));

        AccountSerive.findAllProblem(context, m, new ResponseCallback<WorkBean>() {
            @Override
            public void onSuccess(WorkBean response) {
                // Questions are added only when both the response and its list are non-null, but
                // the adapter is notified in every success case; errors leave the list empty.
                if (response != null && response.getList() != null) {
                    workList.addAll(response.getList());
                }
                workAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }

    public void verificationProblem() {
        Map m = new HashMap();
        m.put("device_type", Constant.device_type);
        m.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId, ""));
        m.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""));
        // problem is the picked question's id and answer is the trimmed text; the user id and
        // token come from shared preferences, empty if absent.
        m.put("problem", question_key_one);
        m.put("answer", answer_one);

        AccountSerive.verificationProblem(context, m, new ResponseCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel response) {
                Intent intent = new Intent(ForgetPayPassActivity.this, RetPayPassActivity.class);
                intent.putExtra("title", "密码重置");
                // The extra named question_key_one carries the question's title, not its id,
                // together with the answer that was just accepted.
                intent.putExtra("question_key_one", question_one_title);
                intent.putExtra("answer_one", answer_one);

                startActivity(intent);
                finish();
            }

            // onError does nothing here, so a failed check leaves the user on this screen with the
            // answer still typed.
            @Override
            public void onError(Response response, int code, String msg, Exception e) {
            }
        });
    }


}
