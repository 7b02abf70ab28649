/*
 * Builds the HTTP addresses used by the app's network layer. BaseHttpUrl joins scheme, host, an
 * optional port and a fixed context path from the mutable static SERVER_IP and SERVER_PORT, and
 * each endpoint method appends its own relative path to that base. Endpoint methods call
 * BaseHttpUrl on every invocation, so if SERVER_IP or SERVER_PORT is reassigned, URLs built
 * afterwards use the new values. A static initializer chooses between the production and local
 * host pairs once, when the class is initialized, based on MODEL. The comment, car-type and page
 * fields are complete absolute URLs that neither the host fields nor that choice affect.
 */
package framework.common.zanetwork;

import android.support.annotation.NonNull;

public class UeHttpUrl {
    //地址
    public static String SERVER_IP = "interface.shop.example";
    /**
     * An empty value means no port: BaseHttpUrl treats null and "" alike and leaves the colon and
     * port out of the base URL.
     */
    public static String SERVER_PORT = "";
    /**
     * Replaces SERVER_IP, with LOCALSERVER_PORT replacing SERVER_PORT, only when MODEL equals
     * "DEV" at class initialization.
     */
    public static String LOCALSERVER_IP = "test.interface.shop.example";
    public static String LOCALSERVER_PORT = "";
    /**
     * Read only by the static initializer below, which sees this value because Java runs static
     * field initializers and static blocks in textual order; assigning MODEL after the class is
     * initialized does not change the chosen host.
     */
    public static String MODEL = "PRD";//正式
    //评价服务
    public static String COMMENT_URL = "http://comment.api.example/comment/";
    //车型库
    public static String CAR_TYPE_URL = "http://api.example:20008/server/car/getCarType";
    /**
     * Absolute addresses with their own host and port; they are not built from BaseHttpUrl, so the
     * DEV switch never redirects them.
     */
    public static String CAR_STYLE_URL = "http://api.carshop.example:20008/server/car/getCarStyle";

    /**
     * Static page addresses kept as public non-final fields, so any caller may reassign them; they
     * never pass through BaseHttpUrl.
     */
    public static String about = "http://www.shop.example/mobile/about_page.html";//关于我们
    public static String fuwu = "http://www.shop.example/mobile/service_page.html";//服务条款
    public static String xiaofei = "http://www.shop.example/mobile/xiaofeiInfo.html";
     public static String yinsi = "http://www.shop.example/mobile/help_page.html";//隐私协议
    public static String zhengpin = "http://www.shop.example/mobile/authenticVerification.html";//正品验证
    static {
        // The comparison is case-sensitive, so only the exact string "DEV" swaps in the local
        // pair; with MODEL as "PRD", both server fields keep their production values.
        if (MODEL.equals("DEV")) {
            SERVER_IP = LOCALSERVER_IP;//本地
            SERVER_PORT = LOCALSERVER_PORT;
        }
    }

    public static String BaseHttpUrl() {
        // The null test runs first, so a null port takes the no-port branch instead of producing a
        // ":null" segment.
        if (null == SERVER_PORT || "".equals(SERVER_PORT)) {
            return "http://" + SERVER_IP + "/cym_back/";
        } else {
            return "http://" + SERVER_IP + ":" + SERVER_PORT + "/cym_back/";
        }
    }

    public static String getImgaes() {
        // The result ends in a slash, so a relative image name can be appended directly.
        return BaseHttpUrl() + "images/";
    }

    //添加地址
    public static String expressAddressAdd() {
        // Endpoint paths fall under a few prefixes, such as "carowner/", "app/", "device/",
        // "companyUser/" and "oil/share/", and each one is appended to a freshly computed base.
        return BaseHttpUrl() + "carowner/address/insert";
    }

    //用户信息
    public static String userById() {
        return BaseHttpUrl() + "carowner/findCarownerInfoByUserid";
    }

    //订单
    public static String findOrderListByUser() {
        return BaseHttpUrl() + "app/shoppingOrder/orders";
    }
    //退货订单
    public static String findUserReturnOrder() {
        return BaseHttpUrl() + "app/shoppingOrder/returnOrder";
    }



    //安装订单
    public static String installTaskList() {
        return BaseHttpUrl() + "app/shoppingOrder/installTaskList";
    }

    //订单完成
    public static String installTaskEnd() {
        return BaseHttpUrl() + "app/shoppingOrder/installTaskEnd";
    }

    //维修订单
    public static String findreturnorder() {
        return BaseHttpUrl() + "app/store/carownerOrder/findreturnorder";
    }

