/*
 * Static helpers that each send one POST through the shared httpHelper to a UeHttpUrl endpoint and
 * hand the parsed model back through the caller's ResponseCallback. Each method wraps that
 * callback in an anonymous HttpCallback and maps its four hooks onto two: success forwards the
 * model, while onError (which carries an exception) and onFailure (which carries a message) both
 * end in ResponseCallback.onError, with whichever of message or exception is absent passed as
 * null. Some methods open a UeDialog progress dialog in onRequestBefore and close it on each of
 * the three outcomes before the callback runs; the rest open nothing, though a few still close a
 * dialog. Apart from login and codeLogin, the caller builds the whole parameter map and it is
 * posted as given.
 */
package hk.m4s.cheyitong.service;

import android.content.Context;

import framework.common.Constant;
import framework.common.widgets.dialogs.UeDialog;
import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.model.AssmbleAddressModel;
import hk.m4s.cheyitong.model.AssmbleEventModel;
import hk.m4s.cheyitong.model.AssmbleModel;
import hk.m4s.cheyitong.model.AwardModel;
import hk.m4s.cheyitong.model.CompanyTypeModel;
import hk.m4s.cheyitong.model.GagaModel;
import hk.m4s.cheyitong.model.GasModel;
import hk.m4s.cheyitong.model.GiftModel;
import hk.m4s.cheyitong.model.GoodModel;
import hk.m4s.cheyitong.model.GoodsCarModel;
import hk.m4s.cheyitong.model.GoodsModel;
import hk.m4s.cheyitong.model.GoodsSignModel;
import hk.m4s.cheyitong.model.GridModel;
import hk.m4s.cheyitong.model.JiangliModel;
import hk.m4s.cheyitong.model.LatModelOilResult;
import hk.m4s.cheyitong.model.LatModelResult;
import hk.m4s.cheyitong.model.LatOildModel;
import hk.m4s.cheyitong.model.MakingModel;
import hk.m4s.cheyitong.model.MessageModel;
import hk.m4s.cheyitong.model.OildBuyModel;
import hk.m4s.cheyitong.model.OildModel;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.model.OrderTxtModel;
import hk.m4s.cheyitong.model.RechargeModel;
import hk.m4s.cheyitong.model.ShopGoodsListModel;
import hk.m4s.cheyitong.model.ShopModel;
import hk.m4s.cheyitong.model.TableModel;
import hk.m4s.cheyitong.model.UseCouponModel;
import hk.m4s.cheyitong.model.VcodeModel;
import hk.m4s.cheyitong.model.WorkBean;
import hk.m4s.cheyitong.model.enTableModel;
import hk.m4s.cheyitong.model.enValueModel;
import hk.m4s.cheyitong.ui.order.OildNumModel;
import hk.m4s.cheyitong.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Holds no state of its own. Every method is static and uses the httpHelper reached through
 * BaseService, so any screen can start a request with just a Context, a parameter map and a
 * callback. Each callback is dereferenced on every outcome, so callers must pass a non-null one.
 */
public class AccountSerive extends BaseService {

