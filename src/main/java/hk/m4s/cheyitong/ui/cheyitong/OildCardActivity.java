/*
 * Lists the user's fuel cards from AccountSerive.findUserGasCardList and routes a tap by whether
 * the card has a card code. Cards with a code open ReplenishmentOfFuelCardActivity, and the rest
 * open ReFuelCardActivationActivity. The activity also listens on EventBus for
 * ChangeMainPoolMeassage, which carries a card id and number and triggers acitvictionCard; a
 * successful activation reloads the list. The subscription lasts from onCreate to onDestroy, so
 * events posted while the screen is in the background are handled too.
 */
package hk.m4s.cheyitong.ui.cheyitong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;

import framework.common.Constant;
import framework.common.baseui.UeBaseActivity;
import framework.common.zanetwork.core.ResponseCallback;
import framework.utils.SharedPreferencesUtils;

import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.service.AccountSerive;
import hk.m4s.cheyitong.ui.adapter.OwnerOildListAdapter;
import hk.m4s.cheyitong.ui.event.ChangeMainPoolMeassage;
import hk.m4s.cheyitong.ui.gift.ReplenishmentOfFuelCardActivity;
import hk.m4s.cheyitong.views.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OildCardActivity extends UeBaseActivity {
    private Context context;
    private OwnerOildListAdapter ownerCardListAdapter;
    /**
     * Shared by reference with the adapter; getData replaces its contents in place.
     */
    private List<OildModel.ListBean>list=new ArrayList<>();
    private InnerListView listView;
    private int giftNum,giftNoNum;
    private String nikName;
    private ImageView cardImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_oildcard);
        context=this;
        setTitleText("一卡通");
        showGoBackBtn();
        hiddenFooter();
        cardImage=(ImageView)findViewById(R.id.cardImage);
        listView=(InnerListView)findViewById(R.id.listView);
        nikName=getIntent().getStringExtra("nikName");
        ownerCardListAdapter=new OwnerOildListAdapter(context,list);
        listView.setAdapter(ownerCardListAdapter);
        // The isRegistered check stops register from being called twice for this instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // list and the adapter share one instance, so position i refers to the tapped
                // row's data.
                OildModel.ListBean listBean=list.get(i);
                // A null card_code and an empty one both take the second branch.
                if(listBean.getCard_code()!=null&&!listBean.getCard_code().equals("")){
                    Intent repIntent=new Intent(OildCardActivity.this,ReplenishmentOfFuelCardActivity.class);
                    repIntent.putExtra("cardCode",listBean.getCard_code());
                    // The id is turned into a String by the "" concatenation, so the receiving
                    // screen has to read it as a string extra.
                    repIntent.putExtra("id",listBean.getId()+"");
                    repIntent.putExtra("img",listBean.getCard_image());
                    repIntent.putExtra("reid",listBean.getCard_id());
                    startActivity(repIntent);
                }else{
                    // The activation screen gets type "1" plus id and img, with no card code or
                    // card_id.
                    Intent repIntent=new Intent(OildCardActivity.this,ReFuelCardActivationActivity.class);
                    repIntent.putExtra("type","1");
                    repIntent.putExtra("id",listBean.getId()+"");
                    repIntent.putExtra("img",listBean.getCard_image());
                    startActivity(repIntent);

                }

            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void take(ChangeMainPoolMeassage meassage){
        // getNum supplies the gas-card id and getCode the card number; they are passed on as
        // UserGasCardId and cardNum.
        String cardNum=meassage.getCode();
        int id=meassage.getNum();
        acitvictionCard(id,cardNum);
    }
    public void getData(){
        Map<String,Object> bizParams = new HashMap<String,Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        // On success with a non-null list the rows are replaced. A null model, a null list or an
        // error keeps the old rows.
        AccountSerive.findUserGasCardList(context, bizParams, new ResponseCallback<OildModel>() {
            @Override
            public void onSuccess(OildModel oildModel) {
                if(oildModel!=null){

                    if(oildModel.getList()!=null){
                        list.clear();
                        list.addAll(oildModel.getList());
                        ownerCardListAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {
            }
        });
    }

    /**
     * 卡激活
     * @param cardId
     */
    public void acitvictionCard(int cardId,String cardNo){
        Map<String,Object> bizParams = new HashMap<String,Object>();
        bizParams.put("device_type", Constant.device_type);
        bizParams.put("token", SharedPreferencesUtils.getSharedPreferences(Constant.token,""));
        bizParams.put("userId", SharedPreferencesUtils.getSharedPreferences(Constant.userId,""));
        bizParams.put("UserGasCardId",cardId);
        bizParams.put("cardNum",cardNo);
        // Only a non-null GiftModel counts as success: it shows a toast and calls getData to
        // refresh the rows. Errors show nothing.
        AccountSerive.acitvictionCard(context, bizParams, new ResponseCallback<GiftModel>() {
            @Override
            public void onSuccess(GiftModel giftModel) {
                if(giftModel!=null){
                   ToastUtils.showLongToast(context,"激活成功");
                   getData();
                }
            }

            @Override
            public void onError(Response response, int errorCode, String msg, Exception e) {

            }
        });

    }
    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further ChangeMainPoolMeassage delivery to
        // this instance.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