    //用户信息更新
    public static String userByIdUpdate() {
        return BaseHttpUrl() + "carowner/update/carowner/Info";
    }

    public static String deviceUpdateImg() {
        // Shares the "device/" prefix with deviceCheckPush, deviceBusinessList, businessRreplyList
        // and businessOperation.
        return BaseHttpUrl() + "device/deviceUpdateImg";
    }

    //车商头条
    public static String findGarageNews() {
        return BaseHttpUrl() + "carowner/findGarageNews";
    }

    //改变绑定电话号码
    public static String putTel() {
        return BaseHttpUrl() + "carowner/updatePhone";
    }

    // 设置支付密码时校验登录密码
    public static String checkPass() {
        return BaseHttpUrl() + "carowner/ValidationPassWord";
    }

    //首页
    public static String index() {
        return BaseHttpUrl() + "app/carOwnerGoods/index";
    }

    //银行卡列表
    public static String getBankCard() {
        return BaseHttpUrl() + "carowner/bank/findByAll";
    }
    public static String addBank() {
        return BaseHttpUrl() + "carowner/bank/insert";
    }

    //优惠券
    public static String findByAll() {
        return BaseHttpUrl() + "app/couponGet/selectUserCoupon";
    }
    public static String findUserAvailableCoupon() {
        return BaseHttpUrl() + "app/coupon/findUserAvailableCoupon";
    }

    //获得物流
    public static String findExpress() {
        return BaseHttpUrl() + "app/shoppingOrder/findExpress";
    }

    //退货物流
    public static String returnExpress() {
        return BaseHttpUrl() + "app/shoppingOrder/returnExpress";
    }

    //物流列表
    @NonNull
    public static String findAllExpress() {
        // The @NonNull promise holds for this method and updatereturnorder, because string
        // concatenation yields a non-null String even when an operand is null.
        return BaseHttpUrl() + "app/store/carownerOrder/findAllExpress";
    }

    //物流确认
    @NonNull
    public static String updatereturnorder() {
        return BaseHttpUrl() + "app/store/carownerOrder/updatereturnorder";
    }

    //本月和下个月的共享比例
    public static String oilRatio() {
        // Uses the "app/gas/" prefix, like findGasCouponList, getGasOrderState, oilOrder and
        // findGasList; gas card operations use "app/gasCard/" instead.
        return BaseHttpUrl() + "app/gas/getUserCouponList";
    }

    //汽油卡列表
    public static String findGasCouponList() {
        return BaseHttpUrl() + "app/gas/findGasCouponList";
    }

    //汽油卡支付状态查询
    public static String getGasOrderState() {
        return BaseHttpUrl() + "app/gas/getGasOrderState";
    }

    //汽油卡办理查询
    public static String getGasCardOrderState() {
        return BaseHttpUrl() + "app/gasCard/getGasCardOrderState";
    }

    //汽油卡校验支付密码
    public static String verifyPayPassword() {
        return BaseHttpUrl() + "carowner/verifyPayPassword";
    }

    //获取所有城市
    public static String findCities() {
        return BaseHttpUrl() + "carowner/address/findCities";
    }

    //使用活动
    public static String findGoodsByTypeId() {
        return BaseHttpUrl() + "app/carOwnerGoods/findGoodsByTypeId";
    }

    //使用牌子
    public static String findGoodsBrand() {
        return BaseHttpUrl() + "app/carOwnerGoods/findGoodsBrand";
    }

    //商品详情
    public static String goodsEvent() {
        return BaseHttpUrl() + "app/carOwnerGoods/findGoodsById";
    }

    //团购商品详情
    public static String getGroupGoodsInfo() {
        return BaseHttpUrl() + "app/vote/getGroupGoodsInfo";
    }

    // 发起团购
    public static String voteJoin() {
        return BaseHttpUrl() + "app/vote/voteJoin";
    }

    // 商品属性选择
    public static String findGoodsByProperty() {
        return BaseHttpUrl() + "app/carOwnerGoods/findGoodsByIdSku";
    }

    //购物车添加
    public static String insert() {
        return BaseHttpUrl() + "app/shoppingCart/shoppingCartAdd";
    }
     public static String ReturnInsert() {
        // Unlike insert just above, which targets the shopping cart path, this targets a return
        // path on the shopping order path.
        return BaseHttpUrl() + "app/shoppingOrder/returnOrderIn";
    }

    //商品列表