    /**
     * 密码登录获取登录信息
     */
    public static void login(final Context context, String code, String passWord, final ResponseCallback<AccountModel> callback) {
        // Unlike most methods here, login builds its own body. A fresh HashMap on each call keeps
        // parameters from one attempt out of the next.
        Map<String, Object> map = new HashMap<>();
        // The device type comes from the shared Constant, so the caller never passes it and every
        // login sends the same value.
        map.put("device_type", Constant.device_type);
        // The phone number arrives in the parameter named code and is sent under the key phone.
        map.put("phone", code);
        // The key keeps the exact casing passWord; changing the spelling changes the field name
        // that is sent.
        map.put("passWord", passWord);

        // No dialog is opened before this request, so whether a spinner is on screen during login
        // is up to the calling screen.
        httpHelper.post(UeHttpUrl.login(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The parsed AccountModel is forwarded without any check on its contents, and
            // hideProgress runs first. This method never shows a dialog itself, so the one it
            // closes is whatever was opened elsewhere.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                // The caller receives the model only after the dialog is gone, so its handler
                // works on a screen without the spinner.
                callback.onSuccess(model);
            }

            // Inside this hook the int parameter code shadows login's String code, so code here is
            // the error code and not the phone number.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                // On this path the message slot is null and the exception is passed on. A caller
                // can tell this case apart from onFailure by which of the two is non-null.
                callback.onError(response, code, null, excepiton);
            }

            // On the failure path errorCode fills the code slot and the exception is null. For
            // example, onFailure(resp, "bad", 1002) reaches the caller as onError(resp, 1002,
            // "bad", null).
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                // The dialog is closed on this path as well, so every one of login's three
                // outcomes clears any spinner on screen.
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //检验vcode
    public static void codeLogin(final Context context, String phone, String vcode, final ResponseCallback<AccountModel> callback) {
        // Like login, this builds its own body: the phone goes under phone and the verification
        // code under code.
        Map<String, Object> map = new HashMap<>();
        // The same device_type as password login is sent, so both sign-in paths carry the same
        // device field.
        map.put("device_type", Constant.device_type);
        map.put("phone", phone);
        map.put("code", vcode);
        // The reply is parsed into AccountModel, the model password login also returns, so one
        // result handler can serve both sign-in routes.
        httpHelper.post(UeHttpUrl.codeLogin(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // This mirrors login. No dialog is opened here, yet hideProgress runs before the model
            // is forwarded, so a dialog opened by the caller is closed on success.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // The int code of this hook shadows nothing here, because the method's own parameters
            // are named phone and vcode.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // The server's message travels in the message slot. The exception slot stays null, as
            // on every onFailure path in this class.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //token登录
    public static void tokenLogin(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // The caller supplies the whole map, including whatever token it holds; nothing is added
        // or checked here.
        httpHelper.post(UeHttpUrl.tokenLogin(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Unlike login and codeLogin, neither success nor onError calls hideProgress, so a
            // dialog the caller opened stays up on those outcomes.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception goes to the caller with a null message, and any dialog is left as it
            // was.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // This is the only hook in tokenLogin that closes a dialog. A caller that shows
                // one must close it itself after a success or an onError.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取广告图
    public static void getGGImg(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // The advertisement image request reuses AccountModel as its response type, the same model
        // the login calls parse into.
        httpHelper.post(UeHttpUrl.getGGImg(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The model goes straight to the caller, and no dialog is touched on success.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is forwarded with a null message. As in tokenLogin, hideProgress is
            // not called here.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            @Override
            public void onFailure(Response response, String message, int errorCode) {
                // hideProgress appears only on the failure path, the same uneven pattern as
                // tokenLogin.
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //注册
    public static void regist(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // Registration posts the caller's map unchanged and returns an AccountModel.
        httpHelper.post(UeHttpUrl.regist(), map, new HttpCallback<AccountModel>() {
            // A progress dialog reading "Registering..." is bound to the passed context before the
            // request starts. Each outcome below closes it; a new hook that skipped hideProgress
            // would leave it on screen.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "注册中...", false);
            }

            // The dialog is dismissed before the result is handed on, so the caller's success
            // handling runs with no spinner shown.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // The dialog opened in onRequestBefore is closed here too, then the exception is
            // passed with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // The failure path also closes the dialog, which completes the open and close pairing
            // for all three outcomes.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    /**
     * 设置密码
     */
    public static void settingPassword(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {

        // Setting a password posts the caller's map, and the reply is parsed into AccountModel.
        httpHelper.post(UeHttpUrl.settingPassword(), map, new HttpCallback<AccountModel>() {
            // The dialog text here is "In progress..."; context is captured by the anonymous
            // class, which is why the parameter is declared final.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "操作中...", false);
            }

            // This is the first of three hooks that each close the dialog before notifying the
            // caller.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // The exception is forwarded with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // The message and errorCode come from the failure, and the exception slot is null.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //忘记密码
    public static void forgetPass(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // The URL comes from retrievePassword, not from a method named forgetPass; trace it under
        // that name.
        httpHelper.post(UeHttpUrl.retrievePassword(), map, new HttpCallback<AccountModel>() {
            // The text shown is "Updating...", the same as updatePass and updateOldPass, so the
            // user sees no difference between the three flows.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            // The spinner is closed, then the AccountModel is passed on.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the spinner and forwards the exception, leaving the message null.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the spinner and forwards the message and errorCode, leaving the exception
            // null.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //更改密码
    public static void updatePass(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // Changing a password uses updatePass with the caller's map. Compared with forgetPass,
        // only the URL differs.
        httpHelper.post(UeHttpUrl.updatePass(), map, new HttpCallback<AccountModel>() {
            // Shows "Updating..." before sending.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            // hideProgress runs before the callback, matching the other dialog-showing methods.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // The dialog is closed on this path too, and the exception reaches the caller with no
            // message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // The failure branch closes the dialog and hands over the message with a null
            // exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //旧手机修改密码
    public static void updateOldPass(final Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // This variant posts to updateOldPass. Its body and dialog handling are the same as
        // updatePass; only the endpoint differs.
        httpHelper.post(UeHttpUrl.updateOldPass(), map, new HttpCallback<AccountModel>() {
            // The same "Updating..." dialog as the other password calls.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "修改中...", false);
            }

            // Closes the dialog, then forwards the AccountModel.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog, then forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog, then forwards the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取验证码
    public static void sendSms(final Context context, Map<String, Object> map, final ResponseCallback<VcodeModel> callback) {
        // The URL helper is named snedSms, and the call must use that exact name. The reply is
        // parsed into VcodeModel, not AccountModel.
        httpHelper.post(UeHttpUrl.snedSms(), map, new HttpCallback<VcodeModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // No dialog is opened or closed on any path of this method. On success it logs the
            // whole response under tag sendsms before forwarding.
            @Override
            public void onSuccess(Response response, VcodeModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(model);
            }

            // Errors go straight to the caller with nothing logged and no UI change.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failures are forwarded with the message and a null exception, and nothing is logged.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //上传推送ID
    public static void putPushId(Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // Uploads the push id given in the caller's map. The reply is parsed as AccountModel, and
        // no dialog is involved.
        httpHelper.post(UeHttpUrl.putPushId(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
            }

            // Success is logged under the same sendsms tag that sendSms uses, so these entries sit
            // among the SMS logs.
            @Override
            public void onSuccess(Response response, AccountModel model) {
                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(model);
            }

            // Errors and failures below are passed through with no logging.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The errorCode and message come from the failure, with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询未读消息数
    public static void findNoReadNum(Context context, Map<String, Object> map, final ResponseCallback<AccountModel> callback) {
        // Asks for the unread message count. The count comes back inside an AccountModel, so
        // callers read it from that type.
        httpHelper.post(UeHttpUrl.findNoReadNum(), map, new HttpCallback<AccountModel>() {
            @Override
            public void onRequestBefore() {
            }

            // Logs with the sendsms tag, like sendSms and putPushId, before passing the model on.
            @Override
            public void onSuccess(Response response, AccountModel model) {

                LogUtil.d("sendsms", "sms", response.toString());
                callback.onSuccess(model);
            }

            // Errors pass through unchanged apart from the null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failures pass through with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //得到主页
    public static void index(Context context, Map<String, Object> map, final ResponseCallback<ShopModel> callback) {
        // Loads the home page data as a ShopModel with no dialog, so the calling screen controls
        // any loading display.
        httpHelper.post(UeHttpUrl.index(), map, new HttpCallback<ShopModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the ShopModel as parsed.
            @Override
            public void onSuccess(Response response, ShopModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // An error arrives as an exception with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // A failure arrives as a message with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //商品展示列表
    public static void getShopList(final Context context, Map<String, Object> map, final ResponseCallback<ShopGoodsListModel> callback) {
        // The product list comes from findGoodsByTypeId, so the caller's map is expected to carry
        // whatever type selection that endpoint uses.
        httpHelper.post(UeHttpUrl.findGoodsByTypeId(), map, new HttpCallback<ShopGoodsListModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The parsed ShopGoodsListModel is handed over as is.
            @Override
            public void onSuccess(Response response, ShopGoodsListModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(shopmodel);
            }

            // Errors carry the exception and a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failures carry errorCode and message with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询商品拼团中
    public static void findMakingGoods(final Context context, Map<String, Object> map, final ResponseCallback<MakingModel> callback) {
        // Queries goods that are in a group buy and parses the reply into MakingModel.
        httpHelper.post(UeHttpUrl.findMakingGoods(), map, new HttpCallback<MakingModel>() {
            // Shows "Loading..." with the passed context; each of the three outcomes below closes
            // it.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Dismisses the dialog, then delivers the MakingModel.
            @Override
            public void onSuccess(Response response, MakingModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Dismisses the dialog, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Dismisses the dialog, then reports the failure message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询用户奖励列表
    public static void findUserAwardList(final Context context, Map<String, Object> map, final ResponseCallback<AwardModel> callback) {
        // Fetches the user's reward list as an AwardModel, with a blocking "Loading..." dialog.
        httpHelper.post(UeHttpUrl.findUserAwardList(), map, new HttpCallback<AwardModel>() {
            // The dialog is opened before the request and closed on every outcome.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // The award list is forwarded after the dialog closes.
            @Override
            public void onSuccess(Response response, AwardModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // The dialog is closed even when the request errors, so the screen never keeps a stuck
            // spinner from this call.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // The failure path closes the dialog as well.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //  首页品牌
    public static void findGoodsBrand(final Context context, Map<String, Object> map, final ResponseCallback<GridModel> callback) {
        // Loads the home page brand grid as a GridModel with no dialog.
        httpHelper.post(UeHttpUrl.findGoodsBrand(), map, new HttpCallback<GridModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Passes the GridModel through.
            @Override
            public void onSuccess(Response response, GridModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is passed on with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The message is passed on with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //获取限时抢中的商品
    public static void getGoodsEvent(Context context, Map<String, Object> map, final ResponseCallback<GoodModel> callback) {
        // The timed-sale goods come from the goodsEvent URL and are parsed into GoodModel, which
        // is a different type from GoodsModel.
        httpHelper.post(UeHttpUrl.goodsEvent(), map, new HttpCallback<GoodModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The GoodModel is forwarded as parsed.
            @Override
            public void onSuccess(Response response, GoodModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Error passthrough with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //获取拼团商品
    public static void getGroupGoodsInfo(Context context, Map<String, Object> map, final ResponseCallback<AssmbleEventModel> callback) {
        // Group-buy goods are parsed into AssmbleEventModel, the same type voteJoin returns.
        httpHelper.post(UeHttpUrl.getGroupGoodsInfo(), map, new HttpCallback<AssmbleEventModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwarded without a dialog.
            @Override
            public void onSuccess(Response response, AssmbleEventModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Exception forwarded, message null.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded, exception null.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //投票
    public static void voteJoin(Context context, Map<String, Object> map, final ResponseCallback<AssmbleEventModel> callback) {
        // Voting shares AssmbleEventModel with getGroupGoodsInfo. context is not declared final,
        // but the anonymous class captures it, so it must stay effectively final.
        httpHelper.post(UeHttpUrl.voteJoin(), map, new HttpCallback<AssmbleEventModel>() {
            // Shows "Voting..." until one of the three hooks below closes it.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "投票中...", false);
            }

            // Dismisses the dialog, then delivers the vote result.
            @Override
            public void onSuccess(Response response, AssmbleEventModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Dismisses the dialog, then passes on the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Dismisses the dialog, then passes on the failure message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
//商品浏览次数被添加
    public static void getGoodsInsert(Context context, Map<String, Object> map, final ResponseCallback<GoodsModel> callback) {
        // Records a product view by posting to the insert URL, and parses the reply into
        // GoodsModel. No dialog is shown, so the view is counted without interrupting the screen.
        httpHelper.post(UeHttpUrl.insert(), map, new HttpCallback<GoodsModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The GoodsModel goes to the caller unchanged.
            @Override
            public void onSuccess(Response response, GoodsModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is passed on.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The failure message is passed on.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
//设置支付密码
    public static void setPayPassword(Context context, Map<String, Object> map, final ResponseCallback<GoodsModel> callback) {
        // Setting the payment password parses its reply into GoodsModel. The captured context must
        // remain effectively final.
        httpHelper.post(UeHttpUrl.setPayPassword(), map, new HttpCallback<GoodsModel>() {
            // The dialog reads "Setting..." for the length of the request.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "设置中...", false);
            }

            // Closes the dialog, then forwards the result.
            @Override
            public void onSuccess(Response response, GoodsModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog, then forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog, then forwards the message and errorCode.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
//验证支付问题
public static void verificationProblem(Context context, Map<String, Object> map, final ResponseCallback<GoodsModel> callback) {
    // Checks the answers to the payment security questions and returns a GoodsModel. The dialog
    // code uses the captured, effectively final context.
    httpHelper.post(UeHttpUrl.verificationProblem(), map, new HttpCallback<GoodsModel>() {
        // Shows "Verifying..." before the request.
        @Override
        public void onRequestBefore() {
            //此处可作加载动画的代码片段
            UeDialog.showprogressDialog(context, "", "验证中...", false);
        }

        // On success the dialog closes before the caller is told.
        @Override
        public void onSuccess(Response response, GoodsModel model) {
            //把需要设的动画，或者在回调后数据处理都可以在此处处理
            UeDialog.hideProgress();
            callback.onSuccess(model);
        }

        // On error the dialog closes too, so a failed check does not leave the spinner up.
        @Override
        public void onError(Response response, final int code, Exception excepiton) {
            UeDialog.hideProgress();
            callback.onError(response, code, null, excepiton);
        }

        // On failure the dialog closes and the message is forwarded.
        @Override
        public void onFailure(Response response, String message, int errorCode) {
            UeDialog.hideProgress();
            callback.onError(response, errorCode, message, null);
        }
    });
}
//修改支付问题
public static void updatePasswordproblem(Context context, Map<String, Object> map, final ResponseCallback<GoodsModel> callback) {
    // Changing the payment security questions uses the same GoodsModel and dialog pattern as
    // verificationProblem.
    httpHelper.post(UeHttpUrl.updatePasswordproblem(), map, new HttpCallback<GoodsModel>() {
        // Shows "Updating..." until the request settles.
        @Override
        public void onRequestBefore() {
            //此处可作加载动画的代码片段
            UeDialog.showprogressDialog(context, "", "修改中...", false);
        }

        // Closes the dialog before delivering the model.
        @Override
        public void onSuccess(Response response, GoodsModel model) {
            //把需要设的动画，或者在回调后数据处理都可以在此处处理
            UeDialog.hideProgress();
            callback.onSuccess(model);
        }

        // Closes the dialog before reporting the exception.
        @Override
        public void onError(Response response, final int code, Exception excepiton) {
            UeDialog.hideProgress();
            callback.onError(response, code, null, excepiton);
        }

        // Closes the dialog before reporting the failure.
        @Override
        public void onFailure(Response response, String message, int errorCode) {
            UeDialog.hideProgress();
            callback.onError(response, errorCode, message, null);
        }
    });
}
    //查询所有问题的列表
    public static void findAllProblem(Context context, Map<String, Object> map, final ResponseCallback<WorkBean> callback) {
        // Lists every security question as a WorkBean, behind a "Loading..." dialog.
        httpHelper.post(UeHttpUrl.findAllProblem(), map, new HttpCallback<WorkBean>() {
            // Opens the dialog with the captured context.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // The WorkBean is handed on after the dialog closes.
            @Override
            public void onSuccess(Response response, WorkBean model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Error path: close, then report.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Failure path: close, then report.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //评论列表
    public static void getcommentList(final Context context, Map<String, Object> map, final ResponseCallback<enValueModel> callback) {
        // Uses httpHelper.posts rather than post. The path is COMMENT_URL with "list" appended
        // directly, and no separator is added here.
        httpHelper.posts(UeHttpUrl.COMMENT_URL + "list", map, new HttpCallback<enValueModel>() {
            // No dialog is shown while comments load.
            @Override
            public void onRequestBefore() {
            }

            // The parsed enValueModel is forwarded.
            @Override
            public void onSuccess(Response response, enValueModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is forwarded with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The message is forwarded with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //需要评论的订单列表
    public static void getTableList(Context context, Map<String, Object> map, final ResponseCallback<enTableModel> callback) {
        // Orders awaiting review come from COMMENT_URL plus "info" through posts. getTabs hits the
        // same path through post and parses into TableModel instead.
        httpHelper.posts(UeHttpUrl.COMMENT_URL + "info", map, new HttpCallback<enTableModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The enTableModel is passed straight through.
            @Override
            public void onSuccess(Response response, enTableModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //根据商品属性筛选商品
    public static void findGoodsByProperty(final Context context, Map<String, Object> map, final ResponseCallback<GoodsSignModel> callback) {
        // Filters goods by attribute using whatever criteria the caller put in the map; the reply
        // is a GoodsSignModel.
        httpHelper.post(UeHttpUrl.findGoodsByProperty(), map, new HttpCallback<GoodsSignModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The model is forwarded with no dialog handling.
            @Override
            public void onSuccess(Response response, GoodsSignModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The message is forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //加油站商品展示列表
    public static void insertGoods(final Context context, Map<String, Object> map, final ResponseCallback<OildNumModel> callback) {
        // Posts to goodsInsert and parses into OildNumModel, a model from the ui.order package
        // rather than the model package.
        httpHelper.post(UeHttpUrl.goodsInsert(), map, new HttpCallback<OildNumModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The parsed OildNumModel is returned to the caller.
            @Override
            public void onSuccess(Response response, OildNumModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(shopmodel);
            }

            // Exception with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //查询用户券列表
    public static void indexSelect(final Context context, Map<String, Object> map, final ResponseCallback<UseCouponModel> callback) {
        // Fetches the user's coupons as a UseCouponModel. getOrderInfo and getfreightPrice parse
        // into the same type, so changes to it affect all three.
        httpHelper.post(UeHttpUrl.indexSelect(), map, new HttpCallback<UseCouponModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the coupon model with no dialog.
            @Override
            public void onSuccess(Response response, UseCouponModel useCoupon) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(useCoupon);
            }

            // Forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Forwards the failure message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
  //查询订单信息
    public static void getOrderInfo(final Context context, Map<String, Object> map, final ResponseCallback<UseCouponModel> callback) {
        // The order info reply is read as UseCouponModel, the same type as indexSelect.
        httpHelper.post(UeHttpUrl.getOrderInfo(), map, new HttpCallback<UseCouponModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Passes the model on unchanged.
            @Override
            public void onSuccess(Response response, UseCouponModel useCoupon) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(useCoupon);
            }

            // Error passthrough with no message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough with no exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取运费信息
    public static void getfreightPrice(final Context context, Map<String, Object> map, final ResponseCallback<UseCouponModel> callback) {
        // The freight price is also parsed as UseCouponModel, so it shares that type with
        // indexSelect and getOrderInfo.
        httpHelper.post(UeHttpUrl.getfreightPrice(), map, new HttpCallback<UseCouponModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the freight result without touching any dialog.
            @Override
            public void onSuccess(Response response, UseCouponModel useCoupon) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(useCoupon);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //展示订单的详细信息
    public static void orderText(final Context context, Map<String, Object> map, final ResponseCallback<OrderTxtModel> callback) {
        // Order detail is parsed into OrderTxtModel behind a "Loading..." dialog.
        httpHelper.post(UeHttpUrl.orderText(), map, new HttpCallback<OrderTxtModel>() {
            // The dialog uses the final context parameter captured by this anonymous class.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then hands over the detail.
            @Override
            public void onSuccess(Response response, OrderTxtModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //支付
    public static void orderPaymentList(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // The first of several payment calls that parse into OrderPaymentModel and show
        // "Paying..." for the duration.
        httpHelper.post(UeHttpUrl.orderPaymentList(), map, new HttpCallback<OrderPaymentModel>() {
            // Opening the dialog here blocks the screen while payment is in flight.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "支付中...", false);
            }

            // The dialog closes before the payment result is delivered.
            @Override
            public void onSuccess(Response response, OrderPaymentModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // A payment error also closes the dialog, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // A payment failure closes the dialog and reports the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //拼团购买支付
    public static void groupOrderPay(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Group-buy payment follows orderPaymentList's pattern exactly; only the groupOrderPay URL
        // differs.
        httpHelper.post(UeHttpUrl.groupOrderPay(), map, new HttpCallback<OrderPaymentModel>() {
            // Shows "Paying...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "支付中...", false);
            }

            // Dismisses the dialog, then returns the OrderPaymentModel.
            @Override
            public void onSuccess(Response response, OrderPaymentModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // Dismisses the dialog, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Dismisses the dialog, then reports the failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //赠品购买支付
    public static void orderGiftPay(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Gift purchase payment uses the orderGiftPay URL with the same dialog and callback
        // pattern.
        httpHelper.post(UeHttpUrl.orderGiftPay(), map, new HttpCallback<OrderPaymentModel>() {
            // Shows "Paying...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "支付中...", false);
            }

            // Delivers the payment model after closing the dialog.
            @Override
            public void onSuccess(Response response, OrderPaymentModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // Closes the dialog and passes on the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog and passes on the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //购买单个商品支付
    public static void orderPayByid(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Pays for a single product through orderPayByid, and the reply is an OrderPaymentModel.
        httpHelper.post(UeHttpUrl.orderPayByid(), map, new HttpCallback<OrderPaymentModel>() {
            // Shows "Paying...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "支付中...", false);
            }

            // Returns the result once the dialog is gone.
            @Override
            public void onSuccess(Response response, OrderPaymentModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // Error: close the dialog, then report.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Failure: close the dialog, then report.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //扫码加油
    public static void SweeporderPaymentList(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Scan-to-refuel payment parses into OrderPaymentModel and shows "Paying...".
        // SweeporderCheck queries the related state and returns a GiftModel.
        httpHelper.post(UeHttpUrl.SweeporderPaymentList(), map, new HttpCallback<OrderPaymentModel>() {
            // The dialog stays up until one of the hooks below runs.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "支付中...", false);
            }

            // Closes it before forwarding the model.
            @Override
            public void onSuccess(Response response, OrderPaymentModel shopmodel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(shopmodel);
            }

            // Closes it before forwarding the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes it before forwarding the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //拿到第一次加载数据的加油站列表
    public static void findGasList(final Context context, Map<String, Object> map, final ResponseCallback<LatModelOilResult> callback) {
        // The first load of gas stations is parsed into LatModelOilResult. findGasaddress parses
        // into LatOildModel, a different type.
        httpHelper.post(UeHttpUrl.findGasList(), map, new HttpCallback<LatModelOilResult>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the station result with no dialog.
            @Override
            public void onSuccess(Response response, LatModelOilResult latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //拿到加油站列表
    public static void findGasaddress(final Context context, Map<String, Object> map, final ResponseCallback<LatOildModel> callback) {
        // This station list parses into LatOildModel, the same type reserveAdd returns.
        httpHelper.post(UeHttpUrl.findGasaddress(), map, new HttpCallback<LatOildModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the station list.
            @Override
            public void onSuccess(Response response, LatOildModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //加油站预约
    public static void reserveAdd(final Context context, Map<String, Object> map, final ResponseCallback<LatOildModel> callback) {
        // Station booking returns LatOildModel, shared with findGasaddress.
        httpHelper.post(UeHttpUrl.reserveAdd(), map, new HttpCallback<LatOildModel>() {
            // Shows "Booking..." while the request is pending.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "预约中...", false);
            }

            // Dismisses the dialog, then forwards the booking result.
            @Override
            public void onSuccess(Response response, LatOildModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(latModel);
            }

            // Dismisses the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Dismisses the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //获取4S店列表
    public static void companyTypeLists(final Context context, Map<String, Object> map, final ResponseCallback<LatModelResult> callback) {
        // The dealer list is fetched from the agency URL into LatModelResult. companyTypeList,
        // which differs only by the trailing s, is a separate request that returns
        // CompanyTypeModel.
        httpHelper.post(UeHttpUrl.agency(), map, new HttpCallback<LatModelResult>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the result with no dialog.
            @Override
            public void onSuccess(Response response, LatModelResult latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询用户购物车的商品列表
    public static void findShopingByUser(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Cart contents come back as GoodsCarModel. Several cart and order calls below share that
        // type.
        httpHelper.post(UeHttpUrl.findShopingByUser(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the cart model.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //查看商品是否有优惠券
    public static void getCoupon(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // The coupon check for a product also parses into GoodsCarModel, not into a coupon model.
        httpHelper.post(UeHttpUrl.getCoupon(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the result as is.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //查询加油站列表
    public static void findOilIssuer(final Context context, Map<String, Object> map, final ResponseCallback<OildBuyModel> callback) {
        // Oil issuers are listed as an OildBuyModel.
        httpHelper.post(UeHttpUrl.findOilIssuer(), map, new HttpCallback<OildBuyModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the model with no dialog.
            @Override
            public void onSuccess(Response response, OildBuyModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //加油站订单支付
    public static void oilOrder(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Station order payment returns OrderPaymentModel but, unlike the other payment calls,
        // opens no "Paying..." dialog. The caller handles any loading display.
        httpHelper.post(UeHttpUrl.oilOrder(), map, new HttpCallback<OrderPaymentModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // The payment result is forwarded directly.
            @Override
            public void onSuccess(Response response, OrderPaymentModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // The exception is forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The message is forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //取消订单获取原因
    public static void cancelOrderReason(final Context context, Map<String, Object> map, final ResponseCallback<JiangliModel> callback) {
        // Cancellation reasons are parsed into JiangliModel, the same type as updateOrderStatus
        // and cancelOrder.
        httpHelper.post(UeHttpUrl.cancelOrderReason(), map, new HttpCallback<JiangliModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the reasons with no dialog.
            @Override
            public void onSuccess(Response response, JiangliModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //订单操作
    public static void updateOrderStatus(final Context context, Map<String, Object> map, final ResponseCallback<JiangliModel> callback) {
        // A general order action whose kind is set by the caller's map. The reply is a
        // JiangliModel.
        httpHelper.post(UeHttpUrl.updateOrderStatus(), map, new HttpCallback<JiangliModel>() {
            // Shows "Submitting..." until a hook below closes it.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "提交中...", false);
            }

            // Closes the dialog, then forwards the result.
            @Override
            public void onSuccess(Response response, JiangliModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(latModel);
            }

            // Closes the dialog, then forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog, then forwards the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //删除用户购物车不需要的商品
    public static void deleteShopingGoods(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Removing cart items returns GoodsCarModel, the same type findShopingByUser uses.
        httpHelper.post(UeHttpUrl.deleteShopingGoods(), map, new HttpCallback<GoodsCarModel>() {
            // Shows "Deleting..." during the request.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "删除中...", false);
            }

            // Dismisses the dialog before delivering the result.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(latModel);
            }

            // Dismisses the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Dismisses the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //取消订单
    public static void cancelOrder(final Context context, Map<String, Object> map, final ResponseCallback<JiangliModel> callback) {
        // Cancelling an order posts the caller's map, which normally carries the reason chosen
        // from cancelOrderReason, and the reply is a JiangliModel.
        httpHelper.post(UeHttpUrl.cancelOrder(), map, new HttpCallback<JiangliModel>() {
            // Shows "Submitting...", the same text as updateOrderStatus.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "提交中...", false);
            }

            // Closes the dialog, then delivers the model.
            @Override
            public void onSuccess(Response response, JiangliModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(latModel);
            }

            // Closes the dialog, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog, then reports the failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //修改大小颜色
    public static void updateColorOrSize(Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Changing a cart item's colour or size returns GoodsCarModel with no dialog. The context
        // parameter is not final, so it must not be captured later without staying effectively
        // final.
        httpHelper.post(UeHttpUrl.updateColorOrSize(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the updated cart model.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //删除订单的列表
    public static void deleteOrder(Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Order deletion posts to deleteOrder and opens no dialog, unlike deleteShopingGoods.
        httpHelper.post(UeHttpUrl.deleteOrder(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the result.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //删除退换货的列表
    public static void deleteTuiOrder(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Deleting a return record posts to deleteReturnOrder, a URL name that differs from the
        // method name.
        httpHelper.post(UeHttpUrl.deleteReturnOrder(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the GoodsCarModel.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取物流单号
    public static void pushcargo(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // The logistics number lookup returns GoodsCarModel; the tracking data is read from that
        // type.
        httpHelper.post(UeHttpUrl.pushcargo(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the model.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //取消退货退款
    public static void cancellationRefund(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Withdrawing a return or refund request opens no dialog and parses into GoodsCarModel.
        httpHelper.post(UeHttpUrl.cancellationRefund(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the result.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //确认退货物流信息
    public static void confirmReturnReceipt(final Context context, Map<String, Object> map, final ResponseCallback<GoodsCarModel> callback) {
        // Confirming the return shipment details follows the same no-dialog pattern and returns
        // GoodsCarModel.
        httpHelper.post(UeHttpUrl.confirmReturnReceipt(), map, new HttpCallback<GoodsCarModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the model.
            @Override
            public void onSuccess(Response response, GoodsCarModel latModel) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(latModel);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //提交评论
    public static void putEn(final Context context, Map<String, Object> map, final ResponseCallback<enValueModel> callback) {
        // Saving a comment goes through posts to COMMENT_URL plus "save", the same base as
        // getcommentList and getTableList.
        httpHelper.posts(UeHttpUrl.COMMENT_URL + "save", map, new HttpCallback<enValueModel>() {
            // Shows "Submitting..." while the comment is sent.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "提交中...", false);
            }

            // Closes the dialog, then forwards the enValueModel.
            @Override
            public void onSuccess(Response response, enValueModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog, then reports the failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //得到标签
    public static void getTabs(Context context, Map<String, Object> map, final ResponseCallback<TableModel> callback) {
        // Reads the same COMMENT_URL plus "info" path as getTableList, but through post instead of
        // posts, and parses into TableModel.
        httpHelper.post(UeHttpUrl.COMMENT_URL + "info", map, new HttpCallback<TableModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the tag data.
            @Override
            public void onSuccess(Response response, TableModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //赠品界面的购买
    public static void giftGoodsList(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // The gift purchase list is parsed into GiftModel behind a "Loading..." dialog.
        httpHelper.post(UeHttpUrl.giftGoodsList(), map, new HttpCallback<GiftModel>() {
            // The dialog is tied to the given context.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then delivers the list.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //用户赠品数量
    public static void userGiftNum(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // The user's gift count also comes back as GiftModel, with the same loading dialog.
        httpHelper.post(UeHttpUrl.userGiftNum(), map, new HttpCallback<GiftModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards the count model.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Error: close, then report.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Failure: close, then report.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }



    //点位卡列表
    public static void findGasCardList(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // Calls the same findUserGasCardList URL as the findUserGasCardList method below, but
        // parses the reply into GiftModel rather than OildModel.
        httpHelper.post(UeHttpUrl.findUserGasCardList(), map, new HttpCallback<GiftModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards the GiftModel.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //激活点位卡
    public static void acitvictionCard(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // Card activation shows "Loading..." rather than an action-specific text, and the reply is
        // a GiftModel.
        httpHelper.post(UeHttpUrl.acitvictionCard(), map, new HttpCallback<GiftModel>() {
            // The dialog stays until one of the three hooks runs.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes it, then forwards the result.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes it, then forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes it, then forwards the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询用户的油卡
    public static void findUserGasCardList(final Context context, Map<String, Object> map, final ResponseCallback<OildModel> callback) {
        // Uses the same URL as findGasCardList but parses into OildModel, so the two methods read
        // one reply into different types.
        httpHelper.post(UeHttpUrl.findUserGasCardList(), map, new HttpCallback<OildModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards the OildModel.
            @Override
            public void onSuccess(Response response, OildModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Error: close, then report.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Failure: close, then report.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取收费时间列表
    public static void findGasIncomeList(final Context context, Map<String, Object> map, final ResponseCallback<GasModel> callback) {
        // The charge time list is parsed into GasModel. userActivitionSetList and cardInfo return
        // the same type.
        httpHelper.post(UeHttpUrl.findGasIncomeList(), map, new HttpCallback<GasModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards the GasModel.
            @Override
            public void onSuccess(Response response, GasModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询所有用户油卡
    public static void userActivitionSetList(final Context context, Map<String, Object> map, final ResponseCallback<GasModel> callback) {
        // All of the user's fuel cards come back as GasModel behind a loading dialog.
        httpHelper.post(UeHttpUrl.userActivitionSetList(), map, new HttpCallback<GasModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog before delivering.
            @Override
            public void onSuccess(Response response, GasModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //车卡信息
    public static void cardInfo(final Context context, Map<String, Object> map, final ResponseCallback<GasModel> callback) {
        // Card info is the third call here that returns GasModel.
        httpHelper.post(UeHttpUrl.cardInfo(), map, new HttpCallback<GasModel>() {
            // Shows "Loading...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards.
            @Override
            public void onSuccess(Response response, GasModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //加油支付订单提交
    public static void subGasIncomeOrder(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Submitting a fuel payment order returns OrderPaymentModel and shows "Waiting..." rather
        // than "Paying...".
        httpHelper.post(UeHttpUrl.subGasIncomeOrder(), map, new HttpCallback<OrderPaymentModel>() {
            // The dialog blocks the screen until the submission settles.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "等待中...", false);
            }

            // Closes it, then hands over the payment model.
            @Override
            public void onSuccess(Response response, OrderPaymentModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes it, then reports the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes it, then reports the failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //更新油卡订单的状态
    public static void paySubtime(final Context context, Map<String, Object> map, final ResponseCallback<OrderPaymentModel> callback) {
        // Updates the status of a fuel card order, with the same model and "Waiting..." dialog as
        // subGasIncomeOrder.
        httpHelper.post(UeHttpUrl.paySubtime(), map, new HttpCallback<OrderPaymentModel>() {
            // Shows "Waiting...".
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "等待中...", false);
            }

            // Closes the dialog, then forwards the result.
            @Override
            public void onSuccess(Response response, OrderPaymentModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //汽修中心绑定用户
    public static void userBandingCompany(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // Binding the user to a repair centre returns GiftModel and shows "Binding...".
        // companyTypeList supplies the centres to pick from.
        httpHelper.post(UeHttpUrl.userBandingCompany(), map, new HttpCallback<GiftModel>() {
            // The dialog stays up until a hook closes it.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "绑定中...", false);
            }

            // Closes it, then forwards the result.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes it, then forwards the exception.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes it, then forwards the message.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询扫码加油
    public static void SweeporderCheck(final Context context, Map<String, Object> map, final ResponseCallback<GiftModel> callback) {
        // Checks scan-to-refuel state with no dialog, so it can be called repeatedly without
        // flashing a spinner. The reply is a GiftModel.
        httpHelper.post(UeHttpUrl.SweeporderCheck(), map, new HttpCallback<GiftModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the GiftModel.
            @Override
            public void onSuccess(Response response, GiftModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //拿到需要绑定的汽修中心列表
    public static void companyTypeList(final Context context, Map<String, Object> map, final ResponseCallback<CompanyTypeModel> callback) {
        // The repair centres available for binding come back as CompanyTypeModel, a different
        // request from companyTypeLists.
        httpHelper.post(UeHttpUrl.companyTypeList(), map, new HttpCallback<CompanyTypeModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the list with no dialog.
            @Override
            public void onSuccess(Response response, CompanyTypeModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //查询系统消息
    public static void messageList(Context context, Map<String, Object> map, final ResponseCallback<MessageModel> callback) {
        // System messages open no dialog, yet each hook calls hideProgress. A spinner the caller
        // opened is closed on any outcome.
        httpHelper.post(UeHttpUrl.messageList(), map, new HttpCallback<MessageModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Closes any open dialog, then forwards the MessageModel.
            @Override
            public void onSuccess(Response response, MessageModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes any open dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes any open dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //扫码加油的汽修列表
    public static void findgarage(Context context, Map<String, Object> map, final ResponseCallback<GagaModel> callback) {
        // Repair shops for scan-to-refuel are parsed into GagaModel. context is captured by the
        // anonymous class, so it must stay effectively final.
        httpHelper.post(UeHttpUrl.findgarage(), map, new HttpCallback<GagaModel>() {
            // Shows "Loading..." before the request.
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
                UeDialog.showprogressDialog(context, "", "加载中...", false);
            }

            // Closes the dialog, then forwards the GagaModel.
            @Override
            public void onSuccess(Response response, GagaModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                UeDialog.hideProgress();
                callback.onSuccess(model);
            }

            // Closes the dialog on error.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                UeDialog.hideProgress();
                callback.onError(response, code, null, excepiton);
            }

            // Closes the dialog on failure.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                UeDialog.hideProgress();
                callback.onError(response, errorCode, message, null);
            }
        });
    }
    //拿到用户的充值记录
    public static void getUserCardOrderList(Context context, Map<String, Object> map, final ResponseCallback<RechargeModel> callback) {
        // The user's top-up history is a RechargeModel, fetched with no dialog.
        httpHelper.post(UeHttpUrl.getUserCardOrderList(), map, new HttpCallback<RechargeModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the history.
            @Override
            public void onSuccess(Response response, RechargeModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Exception forwarded.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Message forwarded.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }

    //获取投票商品列表
    public static void getVoteGoods(Context context, Map<String, Object> map, final ResponseCallback<AssmbleModel> callback) {
        // Vote goods are parsed into AssmbleModel, not the AssmbleEventModel that voteJoin
        // returns.
        httpHelper.post(UeHttpUrl.getVoteGoods(), map, new HttpCallback<AssmbleModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the list.
            @Override
            public void onSuccess(Response response, AssmbleModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // Error passthrough.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // Failure passthrough.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }


    //获取汽修中心地址
    public static void getGarageAddress(Context context, Map<String, Object> map, final ResponseCallback<AssmbleAddressModel> callback) {
        // The repair centre address is parsed into AssmbleAddressModel with no dialog.
        httpHelper.post(UeHttpUrl.getGarageAddress(), map, new HttpCallback<AssmbleAddressModel>() {
            @Override
            public void onRequestBefore() {
                //此处可作加载动画的代码片段
            }

            // Forwards the address model to the caller.
            @Override
            public void onSuccess(Response response, AssmbleAddressModel model) {
                //把需要设的动画，或者在回调后数据处理都可以在此处处理
                callback.onSuccess(model);
            }

            // The exception is forwarded with a null message.
            @Override
            public void onError(Response response, final int code, Exception excepiton) {
                callback.onError(response, code, null, excepiton);
            }

            // The message and errorCode are forwarded with a null exception.
            @Override
            public void onFailure(Response response, String message, int errorCode) {
                callback.onError(response, errorCode, message, null);
            }
        });
    }


}
