/*
 * Loads the car brand catalogue from UeHttpUrl.CAR_TYPE_URL and shows it as a brand list beside a
 * letter index. getCarType posts the stored car_type_value along with the token. The OkHttp
 * response body goes as a Message to handle, which runs on the thread that built the activity and
 * parses the JSON there. When the returned version value equals the stored one, the cached
 * "cartype_result" JSON is used in place of the response; otherwise both the value and the
 * response are stored. Parsing fills carType1s and the index list, and setAbc lets the index
 * scroll the brand list.
 */
package hk.m4s.cheyitong.ui.user;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.baseui.UeBaseActivity;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.adapter.UserCarAbcAdapter;
import hk.m4s.cheyitong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCarType1Activity extends UeBaseActivity {

    /**
     * Set in onCreate so other classes can reach the live activity.
     */
    public static UserCarType1Activity instance = null;

    ListView listView1;
    ListView listView2;
    private OkHttpClient mOkHttpClient;
    public ProgressDialog progress;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch the list views.
     */
    Handler handle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                String car_type_value = SharedPreferencesUtils.getSharedPreferences("car_type_value", "0");
                String data = (String) msg.obj;
                JSONObject obj = new JSONObject(data);
                // Any code other than "0" closes the screen.
                if (obj.getString("code").equals("0")) {
                    String v = obj.getJSONObject("data").getJSONObject("cartype_config").getString("value");
                    // When the versions match, the response is swapped for the cached full result.
                    // When they differ, the new version and this response become the cache for the
                    // next launch.
                    if (v.equals(car_type_value)) {
                        obj = new JSONObject(SharedPreferencesUtils.getSharedPreferences("cartype_result", ""));
                    } else {
                        SharedPreferencesUtils.addgetSharedPreferences("car_type_value", v);
                        SharedPreferencesUtils.addgetSharedPreferences("cartype_result", obj.toString());
                    }
                    // Brands are read from data.cartype_config.data of whichever JSON was chosen
                    // above.
                    JSONArray cb = obj.getJSONObject("data").getJSONObject("cartype_config").getJSONArray("data");
                    carType1s = new ArrayList<UserCarType1>();
                    ArrayList<String> abcs = new ArrayList<String>();
                    for (int n = 0; n < cb.length(); n++) {
                        UserCarType1 car1 = new UserCarType1();
                        JSONObject bjc = cb.getJSONObject(n);
                        car1.id = bjc.getString("id");
                        car1.abc = bjc.getString("abc");
                        car1.name = bjc.getString("name");
                        car1.logo = bjc.getString("logo");
                        // The index always starts with ☆ and then the first brand's letter. A
                        // later letter is added only when it differs from the previous brand's, so
                        // letters A, A, B give the index ☆, A, B. A letter that repeats without
                        // being adjacent appears twice.
                        if (n == 0) {
                            abcs.add("☆");
                            abcs.add(car1.abc);
                        } else if (!car1.abc.equals(carType1s.get(n - 1).abc)) {
                            abcs.add(car1.abc);
                        }
                        // 下面有三级
                        if (bjc.has("cb")) {
                            // With a "cb" array, each group's "cs" models are flattened into
                            // car1.cb with the group's name as company; a group without "cs" adds
                            // nothing.
                            JSONArray cb1 = bjc.getJSONArray("cb");
                            car1.cb = new ArrayList<UserCarType2>();
                            for (int m = 0; m < cb1.length(); m++) {
                                JSONObject bjc1 = cb1.getJSONObject(m);
                                String cName = bjc1.getString("name");
                                if (bjc1.has("cs")) {
                                    JSONArray cs2 = bjc1.getJSONArray("cs");

                                    for (int co = 0; co < cs2.length(); co++) {
                                        JSONObject cs3 = cs2.getJSONObject(co);
                                        UserCarType2 car3 = new UserCarType2();
                                        car3.company = cName;
                                        car3.id = cs3.getString("id");
                                        car3.name = cs3.getString("name");
                                        car1.cb.add(car3);
                                    }
                                }
                            }
                        } else {
                            // Without "cb", the brand's own "cs" models are used and company is
                            // the brand name; with neither array, car1.cb stays null.
                            if (bjc.has("cs")) {
                                car1.cb = new ArrayList<UserCarType2>();
                                JSONArray cs2 = bjc.getJSONArray("cs");
                                for (int co = 0; co < cs2.length(); co++) {
                                    JSONObject cs3 = cs2.getJSONObject(co);
                                    UserCarType2 car3 = new UserCarType2();
                                    car3.company = car1.name;
                                    car3.id = cs3.getString("id");
                                    car3.name = cs3.getString("name");
                                    car1.cb.add(car3);
                                }
                            }
                        }
                        carType1s.add(car1);
                    }

                    // Both adapters are rebuilt on every parse and replace any earlier ones.
                    UserCarType1Adapter adapter = new UserCarType1Adapter(UserCarType1Activity.this,
                            carType1s);
                    listView1.setAdapter(adapter);
                    UserCarAbcAdapter adapter1 = new UserCarAbcAdapter(UserCarType1Activity.this, abcs);
                    listView2.setAdapter(adapter1);
                } else {
                    finish();
                }


            } catch (JSONException e) {
                // A malformed or incomplete payload is only logged; the lists stay unbound, and
                // onResponse has already dismissed the progress dialog.
                e.printStackTrace();
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });
    private ArrayList<UserCarType1> carType1s;

    /**
     * Holds the series of the tapped brand; UserCarType1Adapter sets it before it starts
     * UserCarType2Activity.
     */
    public static ArrayList<UserCarType2> carType2s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The dialog appears before the layout is set, and each network callback dismisses it.
        progress = ProgressDialog.show(this, null, "正在读取，请稍候...");
        baseSetContentView(R.layout.activity_user_car_type1);
        showGoBackBtn();
        hiddenFooter();
        setTitleText("品牌选择");
        listView1 = (ListView) findViewById(R.id.listview1);
        listView2 = (ListView) findViewById(R.id.listview2);
        getCarType();
    }

    /**
     * Scans the brands in order and scrolls to the first one whose letter equals s; when nothing
     * matches, the list does not move.
     */
    public void setAbc(String s) {
        for (int i = 0; i < carType1s.size(); i++) {
            if (carType1s.get(i).abc.equals(s)) {
                listView1.setSelection(i);
                break;
            }
        }
    }

    protected void onResume() {
        super.onResume();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen for the back id.
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void getCarType() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newBuilder()
                .connectTimeout(15, TimeUnit.MILLISECONDS) // 连接超时
                .readTimeout(20, TimeUnit.MILLISECONDS) // 读取超时
                .build();
        try {

            // jsonText carries {"car_type": value} built from the stored car_type_value, so the
            // request includes the cached version.
            FormBody formBody = new FormBody.Builder()
                    .add("device_type", Constant.device_type)
                    .add("token", SharedPreferencesUtils.getSharedPreferences(Constant.token, ""))
                    .add("jsonText", new JSONObject().put("car_type", SharedPreferencesUtils.getSharedPreferences("car_type_value", "")).toString())
                    .build();
            Request request = new Request.Builder()
                    .url(UeHttpUrl.CAR_TYPE_URL)
                    .post(formBody)
                    .build();
            // enqueue runs asynchronously, and OkHttp delivers both callbacks off the main thread.
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Posted to handle so that the dismiss, the toast and finish run on the main
                    // thread.
                    handle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            ToastUtil.toast(UserCarType1Activity.this, "网络状态不好,请稍后重试");
                            finish();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    // The body is read here on the network thread, and only the string crosses
                    // over to handle.
                    String str = response.body().string();
                    Message msg = new Message();
                    msg.obj = str;
                    handle.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // Errors while building the form, such as a JSONException from put, are only logged
            // and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