    public static String findShopingByUser() {
        return BaseHttpUrl() + "app/shoppingCart/findShoppingByUser";
    }
    //汽油卡购买
    public static String oilOrder() {
        return BaseHttpUrl() + "app/gas/subGasCouponOrder";
    }

    //汽油卡发行方
    public static String findOilIssuer() {
        return BaseHttpUrl() + "app/shoppingOrder/oilList";
    }

    //购物车领取优惠券
    public static String getCoupon() {
        return BaseHttpUrl() + "app/couponGet/getCoupon";
    }
    //修改啥原因退货
    public static String cancelOrderReason() {
        return BaseHttpUrl() + "app/shoppingOrder/cancelOrderReason";
    }

    // 修改订单状态：确认收货
    public static String updateOrderStatus() {
        // Plain orders and return orders confirm receipt through two separate paths, this one and
        // confirmReturnReceipt.
        return BaseHttpUrl() + "app/shoppingOrder/confirmReceipt";
    }
     public static String confirmReturnReceipt() {
        return BaseHttpUrl() + "app/shoppingOrder/confirmReturnReceipt";
    }

    //取消订单
    public static String cancelOrder() {
        return BaseHttpUrl() + "app/shoppingOrder/cancelOrder";
    }

    //删除购物车
    public static String deleteShopingGoods() {
        return BaseHttpUrl() + "app/shoppingCart/deleteShoppingGoods";
    }

    //选择颜色和尺寸
    public static String updateColorOrSize() {
        return BaseHttpUrl() + "app/shoppingCart/updateColorOrSize";
    }

    //判断添加购物车
    public static String goodsInsert() {
        return BaseHttpUrl() + "app/shoppingOrder/ifOilCard";
    }

    //消费券列表
    public static String indexSelect() {
        return BaseHttpUrl() + "app/couponGet/usable";
    }

    //立即支付发送订单号
    public static String getOrderInfo() {
        return BaseHttpUrl() + "app/shoppingOrder/getOrderInfo";
    }

    //运费相关
    public static String getfreightPrice() {
        return BaseHttpUrl() + "app/shoppingOrder/getfreightPrice";
    }

    // 删除订单
    public static String deleteOrder() {
        return BaseHttpUrl() + "app/shoppingOrder/deleteOrder";
    }
    //删除退货订单
    public static String deleteReturnOrder() {
        // Return orders are deleted through a different controller path than deleteOrder uses.
        return BaseHttpUrl() + "app/store/carownerSalesReturnOrder/deleteReturnOrder";
    }

    //退货填写物流
    public static String pushcargo() {
        return BaseHttpUrl() + "app/shoppingOrder/pushcargo";
    }
    //取消退货
    public static String cancellationRefund() {
        return BaseHttpUrl() + "app/store/carownerSalesReturnOrder/cancellationRefund";
    }
    // 修改成呢打赏成功状态
    public static String OrderPayment() {
        return BaseHttpUrl() + "app/store/carownerOrder/OrderPayment";
    }

    //查询商城支付的状态
    public static String orderPaymentList() {
        return BaseHttpUrl() + "app/shoppingOrder/orderPay";
    }
    //团购
    public static String groupOrderPay() {
        return BaseHttpUrl() + "app/shoppingOrder/groupOrderPay";
    }
    //赠送汽油卡添加成功
    public static String orderGiftPay() {
        return BaseHttpUrl() + "app/shoppingOrder/orderGiftPay";
    }
    public static String orderPayByid() {
        // Sits beside orderPaymentList, groupOrderPay and orderGiftPay under "app/shoppingOrder/";
        // each payment variant has its own path.
        return BaseHttpUrl() + "app/shoppingOrder/orderPayByid";
    }

    public static String orderText() {
        return BaseHttpUrl() + "app/shoppingOrder/orderText";
    }

    //消息通知
    public static String messageList() {
        return BaseHttpUrl() + "app/message/list";
    }

    //成为服务商
    public static String companyTypeList() {
        return BaseHttpUrl() + "app/company/companyTypeList";
    }

    //查询扫码购支付的状态
    public static String SweeporderPaymentList() {
        return BaseHttpUrl() + "app/store/carownerOrder/SweeporderPaymentList";
    }

    //订单详情

    public static String findOrderDetails() {
        // Order details come from the shopping order path, while return details in the next method
        // come from the sales-return path.
        return BaseHttpUrl() + "app/shoppingOrder/ordersInfo";
    }

    //查询退货的详情
    public static String findReturnOrderDetails() {
        return BaseHttpUrl() + "app/store/carownerSalesReturnOrder/findReturnOrderDetails";
    }

