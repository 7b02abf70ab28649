/*
 * Shows the user's account page inside a support-library fragment: a profile header, five
 * order-count badges, a message dot, and rows that open other screens. After onCreateView inflates
 * the layout, onActivityCreated binds each view through the host activity and registers the
 * fragment as the click listener for each clickable view. Each onResume reads the stored token.
 * With no token it clears the header and badges; with a token it shows the phone number and calls
 * getUserInfo, whose callback fills the views and caches the nickname, QR code, share link and
 * model that later clicks pass on. Most clicks check the token again and open the login screen
 * when it is empty.
 */
package hk.m4s.cheyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import framework.common.Constant;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.UserinfoModel;
import hk.m4s.cheyitong.service.user.MyService;
import hk.m4s.cheyitong.ui.anount.LoginActivity;
import hk.m4s.cheyitong.ui.coupon.MyCounonActivity;
import hk.m4s.cheyitong.ui.gift.GiftCardActivity;
import hk.m4s.cheyitong.ui.order.CollectingGoodsActivity;
import hk.m4s.cheyitong.ui.order.MyTuioderActivity;
import hk.m4s.cheyitong.ui.order.MyWaiteMoneyActivity;
import hk.m4s.cheyitong.ui.order.MyoderActivity;
import hk.m4s.cheyitong.ui.order.MyoderEnValueActivity;
import hk.m4s.cheyitong.ui.order.UnprocessedMoneyActivity;
import hk.m4s.cheyitong.ui.user.AppSetActivity;
import hk.m4s.cheyitong.ui.user.MyBankCardActivity;
import hk.m4s.cheyitong.ui.user.MyJiangliActivity;
import hk.m4s.cheyitong.ui.user.MyOlidActivity;
import hk.m4s.cheyitong.ui.user.MyXiaoFeiActivity;
import hk.m4s.cheyitong.ui.user.ShopAddressActivity;
import hk.m4s.cheyitong.ui.user.UserEditActivity;
import hk.m4s.cheyitong.ui.user.UserNoticeActivity;
import hk.m4s.cheyitong.ui.webview.WebViewActivity;
import hk.m4s.cheyitong.utils.CustomDialog;
import hk.m4s.cheyitong.utils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The fragment is its own OnClickListener, so every view registered in findBaseView lands in
 * onClick, where the view id tells the cases apart.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    private LayoutInflater inflater;
    private  int  selectedIndex=3;
    private TextView  baoyang_number;
    private TextView  user_admin;
    private  TextView   user_name;
    private TextView   user_company;
    private  ImageView  user_head;
    private  ImageView  messages,qrcodeImg;
    private RelativeLayout next_user_edit;
    /**
     * Rows of the account menu; each is bound by id and given this fragment as its click listener,
     * and none is changed after that.
     */
    private  RelativeLayout click_address,click_myjiangli,
            click_set,click_about,click_bank,click_share,
            click_myCounPon,click_myolid,click_kefu,click_my_money;
    /**
     * These values are copied from the latest successful profile response. They stay empty until
     * one arrives, and each new response overwrites them.
     */
    private  String  uerId="";
    private  String  qrcode="";
    private  String shareLink="";
    private  String nikName="";
    /**
     * The first five views are the count badges filled by getUserInfo. The rest are order-list
     * entries that onClick maps to a screen and a state code.
     */
    private   TextView dfkNum,dfhNum,dshSUM,dpjSUM,dthNum,
            look_all_order,user_wait_money,main_waite_fahuo,main_waite_shouhuo,main_all_order,main_waite_tuihuan;
    /**
     * Set to the host activity in initView and used for Glide, the profile request and sharing, so
     * it is null until onActivityCreated has run.
     */
    private  Context   context;
    private  ImageView  red_hot;
    /**
     * The model from the latest profile response, handed whole to the edit screen; it is null
     * until the first response arrives.
     */
    private UserinfoModel userinfoModels;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.my_fragment_layout, container, false);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreateView because findBaseView looks up views
        // through the activity, which can only see the inflated layout once it has been added to
        // the activity's view tree.
        initView();

    }

    private  void initView(){
        context=getActivity();
        inflater=LayoutInflater.from(context);
        findBaseView();
    }

    /**
     * Each field is found by id in the activity's view tree, not in the fragment's own root view.
     * Every listed id must exist in the layout, because each lookup result is used to set a
     * listener right away and a missing id would throw.
     */
    private  void findBaseView(){
        user_name=getActivity().findViewById(R.id.user_name);
        user_admin=getActivity().findViewById(R.id.user_admin);
        user_company=getActivity().findViewById(R.id.user_company);
        baoyang_number=getActivity().findViewById(R.id.baoyang_number);
        dfkNum=getActivity().findViewById(R.id.dfkNum);
        dfhNum=getActivity().findViewById(R.id.dfhNum);
        dshSUM=getActivity().findViewById(R.id.dshNum);
        dpjSUM=getActivity().findViewById(R.id.dpjNum);
        dthNum=getActivity().findViewById(R.id.dthNum);
        look_all_order=getActivity().findViewById(R.id.look_all_order);
        user_wait_money=getActivity().findViewById(R.id.user_wait_money);
        main_waite_fahuo=getActivity().findViewById(R.id.main_waite_fahuo);
        main_waite_shouhuo=getActivity().findViewById(R.id.main_waite_shouhuo);
        main_all_order=getActivity().findViewById(R.id.main_all_order);
        main_waite_tuihuan=getActivity().findViewById(R.id.main_waite_tuihuan);

        user_head=getActivity().findViewById(R.id.user_head);
        messages=getActivity().findViewById(R.id.messages);
        qrcodeImg= getActivity().findViewById(R.id.qrcode);
        red_hot= getActivity().findViewById(R.id.red_dot);

        click_my_money=getActivity().findViewById(R.id.click_my_money);
        next_user_edit=getActivity().findViewById(R.id.next_user_edit);
        click_address=getActivity().findViewById(R.id.click_address);
        click_myjiangli=getActivity().findViewById(R.id.click_myjiangli);
        click_set=getActivity().findViewById(R.id.click_set);
        click_about=getActivity().findViewById(R.id.click_about);
        click_bank=getActivity().findViewById(R.id.click_bank);
        click_share=getActivity().findViewById(R.id.click_share);
        click_myCounPon=getActivity().findViewById(R.id.click_myCounPon);
        click_myolid=getActivity().findViewById(R.id.click_myolid);
        click_kefu=getActivity().findViewById(R.id.click_kefu);
        // The gift-card row is not kept in a field; only its click listener is set, and onClick
        // tells it apart by its id.
        getActivity().findViewById(R.id.click_myCard).setOnClickListener(this);

        click_about.setOnClickListener(this);
        click_set.setOnClickListener(this);
        next_user_edit.setOnClickListener(this);
        click_address.setOnClickListener(this);
        click_myjiangli.setOnClickListener(this);
        messages.setOnClickListener(this);
        click_myCounPon.setOnClickListener(this);
        click_my_money.setOnClickListener(this);
        click_share.setOnClickListener(this);
        click_myolid.setOnClickListener(this);
        click_bank.setOnClickListener(this);
        qrcodeImg.setOnClickListener(this);
        click_kefu.setOnClickListener(this);
        look_all_order.setOnClickListener(this);
        user_wait_money.setOnClickListener(this);
        main_waite_fahuo.setOnClickListener(this);
        main_waite_shouhuo.setOnClickListener(this);
        main_all_order.setOnClickListener(this);
        main_waite_tuihuan.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is read again on every resume, so a login or logout done on another screen
        // shows here as soon as the user returns.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){

            // The logged-out branch clears the name and nickname, hides the five order badges and
            // the message dot, and resets the avatar.
            red_hot.setVisibility(View.GONE);
            user_name.setText("");
            user_company.setText("");
            dfkNum.setVisibility(View.GONE);
            dfhNum.setVisibility(View.GONE);
            dshSUM.setVisibility(View.GONE);
            dpjSUM.setVisibility(View.GONE);
            dthNum.setVisibility(View.GONE);
                user_head.setImageResource(R.mipmap.default_head);

            }else{
              // The phone number comes straight from preferences. The nickname line, the badges
              // and the avatar wait for the getUserInfo response.
              user_name.setText("账号:"+SharedPreferencesUtils.getSharedPreferences(Constant.phoneNum,""));
            getUserInfo();
        }


    }

    @Override
    public void onClick(View view) {
        // Cases that need a login read the token at click time rather than trusting what onResume
        // saw. Settings, about, share and the click_myolid row open without that check.
        switch (view.getId()){
            case R.id.look_all_order://查看全部订单

                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    // Each order screen gets a title and a state code passed as a String, so the
                    // screen that receives it must read it with getStringExtra; the cases below
                    // pass "1", "2", "3", "6" and "5".
                    Intent it=new Intent(getActivity(), MyoderActivity.class);
                    it.putExtra("title","全部订单");
                    it.putExtra("state","0");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.user_wait_money://全部待付款
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), MyWaiteMoneyActivity.class);
                    it.putExtra("title","待付款");
                    it.putExtra("state","1");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.main_waite_fahuo://待发货
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), UnprocessedMoneyActivity.class);
                    it.putExtra("title","待发货");
                    it.putExtra("state","2");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.main_waite_shouhuo://待收货
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), CollectingGoodsActivity.class);
                    it.putExtra("title","待收货");
                    it.putExtra("state","3");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.main_all_order://待评价
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), MyoderEnValueActivity.class);
                    it.putExtra("title","待评价");
                    it.putExtra("state","6");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.main_waite_tuihuan://待退换

                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), MyTuioderActivity.class);
                    it.putExtra("title","退换/退货");
                    it.putExtra("state","5");
                    getActivity().startActivity(it);
                }
                break;
            case R.id.messages://系统消息
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it=new Intent(getActivity(), UserNoticeActivity.class);
                    it.putExtra("title","系统消息");
                    // Unlike the order cases, this starts the activity through the fragment rather
                    // than through getActivity(); both open the same screen.
                    startActivity(it);
                }
                break;
            case R.id.next_user_edit:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent intent = new Intent(getActivity(),UserEditActivity.class);
                    // The model comes from the latest profile response; before any response
                    // arrives this extra is null.
                    intent.putExtra("userinfo",userinfoModels);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.click_address://配送地址
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    startActivity(new Intent(getActivity(), ShopAddressActivity.class));
                }
                break;
            case R.id.click_myjiangli://我的奖励
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    startActivity(new Intent(getActivity(), MyJiangliActivity.class));
                }
                break;
            case R.id.click_set:
                startActivity(new Intent(getActivity(), AppSetActivity.class));
                break;
            case R.id.click_about://关于我们
                Intent it = new Intent(getActivity(), WebViewActivity.class);
                it.putExtra("title","关于我们");
                // The page address is the fixed UeHttpUrl.about value, and "show" is passed as the
                // string "0".
                it.putExtra("url", UeHttpUrl.about);
                it.putExtra("show","0");
                startActivity(it);
                break;
            case R.id.click_bank:
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent it1 = new Intent(getActivity(), MyBankCardActivity.class);
                    // nikName is empty when the profile had no nickname or has not loaded yet.
                    it1.putExtra("nikName",nikName);
                    startActivity(it1);
                }
                break;
            case R.id.click_myCounPon://代金券
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    Intent intent2 = new Intent(getActivity(),MyCounonActivity.class);
                    getActivity().startActivity(intent2);
                }
                break;
            case R.id.click_myCard://礼品卡
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    getActivity().startActivity(new Intent(getActivity(), GiftCardActivity.class));
                }
                break;
            case R.id.click_my_money://我的销费
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                    jumpToLoginActivity();
                }else {
                    startActivity(new Intent(getActivity(), MyXiaoFeiActivity.class));
                }
                break;
            case R.id.click_share://分享
                // shareLink comes from the last profile response and this case has no login check,
                // so when the page has not loaded the share gets an empty link.
                ShareUtil.showShare(context,"车赢门",shareLink,"车赢门","");
                break;
            case R.id.click_myolid:
                Intent intent3 = new Intent(getActivity(),MyOlidActivity.class);
                getActivity().startActivity(intent3);
                break;

            case R.id.qrcode://二维码
               if (TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(Constant.token,""))){
                   jumpToLoginActivity();
               }else {
                   // CustomDialog is started as an activity and gets the QR code string from the
                   // last response; it is empty before any response and null if the response had
                   // none.
                   Intent intent4= new Intent(getActivity(),CustomDialog.class).putExtra("qrcode",qrcode);
                   getActivity().startActivity(intent4);
               }

                break;

        }


    }

    /**
     * Sends the device type, token and user id from preferences to MyService.userInfo and returns
     * at once; the callback later writes into the views bound in findBaseView. Each resume with a
     * token sends a new request, and a later response overwrites the fields set by an earlier one.
     */
    public  void getUserInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("device_type", Constant.device_type);
        map.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        map.put("userId",SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        MyService.userInfo(context, map, new ResponseCallback<UserinfoModel>() {
            @Override
            public void onSuccess(UserinfoModel data) {
                // Kept so the edit row in onClick can pass the full model.
                userinfoModels=data;
                // With no nickname, the header shows a placeholder label and nikName is reset to
                // empty, so the bank-card screen never gets a stale name from an earlier response.
                if (data.getUserInfo().getNickName()!=null){
                    nikName=data.getUserInfo().getNickName();
                    user_company.setText("昵称:"+data.getUserInfo().getNickName());
                }else {
                    nikName="";
                    user_company.setText("昵称:暂无设置");
                }

                uerId=data.getUserInfo().getCarownerId()+"";
                // The dot appears only when the message count is positive; zero hides it again,
                // which also clears a dot left over from an earlier response.
                if (data.getMsgSUM()>0){
                    red_hot.setVisibility(View.VISIBLE);
                }else {
                    red_hot.setVisibility(View.GONE);
                }
                // Every badge follows the same rule: zero hides it, a count above 99 shows "99",
                // and any other count shows its own value. For example 150 shows "99", 7 shows "7"
                // and 0 hides the badge.
                if(data.getDfkSUM()!=0){

                    dfkNum.setVisibility(View.VISIBLE);
                    if (data.getDfkSUM()>99){
                        dfkNum.setText("99");
                    }else{
                        dfkNum.setText(String.valueOf(data.getDfkSUM()));
                    }
                }else{
                    dfkNum.setVisibility(View.GONE);
                }
                if(data.getDfhSUM()!=0){
                    dfhNum.setVisibility(View.VISIBLE);
                    if (data.getDfhSUM()>99){
                        dfhNum.setText("99");
                    }else{
                        dfhNum.setText(String.valueOf(data.getDfhSUM()));
                    }
                }else{
                    dfhNum.setVisibility(View.GONE);
                }
                if(data.getDshSUM()!=0){
                    dshSUM.setVisibility(View.VISIBLE);
                    if (data.getDshSUM()>99){
                        dshSUM.setText("99");
                    }else{
                        dshSUM.setText(String.valueOf(data.getDshSUM()));
                    }
                }else{
                    dshSUM.setVisibility(View.GONE);
                }
                if(data.getDpjSUM()!=0){
                    dpjSUM.setVisibility(View.VISIBLE);
                    if (data.getDpjSUM()>99){
                        dpjSUM.setText("99");
                    }else{
                        dpjSUM.setText(String.valueOf(data.getDpjSUM()));
                    }
                }else{
                    dpjSUM.setVisibility(View.GONE);
                }
                // The fifth badge, dthNum, takes its count from getSalesSUM and keeps the same
                // zero and 99 rules.
                if(data.getSalesSUM()!=0){
                    dthNum.setVisibility(View.VISIBLE);
                    if (data.getSalesSUM()>99){
                        dthNum.setText("99");
                    }else{
                        dthNum.setText(String.valueOf(data.getSalesSUM()));
                    }
                }else{
                    dthNum.setVisibility(View.GONE);
                }
                // These two cached values are read later by the QR-code and share clicks in
                // onClick.
                qrcode=data.getUserInfo().getQrcode();
                shareLink=data.getUserInfo().getShare_link();
                // A null nickname or location is stored as an empty value.
                SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName,data.getUserInfo().getNickName()!=null?data.getUserInfo().getNickName()+"":"");
                SharedPreferencesUtils.addgetSharedPreferences(Constant.address,data.getUserInfo().getLocation()!=null?data.getUserInfo().getLocation()+"":"");
                try {

                    // Glide crops the avatar to a circle and loads it into user_head. The try
                    // block logs any exception thrown while setting up the load or saving the URL,
                    // so it does not escape the callback. The face preference is overwritten only
                    // when the response has an image URL.
                    Glide.with(context).load(data.getUserInfo().getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_head);
                    if(data.getUserInfo().getImg()!=null){
                        SharedPreferencesUtils.addgetSharedPreferences(Constant.face,data.getUserInfo().getImg()+"");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response response, int code, String msg, Exception e) {

            }
        });
    }

    /**
     * The login screen opens on top of this page; when the user comes back, onResume reads the
     * token again and reloads or clears the page.
     */
    private void jumpToLoginActivity() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

}
