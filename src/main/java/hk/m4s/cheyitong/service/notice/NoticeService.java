/*
 * Sends message-center requests to the server. Each static method posts the argument map to one
 * UeHttpUrl endpoint through BaseService's shared httpHelper and turns HttpCallback events into
 * ResponseCallback calls. A successful body is passed on as the parsed model. An exception goes to
 * onError with a null message, and a server failure goes there with a null exception. No method
 * uses its Context or shows UI, and none keeps state, so each call stands on its own.
 */
package hk.m4s.cheyitong.service.notice;

import android.content.Context;

import framework.common.zanetwork.UeHttpUrl;
import framework.common.zanetwork.core.HttpCallback;
import framework.common.zanetwork.core.ResponseCallback;

import hk.m4s.cheyitong.model.NoticeModelResult;
import hk.m4s.cheyitong.model.OrderPaymentModel;
import hk.m4s.cheyitong.model.PushModelResult;
import hk.m4s.cheyitong.service.BaseService;

import java.util.Map;

import okhttp3.Response;

/**
 * 消息接口
 */

public class NoticeService extends BaseService {

    /**
     *   消息推送设置列表
     */
    public static  void userPushSetList(Context context, Map<String, Object> args, final ResponseCallback<PushModelResult> callback){
        // The push setting list is parsed as PushModelResult.
        httpHelper.post(UeHttpUrl.userPushSetList(), args, new HttpCallback<PushModelResult>() {
            @Override
            public void onSuccess(Response response, PushModelResult t) {
                // Only the parsed model is forwarded; the Response object itself is not handed to
                // callers.
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Exception path: msg is null here, so a caller that wants text for the user must
                // supply its own.
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                // Server failure path: code and msg are forwarded and the exception slot is null.
                callback.onError(response, code,msg,null);
            }
        });
    }

    /**
     *  修改消息推送设置
     */
    public static  void userPushSetUpdate(Context context, Map<String, Object> args, final ResponseCallback<Map> callback){
        // The update reply is parsed into a raw Map rather than a model class, so callers read its
        // keys directly.
        httpHelper.post(UeHttpUrl.userPushSetUpdate(), args, new HttpCallback<Map>() {
            @Override
            public void onSuccess(Response response, Map t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }
   /**
     * 系统消息列表
     */
    public static  void sysNoticeList(Context context, Map<String, Object> args, final ResponseCallback<NoticeModelResult> callback){
        // System notices, fund flow, merchant payments and user payments all parse into
        // NoticeModelResult; only the endpoint differs among these four methods.
        httpHelper.post(UeHttpUrl.sysNoticeList(), args, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(Response response, NoticeModelResult t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }

    /**
     *  资金流水消息
     */
    public static  void findgoodsMoney(Context context, Map<String, Object> args, final ResponseCallback<NoticeModelResult> callback){
        // Fund flow messages reuse NoticeModelResult, so one adapter type can display them like
        // system notices.
        httpHelper.post(UeHttpUrl.findgoodsMoney(), args, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(Response response, NoticeModelResult t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }



    /**
     * 商家付款记录
     */
    public static  void companyPaySearch(Context context, Map<String, Object> args, final ResponseCallback<NoticeModelResult> callback){
        // Merchant payment records: which records come back depends only on the caller's map, as
        // nothing is added to it here.
        httpHelper.post(UeHttpUrl.companyPaySearch(), args, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(Response response, NoticeModelResult t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }


    /**
     * 用户付款记录
     */
    public static  void shopPaySearch(Context context, Map<String, Object> args, final ResponseCallback<NoticeModelResult> callback){
        // User payment records, wired the same way as companyPaySearch.
        httpHelper.post(UeHttpUrl.shopPaySearch(), args, new HttpCallback<NoticeModelResult>() {
            @Override
            public void onSuccess(Response response, NoticeModelResult t) {
                callback.onSuccess(t);
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }


    /**
     * 标记系统消息已读
     */
    public static  void sysNoticeRead(Context context, Map<String, Object> args, final ResponseCallback<OrderPaymentModel> callback){
        // The reply to marking a system notice read is parsed as OrderPaymentModel.
        httpHelper.post(UeHttpUrl.sysNoticeRead(), args, new HttpCallback<OrderPaymentModel>() {
            @Override
            public void onSuccess(Response response, OrderPaymentModel t) {
                callback.onSuccess(t);
            }

            // Empty, like every onRequestBefore in this class, so none of these requests shows
            // progress UI.
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode,null,e);
            }

            @Override
            public void onFailure(Response response, String msg, int code) {
                callback.onError(response, code,msg,null);
            }
        });
    }


}