    //商品退货详情
    public static String findGoodsReturnMoney() {
        return BaseHttpUrl() + "app/shoppingOrder/findGoodsReturnMoney";
    }
    //返回金额
    public static String findReturnMoney() {
        // Returns exactly the same URL as findGoodsReturnMoney; both names reach one server path.
        return BaseHttpUrl() + "app/shoppingOrder/findGoodsReturnMoney";
    }

    //常见问题
    public static String findAllProblem() {
        return BaseHttpUrl() + "carowner/findAllProblem";
    }

    //设置支付密码
    public static String setPayPassword() {
        return BaseHttpUrl() + "carowner/setPayPassword";
    }

    //密保问题检验
    public static String verificationProblem() {
        return BaseHttpUrl() + "carowner/verificationProblem";
    }

    //根据问题更改支付密码
    public static String updatePasswordproblem() {
        return BaseHttpUrl() + "carowner/updatePasswordproblem";
    }

    //推送检查
    public static String deviceCheckPush() {
        return BaseHttpUrl() + "device/deviceCheckPush";
    }

    //   保养维修列表
    public static String deviceBusinessList() {
        return BaseHttpUrl() + "device/businessList";
    }

    //换货详情
    public static String businessRreplyList() {
        return BaseHttpUrl() + "device/businessRreplyList";
    }

    //维修记录操作接口
    public static String businessOperation() {
        return BaseHttpUrl() + "device/businessOperation";
    }

    // 消息推送配置列表
    public static String userPushSetList() {
        return BaseHttpUrl() + "companyUser/userPushSetList";
    }

    //消息推送配置修改
    public static String userPushSetUpdate() {
        return BaseHttpUrl() + "companyUser/userPushSetUpdate";
    }

    //系统消息列表
    public static String sysNoticeList() {
        // System notices are listed through findpushnews, and sysNoticeRead below marks them read
        // through updatepushnews on the same controller.
        return BaseHttpUrl() + "app/store/carownerOrder/findpushnews";
    }

    //打赏
    public static String findgoodsMoney() {
        return BaseHttpUrl() + "app/shoppingOrder/findgoodsMoney";
    }

    //商场支付查询
    public static String shopPaySearch() {
        return BaseHttpUrl() + "app/shoppingOrder/shopPaySearch";
    }

    //商品支付查询
    public static String companyPaySearch() {
        return BaseHttpUrl() + "app/shoppingOrder/companyPaySearch";
    }

    //系统消息已读
    public static String sysNoticeRead() {
        return BaseHttpUrl() + "app/store/carownerOrder/updatepushnews";
    }

    // 配送地址列表
    public static String expressAddressList() {
        // The address methods here and expressAddressAdd all share the "carowner/address/" prefix,
        // and findCities uses it too.
        return BaseHttpUrl() + "carowner/address/findByCarownerId";
    }

    // 设置默认地址
    public static String expressAddressState() {
        return BaseHttpUrl() + "carowner/address/setIsDefault";
    }

    //地址更新
    public static String expressAddressUpdate() {
        return BaseHttpUrl() + "carowner/address/updateAddress";
    }

    //删除
    public static String expressAddressDel() {
        return BaseHttpUrl() + "carowner/address/deleteAddress";
    }

    //经销点
    public static String agency() {
        return BaseHttpUrl() + "app/company/findcompanyaddress";
    }

    //经销商列表
    public static String findGasList() {
        return BaseHttpUrl() + "app/gas/findGasList";
    }
    public static String findGasaddress() {
        // Uses the "oil/share/" prefix together with reserveAdd, list, userActivitionSetList and
        // paySubtime.
        return BaseHttpUrl() + "oil/share/findGasaddress";
    }
    public static String reserveAdd() {
        return BaseHttpUrl() + "oil/share/reserveAdd";
    }
    public static String companyTypeLists() {
        // Returns the same URL as companyTypeList; the two methods differ only in name.
        return BaseHttpUrl() + "app/company/companyTypeList";
    }

    //注册
    public static String regist() {
        return BaseHttpUrl() + "carowner/register";
    }

    //设置密码
    public static String settingPassword() {
        return BaseHttpUrl() + "carowner/settingPassword";
    }

    //修改密码
    public static String updatePass() {
        return BaseHttpUrl() + "carowner/updatePassWord";
    }

    //忘记密码
    public static String retrievePassword() {
        // Builds the same URL as updatePass, so the server receives identical requests for both.
        return BaseHttpUrl() + "carowner/updatePassWord";
    }

