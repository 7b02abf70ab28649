/*
 * Holds app-wide constants. Most of the strings are key names for stored values, and device_type
 * is a fixed request value. The two non-final statics carry state that screens share at runtime.
 */
package framework.common;

import java.util.ArrayList;
import java.util.List;

import hk.m4s.cheyitong.model.GoodsCarModel;

/**
 * 公共常量：大多是 SharedPreferences 的键；device_type 是每个请求都带上的设备类型值。
 */
public class Constant {
    public static final String token = "token";
    public static final String userId = "userId";
    public static final String phoneNum = "phoneNum";
    public static final String evaluate_token = "evaluate_token";
    public static final String first = "first";
    public static final String check = "check";
    public static final String face = "face";
    public static final String nickName = "nickName";
    public static final String pro = "pro";
    public static final String address = "address";
    public static final String pushId = "pushId";
    public static final String WXAPPID = "WXAPPID";
    /** 定位页会把当前城市名写进来 */
    public static String city = "city";
    /** 设备类型（请求参数 device_type 的值） */
    public static final String device_type = "android";
    /** 购物车里选中的商品 */
    public static List<GoodsCarModel.ListBean> shopModelList = new ArrayList<>();
}