    //旧密码修改新密码
    public static String updateOldPass() {
        return BaseHttpUrl() + "carowner/updateOldPassWord";
    }

    //发送验证码
    public static String snedSms() {
        return BaseHttpUrl() + "carowner/sendNote";
    }

    // 登录返回用户信息  密码
    public static String login() {
        // Password login, code login and token login each have their own path under "carowner/".
        return BaseHttpUrl() + "carowner/login";
    }
    // code  登录
    public static String codeLogin() {
        return BaseHttpUrl() + "carowner/codeLogin";
    }
    // token  登录
    public static String tokenLogin() {
        return BaseHttpUrl() + "carowner/tokenLogin";
    }

    //获取广告信息
    public static String getGGImg() {
        return BaseHttpUrl() + "carowner/getGGImg";
    }

    //上传pushid
    public static String putPushId() {
        return BaseHttpUrl() + "carowner/updatephoneid";
    }

    //未读信息
    public static String findNoReadNum() {
        return BaseHttpUrl() + "app/store/carownerOrder/findNoReadNum";
    }

    //大楼
    public static String findUserAccountInfo() {
        return BaseHttpUrl() + "carowner/findUserAccountInfo";
    }

    //我制作的单子
    public static String findMakingGoods() {
        return BaseHttpUrl() + "app/store/goods/findMakingGoods";
    }

    //我的大楼信息
    public static String findUserAwardList() {
        return BaseHttpUrl() + "carowner/findUserAwardList";
    }

    //获取自己邀请的人
    public static String findUserConsumption() {
        return BaseHttpUrl() + "carowner/findUserConsumption";
    }

    public static String list() {
        // Returns the list path under "oil/share/", not anything in "app/".
        return BaseHttpUrl() + "oil/share/list";
    }


    //车型分类
    public static String carClassList() {
        return BaseHttpUrl() + "app/company/carClassList";
    }

    //车型素材
    public static String carClassInfo() {
        return BaseHttpUrl() + "app/company/carClassInfo";
    }

    //获取自己邀请的人
    public static String findMyConsumption() {
        // Returns the same URL as findUserConsumption.
        return BaseHttpUrl() + "carowner/findUserConsumption";
    }
    public static String findUserAccountMoneyList() {
        return BaseHttpUrl() + "carowner/findUserAccountMoneyList";
    }
    public static String giftGoodsList() {
        return BaseHttpUrl() + "app/gift/giftGoodsList";
    }

     // 绑定车商控
    public static String userBandingCompany() {
        return BaseHttpUrl() + "app/gift/userBandingCompany";
    }


    //扫码购
    public static String SweeporderCheck() {
        return BaseHttpUrl() + "app/store/carownerOrder/SweeporderCheck";
    }
    public static String userGiftNum() {
        return BaseHttpUrl() + "app/gift/userGiftNum";
    }


    //0元激活 汽油卡触发
    public static String acitvictionCard() {
        return BaseHttpUrl() + "app/gasCard/acitvictionCard";
    }

    //我的汽油卡
    public static String findUserGasCardList() {
        return BaseHttpUrl() + "app/gasCard/findGasCardList";
    }

    //汽油卡收益列表
    public static String findGasIncomeList() {
        return BaseHttpUrl() + "app/gasCard/findGasIncomeList";
    }

    //获取活动规则
    public static String userActivitionSetList() {
        return BaseHttpUrl() + "oil/share/userActivitionSetList";
    }

    //现金卡 信息
    public static String cardInfo() {
        return BaseHttpUrl() + "app/gasCard/cardInfo";
    }
    //办理记录

    public static String getUserCardOrderList() {
        return BaseHttpUrl() + "app/gasCard/getUserCardOrderList";
    }
    //看车界面
    public static String getVoteGoods() {
        return BaseHttpUrl() + "app/vote/getVoteGoods";
    }
    //选车加盟
    public static String getGarageAddress() {
        return BaseHttpUrl() + "app/vote/getGarageAddress";
    }
    //现金 创建订单总
    public static String subGasIncomeOrder() {
        // The summary order is created under "app/gasCard/", while paySubtime below creates the
        // payment order under "oil/share/".
        return BaseHttpUrl() + "app/gasCard/subGasIncomeOrder";
    }
    //现金卡 创建支付订单
    public static String paySubtime() {
        return BaseHttpUrl() + "oil/share/paySubtime";
    }
    public static String findgarage() {
        // Like the other methods, this recomputes the base on each call.
        return BaseHttpUrl() + "app/store/carownerOrder/findgarage";
    }

}
