// Part of the server stand-in (stubs/server) for the app's backend, which can't be had: see StubServer.java.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.arr;
import static stubserver.Store.find;
import static stubserver.Store.n;
import static stubserver.Store.o;
import static stubserver.Store.objs;
import static stubserver.Store.pick;
import static stubserver.Store.s;

/**
 * The shop: catalogue, cart, checkout, orders and payments, after-sales, installation and reviews. Orders are kept per
 * shop (sub-orders) under one pay order id ("P…", gift orders "LP…", group orders "G…"); amounts are in cents. No
 * merchant works here, so the shop's own side is played by this class: a reminder to ship makes the seller ship, and
 * after-sales requests are agreed to at once and the returned goods received as soon as the buyer sends them.
 */
final class Shop {
    private Shop() {
    }

    static void register(Map<String, StubServer.Api> m) {
        m.put("app/carOwnerGoods/index", Shop::index);
        m.put("app/carOwnerGoods/findGoodsByTypeId", Shop::goodsList);
        m.put("app/carOwnerGoods/findGoodsBrand", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : objs(r.st.seed("brands")))
                if (r.s("typeId").isEmpty() || Store.split(s(b, "cids")).contains(r.s("typeId"))) l.add(pick(b, "bid", "brand_name", "image"));
            return o("list", arr(r.page(l)));
        });
        m.put("app/carOwnerGoods/findGoodsById", Shop::goodsDetail);
        m.put("app/carOwnerGoods/findGoodsByIdSku", r -> {
            JsonObject g = goodsOrFail(r.st, r.s("goods_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : objs(g.getAsJsonArray("skus"))) l.add(pick(k, "skuId", "spec_json", "price", "img", "stock"));
            return o("list", arr(l), "specList", g.get("specs"));
        });
        m.put("app/store/goods/findMakingGoods", r -> {
            JsonObject mk = find(r.st.seed("markets"), "m_id", r.s("makingId"));
            if (mk == null) throw Req.fail("活动不存在");
            JsonArray l = new JsonArray();
            for (String id : Store.split(s(mk, "goods"))) {
                JsonObject g = r.st.goods(id);
                if (g != null) l.add(o("goodsId", id, "goodsName", s(g, "goods_name"), "goodsImg", s(g, "images").split(",")[0],
                        "goodsPrice", n(g, "price"), "goodsPriceOld", n(g, "goods_market_price"), "coupon", s(g, "vice_title")));
            }
            return o("deepimg", s(mk, "deepimg"), "list", l);
        });
        // cart
        m.put("app/shoppingCart/shoppingCartAdd", r -> {
            JsonObject u = r.user(), g = goodsOrFail(r.st, r.s("goodId")), k = skuOrFail(g, r.s("goodSkuId"));
            long count = Math.max(1, r.n("count"));
            String type = r.s("type").equals("1") ? "1" : "0";
            if (type.equals("1") != g.has("gift")) throw Req.fail(type.equals("1") ? "该商品不是赠品" : "赠品请在礼品兑换中兑换");
            JsonObject row = null;
            for (JsonObject c : objs(arr(u, "cart"))) if (s(c, "good_sku_id").equals(s(k, "skuId")) && s(c, "type").equals(type)) row = c;
            if (row == null) arr(u, "cart").add(row = o("id", r.st.id(), "good_id", s(g, "goods_id"), "good_sku_id", s(k, "skuId"), "good_num", 0, "type", type, "select", "1"));
            if (n(row, "good_num") + count > n(k, "stock")) throw Req.fail("库存不足");
            row.addProperty("good_num", n(row, "good_num") + count);
            return null;
        });
        m.put("app/shoppingCart/findShoppingByUser", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : objs(arr(r.user(), "cart"))) if (r.s("type").isEmpty() || r.s("type").equals(s(c, "type"))) l.add(cartRow(r.st, c));
            return o("num", l.size(), "list", arr(l));
        });
        m.put("app/shoppingCart/updateColorOrSize", r -> {
            JsonObject c = Account.mine(arr(r.user(), "cart"), r.s("cartId"), "购物车商品不存在");
            JsonObject g = goodsOrFail(r.st, s(c, "good_id")), k = skuOrFail(g, r.s("goodSkuId").isEmpty() ? s(c, "good_sku_id") : r.s("goodSkuId"));
            long count = r.p.has("count") ? r.n("count") : n(c, "good_num");
            if (count < 1) throw Req.fail("数量最少为1");
            if (count > n(k, "stock")) throw Req.fail("库存不足");
            c.addProperty("good_sku_id", s(k, "skuId"));
            c.addProperty("good_num", count);
            return null;
        });
        m.put("app/shoppingCart/deleteShoppingGoods", r -> {
            JsonArray cart = arr(r.user(), "cart");
            if (r.s("shoppingId").isEmpty()) throw Req.fail("请选择要删除的商品");
            for (String id : Store.split(r.s("shoppingId"))) Store.remove(cart, Account.mine(cart, id, "购物车商品不存在"));
            return null;
        });
        // checkout and payment
        m.put("app/shoppingOrder/getOrderInfo", r -> {
            JsonObject u = r.user();
            List<JsonObject> lines = lines(r, u);
            long jlb = 0;
            JsonArray gl = new JsonArray();
            for (JsonObject l : lines) {
                JsonObject g = l.getAsJsonObject("goods");
                long max = n(g, "jlb") * n(l, "count");
                jlb += max;
                gl.add(o("goods_id", s(g, "goods_id"), "jlb", String.valueOf(max), "isCar", s(g, "isCar").isEmpty() ? "0" : s(g, "isCar")));
            }
            JsonObject a = Account.defaultAddress(u);
            return o("address", a == null ? null : pick(a, "id", "name", "phone", "province", "city", "area", "address"), "userAccount", String.valueOf(n(u, "award")),
                    "freightPrice", String.valueOf(freight(r.st, lines)), "accountMoney", String.valueOf(Math.min(n(u, "award"), jlb) / awardRate(r.st)),
                    "award_rate", awardRate(r.st), "goodsList", gl);
        });
        m.put("app/shoppingOrder/getfreightPrice", r -> {
            JsonObject u = r.user();
            if (!r.s("addressId").isEmpty()) Account.mine(arr(u, "addresses"), r.s("addressId"), "地址不存在");
            return o("freightPrice", String.valueOf(freight(r.st, lines(r, u))));
        });
        m.put("app/shoppingOrder/orderPay", r -> r.s("orderId").isEmpty() ? create(r, "shop") : payExisting(r, r.s("type"), true));
        m.put("app/shoppingOrder/orderGiftPay", r -> create(r, "gift"));
        m.put("app/shoppingOrder/groupOrderPay", r -> create(r, "group"));
        m.put("app/shoppingOrder/orderPayByid", r -> payExisting(r, null, false));
        m.put("app/shoppingOrder/orderText", r -> {
            List<JsonObject> subs = subs(r, r.s("orderId"));
            long goods = sum(subs, "goods_money"), fr = sum(subs, "freight"), due = sum(subs, "actual");
            return o("text", "商品金额" + yuan(goods) + ",运费" + yuan(fr) + (sum(subs, "coupon") > 0 ? ",优惠券抵扣" + yuan(sum(subs, "coupon")) : "")
                    + (sum(subs, "award") > 0 ? ",奖励抵扣" + yuan(sum(subs, "award") / awardRate(r.st)) : ""), "allPrice", String.valueOf(goods),
                    "freightPrice", String.valueOf(fr), "oilPrice", null, "zPrice", String.valueOf(due));
        });
        m.put("app/shoppingOrder/shopPaySearch", r -> {
            List<JsonObject> subs = subs(r, r.s("orderId"));
            JsonObject f = subs.get(0), act = r.st.seed("activities").get(0).getAsJsonObject();
            return o("state", n(f, "state") >= 2 && n(f, "state") != 5 ? "1" : "0", "pay_type", s(f, "payType"), "companyName", r.st.shopName(s(f, "shop_id")),
                    "reality_price", String.valueOf(sum(subs, "actual")), "countUrl", s(act, "URL"), "countTitle", s(act, "title"),
                    "listGoods", Account.goodsRows(r.st, Store.split(s(r.st.seed, "recommend"))));
        });
        // orders
        m.put("app/shoppingOrder/orders", Shop::orderList);
        m.put("app/shoppingOrder/ordersInfo", Shop::orderDetail);
        m.put("app/shoppingOrder/cancelOrderReason", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : r.st.seed("cancelReasons")) l.add(o("text", e.getAsString(), "state", "0"));
            return o("list", l);
        });
        m.put("app/shoppingOrder/cancelOrder", r -> {
            List<JsonObject> subs = subs(r, r.s("orderId"));
            for (JsonObject x : subs) if (n(x, "state") != 1) throw Req.fail("订单已支付,不能取消");
            JsonObject u = r.user();
            for (JsonObject x : subs) {
                x.addProperty("state", "5");
                x.addProperty("cancel_reason", r.s("text"));
                for (JsonObject it : objs(x.getAsJsonArray("items"))) {
                    JsonObject k = r.st.sku(r.st.goods(s(it, "good_id")), s(it, "skuId"));
                    if (k != null) k.addProperty("stock", n(k, "stock") + n(it, "good_num"));
                }
                JsonObject c = find(arr(u, "coupons"), "coupon_id", s(x, "coupon_id"));
                if (c != null) c.addProperty("used", false);
                if (n(x, "award") > 0) Account.award(r.st, u, 1, 3, n(x, "award"), true, s(x, "id"), 0, "取消订单退回");
                if (s(x, "kind").equals("gift")) u.addProperty("giftNoNum", n(u, "giftNoNum") + sum(objs(x.getAsJsonArray("items")), "good_num"));
            }
            return null;
        });
        m.put("app/shoppingOrder/pushcargo", r -> {
            for (JsonObject x : subs(r, r.s("orderId", "orderid"))) {
                if (n(x, "state") != 2) throw Req.fail("订单不是待发货状态");
                arr(x, "reminders").add(Store.now());
                ship(r.st, x);
            }
            return null;
        });
        m.put("app/shoppingOrder/confirmReceipt", r -> {
            JsonObject u = r.user();
            for (JsonObject x : subs(r, r.s("orderId"))) {
                if (n(x, "state") != 3) throw Req.fail("订单不是待收货状态");
                x.addProperty("state", "6");
                x.addProperty("receive_time", Store.now());
                for (JsonObject a : objs(arr(u, "awards"))) if (s(a, "order_id").equals(s(x, "id")) && !a.get("arrived").getAsBoolean()) Account.arrive(u, a);
            }
            return null;
        });
        m.put("app/shoppingOrder/deleteOrder", r -> {
            for (JsonObject x : subs(r, r.s("orderId"))) {
                if (!"4 5 6".contains(s(x, "state"))) throw Req.fail("订单未完成,不能删除");
                x.addProperty("deleted", true);
            }
            return null;
        });
        m.put("app/shoppingOrder/findExpress", r -> {
            if (r.s("orderCompanyId").isEmpty()) throw Req.fail("暂无物流信息");
            JsonObject x = subs(r, r.s("orderCompanyId")).get(0);
            if (!x.has("express")) throw Req.fail("商家尚未发货");
            return x.getAsJsonObject("express");
        });
        m.put("app/shoppingOrder/returnExpress", r -> {
            JsonObject x = ret(r, r.s("id"));
            if (!x.has("express")) throw Req.fail("暂无物流信息");
            return x.getAsJsonObject("express");
        });
        m.put("app/store/carownerOrder/findAllExpress", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : r.st.seed("express")) l.add(o("name", e.getAsString(), "state", "0"));
            return o("express", l);
        });
        // after-sales
        m.put("app/shoppingOrder/findGoodsReturnMoney", r -> {
            JsonObject[] xi = line(r);
            long[] v = refund(r.st, xi[0], xi[1]);
            return o("money", String.valueOf(v[0]), "awardMoney", String.valueOf(v[1]), "moneyText", "最多可退" + yuan(v[0]),
                    "awardMoneyText", v[1] > 0 ? "退回奖励" + yuan(v[1] / awardRate(r.st)) : "");
        });
        m.put("app/shoppingOrder/returnOrderIn", Shop::returnIn);
        m.put("app/shoppingOrder/returnOrder", r -> {
            JsonObject u = r.user();
            if (!r.s("returnOrderId").isEmpty()) {
                JsonObject x = ret(r, r.s("returnOrderId"));
                JsonObject d = pick(x, "id", "add_time", "good_id", "good_name", "good_price", "good_spec", "good_num", "good_img", "status", "return_status",
                        "explains", "cause", "img", "money", "orderId", "goodsDetailsId", "expressage", "expressage_number");
                d.addProperty("type", n(x, "type"));
                d.add("list", x.get("log"));
                return d;
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : objs(r.st.returns))
                if (s(x, "user").equals(s(u, "carownerId")) && n(x, "deleteStatus") == 0) {
                    JsonObject d = pick(x, "id", "type", "return_status", "status", "money", "add_time", "good_id", "good_name", "good_img", "good_price",
                            "good_num", "good_spec", "orderId", "goodsDetailsId", "cause", "explains", "img", "expressage", "expressage_number");
                    d.addProperty("deleteStatus", 0);
                    l.add(d);
                }
            Collections.reverse(l);
            return o("list", arr(r.page(l)));
        });
        m.put("app/store/carownerSalesReturnOrder/deleteReturnOrder", r -> {
            JsonObject x = ret(r, r.s("salesId"));
            if (!"2 7 9 10 11".contains(s(x, "return_status"))) throw Req.fail("售后未完成,不能删除");
            x.addProperty("deleteStatus", 1);
            return null;
        });
        m.put("app/store/carownerSalesReturnOrder/cancellationRefund", r -> {
            JsonObject x = ret(r, r.s("salesId"));
            if (!s(x, "return_status").equals("1") && !s(x, "return_status").equals("4")) throw Req.fail("当前状态不能撤销");
            returnStep(x, "11", "买家撤销了申请");
            return null;
        });
        m.put("app/store/carownerOrder/updatereturnorder", r -> {
            JsonObject x = ret(r, r.s("returnid"));
            if (!s(x, "return_status").equals("4")) throw Req.fail("当前状态不能填写物流");
            String no = r.need("expressage_number", "请填写快递单号"), co = r.need("expressage", "请选择快递公司");
            x.addProperty("expressage", co);
            x.addProperty("expressage_number", no);
            x.add("express", express(co, no, "买家已寄出退货"));
            returnStep(x, "5", "买家已寄回商品: " + co + " " + no);
            returnStep(x, "6", "商家已收到退回的商品");
            if (n(x, "type") == 2) finishRefund(r.st, r.user(), x);
            else {
                String no2 = "SF" + r.st.id() + r.st.id();
                x.add("express", express(r.st.seed("express").get(0).getAsString(), no2, "商家已发出换货商品"));
                returnStep(x, "8", "商家已发出换货商品: " + no2);
            }
            return null;
        });
        m.put("app/shoppingOrder/confirmReturnReceipt", r -> {
            JsonObject x = ret(r, r.s("orderId"));
            if (!s(x, "return_status").equals("8")) throw Req.fail("商家尚未发出换货商品");
            returnStep(x, "9", "买家已收到换货商品,换货完成");
            return null;
        });
        // installation
        m.put("app/shoppingOrder/installTaskList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : objs(r.st.installs)) if (s(t, "user").equals(s(r.user(), "carownerId"))) l.add(t);
            Collections.reverse(l);
            return o("list", arr(r.page(l)));
        });
        m.put("app/shoppingOrder/installTaskEnd", r -> {
            JsonObject t = find(r.st.installs, "id", r.s("installId"));
            if (t == null || !s(t, "user").equals(s(r.user(), "carownerId"))) throw Req.fail("安装任务不存在");
            if (n(t, "task_state") == 3) throw Req.fail("安装已完成");
            t.addProperty("task_state", 3);
            t.addProperty("logList", s(t, "logList") + "||" + Store.now() + "time安装完成");
            return null;
        });
        // reviews (the comment host)
        m.put("comment/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            int all = 0, good = 0;
            for (JsonObject c : objs(r.st.comments))
                if (s(c, "goods").equals(r.s("commentObject"))) {
                    all++;
                    if (n(c, "grade") >= 4) good++;
                    if (r.s("tabsKey").isEmpty() || Store.split(s(c, "tabs")).contains(r.s("tabsKey"))) l.add(c);
                }
            Collections.reverse(l);
            return o("count", all, "good", all == 0 ? null : (good * 100 / all) + "%", "list", arr(r.page(l)));
        });
        m.put("comment/info", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : objs(r.st.seed("commentTabs"))) {
                int c = 0;
                for (JsonObject x : objs(r.st.comments)) if (s(x, "goods").equals(r.s("commentObject")) && Store.split(s(x, "tabs")).contains(s(t, "keycode"))) c++;
                if (r.s("commentObject").isEmpty() || c > 0)
                    l.add(o("keycode", s(t, "keycode"), "name", s(t, "name") + (r.s("commentObject").isEmpty() ? "" : "(" + c + ")"), "select", "1"));
            }
            return o("list", arr(l));
        });
        m.put("comment/save", Shop::comment);
    }

    // ---- catalogue ----

    private static JsonObject index(Req r) {
        Store st = r.st;
        JsonArray types = new JsonArray(), marke = new JsonArray();
        for (JsonObject c : objs(st.seed("categories"))) if (s(c, "parent").isEmpty()) types.add(pick(c, "cid", "name", "icon", "state", "type_url", "fix_function"));
        for (JsonObject mk : objs(st.seed("markets"))) marke.add(pick(mk, "m_id", "locationId", "ad_location", "img", "deepimg", "name"));
        List<String> like = new ArrayList<>();
        for (JsonObject g : onShelf(st)) like.add(s(g, "goods_id"));
        return o("listAdGoods", st.seed("ads"), "listGoodsType", types, "listMarke", marke, "listRecommend", Account.goodsRows(st, Store.split(s(st.seed, "recommend"))),
                "listGoods", Account.goodsRows(st, like), "listactivity", st.seed("activities"), "jyk_text", s(st.seed, "jyk_text"), "msjy_text", s(st.seed, "msjy_text"));
    }

    private static List<JsonObject> onShelf(Store st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : objs(st.seed("goods"))) if (s(g, "is_shelves").equals("1") && !g.has("gift")) l.add(g);
        return l;
    }

    private static JsonObject goodsList(Req r) {
        List<String> ids = Store.split(r.s("goodsIdS"));
        String type = r.s("typeId"), kw = r.s("keyWord"), brand = r.s("brandId");
        long min = r.n("minp"), max = r.n("maxp");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : onShelf(r.st)) {
            if (!ids.isEmpty() && !ids.contains(s(g, "goods_id"))) continue;
            if (!type.isEmpty() && !type.equals(s(g, "type_one")) && !type.equals(s(g, "type_two")) && !type.equals(s(g, "type_id"))) continue;
            if (!kw.isEmpty() && !(s(g, "goods_name") + s(g, "vice_title")).contains(kw)) continue;
            if (!brand.isEmpty() && !brand.equals(s(g, "brand"))) continue;
            if (min > 0 && n(g, "price") < min || max > 0 && n(g, "price") > max) continue;
            l.add(g);
        }
        int sort = (int) r.n("type");
        String key = sort == 1 || sort == 2 ? "price" : sort == 3 || sort == 4 ? "goods_sell_count" : sort == 5 || sort == 6 ? "evaluate" : null;
        if (key != null) {
            l.sort(Comparator.comparingLong(g -> n(g, key)));
            if (sort % 2 == 1) Collections.reverse(l);
        }
        List<String> page = new ArrayList<>();
        for (JsonObject g : r.page(l)) page.add(s(g, "goods_id"));
        return o("pageNum", r.pageNum(), "pageSize", r.pageSize(), "pages", r.pages(l.size()), "list", Account.goodsRows(r.st, page));
    }

    private static JsonObject goodsDetail(Req r) {
        JsonObject g = goodsOrFail(r.st, r.s("goods_id")), u = r.userOrNull();
        JsonObject d = pick(g, "goods_id", "goods_name", "price", "goods_market_price", "goods_jd_price", "vice_title", "award_rule", "shop_id", "type_one", "type_two",
                "type_id", "is_shelves", "images", "goods_sell_count");
        d.addProperty("name", r.st.shopName(s(g, "shop_id")));
        d.addProperty("URL", r.st.base + "page/g/" + s(g, "goods_id"));
        d.addProperty("evaluate_token", u == null ? "" : s(u, "evaluate_token"));
        d.add("tagList", g.has("tags") ? g.get("tags") : new JsonArray());
        JsonArray coupons = new JsonArray();
        for (JsonObject t : objs(r.st.seed("coupons")))
            if (Account.couponFits(t, Collections.singletonList(s(g, "goods_id")), Store.split(s(g, "type_one") + "," + s(g, "type_two") + "," + s(g, "type_id"))))
                coupons.add(o("coupon_id", s(t, "coupon_show_id"), "coupon_show_id", s(t, "coupon_show_id"), "coupon_name", s(t, "coupon_name"),
                        "coupon_money", s(t, "coupon_money"), "use_limit", n(t, "use_limit"), "use_scope", n(t, "use_scope"), "remark", s(t, "remark"),
                        "title1", "¥" + s(t, "coupon_money"), "title2", n(t, "use_limit") > 0 ? "满" + n(t, "use_limit") + "元可用" : "无门槛"));
        d.add("couponList", coupons);
        return d;
    }

    static JsonObject goodsOrFail(Store st, String id) {
        JsonObject g = st.goods(id);
        if (g == null) throw Req.fail("商品不存在");
        return g;
    }

    private static JsonObject skuOrFail(JsonObject g, String skuId) {
        if (!s(g, "is_shelves").equals("1")) throw Req.fail("商品已下架");
        JsonObject k = find(g.getAsJsonArray("skus"), "skuId", skuId);
        if (k == null) throw Req.fail("请选择商品规格");
        return k;
    }

    private static JsonObject cartRow(Store st, JsonObject c) {
        JsonObject g = st.goods(s(c, "good_id")), k = st.sku(g, s(c, "good_sku_id"));
        JsonObject row = pick(c, "id", "good_id", "good_sku_id", "good_num", "select", "type");
        row.addProperty("shoping_details_id", s(c, "id"));
        row.addProperty("goods_name", s(g, "goods_name"));
        row.addProperty("images", s(g, "images"));
        row.addProperty("img", k == null ? s(g, "images") : s(k, "img"));
        row.addProperty("newPrice", String.valueOf(n(k, "price")));
        row.addProperty("property", s(k, "spec_json"));
        row.addProperty("spec_json", s(k, "spec_json"));
        row.addProperty("shop_id", s(g, "shop_id"));
        row.addProperty("name", st.shopName(s(g, "shop_id")));
        for (String f : new String[]{"type_one", "type_two", "type_id"}) row.addProperty(f, s(g, f));
        row.addProperty("if_delete", k == null || !s(g, "is_shelves").equals("1") ? "1" : "0");
        return row;
    }

    // ---- checkout ----

    private static long awardRate(Store st) {
        return Math.max(1, n(st.seed, "award_rate"));
    }

    static String yuan(long cents) {
        return String.format("¥%d.%02d", cents / 100, cents % 100);
    }

    /** The lines of a checkout ({goods, sku, count, award, cart}): from goodsArray, the cart ids, or goodsId/skuId/count. */
    private static List<JsonObject> lines(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement ga = r.p.get("goodsArray");
        if (ga != null && ga.isJsonPrimitive()) ga = JsonParser.parseString(ga.getAsString());
        if (ga != null && ga.isJsonArray()) {
            for (JsonObject shop : objs(ga.getAsJsonArray()))
                for (JsonObject it : Account.list(shop.get("list")))
                    l.add(line(r.st, s(it, "goodsId"), s(it, "skuId"), n(it, "count"), n(it, "award"), shop));
        } else if (r.s("type").equals("2")) {
            for (String id : Store.split(r.s("cartId"))) {
                JsonObject c = Account.mine(arr(u, "cart"), id, "购物车商品不存在");
                l.add(line(r.st, s(c, "good_id"), s(c, "good_sku_id"), n(c, "good_num"), 0, null));
            }
        } else {
            l.add(line(r.st, r.s("goodsId"), r.s("skuId"), r.n("count"), 0, null));
        }
        if (l.isEmpty()) throw Req.fail("请选择要购买的商品");
        return l;
    }

    private static JsonObject line(Store st, String goodsId, String skuId, long count, long award, JsonObject shop) {
        JsonObject g = goodsOrFail(st, goodsId), k = skuOrFail(g, skuId);
        if (count < 1) throw Req.fail("数量最少为1");
        return o("goods", g, "sku", k, "count", count, "award", award, "shop", shop);
    }

    /** Per shop: free from the seed's freeFreight, else the highest freight of its goods. */
    private static long freight(Store st, List<JsonObject> lines) {
        long f = 0;
        for (List<JsonObject> shop : byShop(lines).values()) f += shopFreight(st, shop);
        return f;
    }

    private static long shopFreight(Store st, List<JsonObject> shop) {
        long money = 0, f = 0;
        for (JsonObject l : shop) {
            money += n(l.getAsJsonObject("sku"), "price") * n(l, "count");
            f = Math.max(f, l.getAsJsonObject("goods").has("freight") ? n(l.getAsJsonObject("goods"), "freight") : n(st.seed, "freight"));
        }
        return money >= n(st.seed, "freeFreight") ? 0 : f;
    }

    private static Map<String, List<JsonObject>> byShop(List<JsonObject> lines) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject l : lines) m.computeIfAbsent(s(l.getAsJsonObject("goods"), "shop_id"), k -> new ArrayList<>()).add(l);
        return m;
    }

    /** Creates the order of a checkout (kind shop, gift or group) and answers what the client needs to pay it. */
    private static JsonObject create(Req r, String kind) {
        Store st = r.st;
        JsonObject u = r.user(), addr = null;
        boolean pickup = kind.equals("group") && r.s("addressType").equals("1");
        if (pickup) {
            addr = o("name", r.need("name", "请输入提货姓名"), "phone", r.need("phone", "请输入提货手机号"), "province", "", "city", "", "area", "", "address", "到店自提");
        } else {
            JsonObject a = Account.mine(arr(u, "addresses"), r.s("addressId"), "请选择地址");
            addr = pick(a, "name", "phone", "province", "city", "area", "address");
        }
        List<JsonObject> lines = lines(r, u);
        JsonObject group = null;
        if (kind.equals("group")) {
            group = find(st.seed("groupGoods"), "vote_goods_garage_id", r.s("vote_goods_garage_id"));
            if (group == null) throw Req.fail("拼团商品不存在");
            if (n(group, "open_end_time") < System.currentTimeMillis()) throw Req.fail("拼团已结束");
        }
        long giftCount = 0, awardTotal = 0;
        for (JsonObject l : lines) {
            if (n(l.getAsJsonObject("sku"), "stock") < n(l, "count")) throw Req.fail(s(l.getAsJsonObject("goods"), "goods_name") + " 库存不足");
            if (kind.equals("gift") != l.getAsJsonObject("goods").has("gift")) throw Req.fail(kind.equals("gift") ? "该商品不是赠品" : "赠品请在礼品兑换中兑换");
            if (group != null && !s(l.getAsJsonObject("goods"), "goods_id").equals(s(group, "goods_id"))) throw Req.fail("拼团商品不符");
            giftCount += n(l, "count");
            awardTotal += n(l, "award");
        }
        if (group != null) awardTotal = Math.max(awardTotal, r.n("award_arrive"));
        if (kind.equals("gift") && giftCount > n(u, "giftNoNum")) throw Req.fail("可兑换的赠品数量不足");
        if (awardTotal > n(u, "award")) throw Req.fail("奖励余额不足");
        String payId = (kind.equals("gift") ? "LP" : kind.equals("group") ? "G" : "P") + st.id();
        long now = System.currentTimeMillis();
        List<JsonObject> made = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byShop(lines).entrySet()) {
            JsonObject x = o("id", st.id(), "pay_id", payId, "user", s(u, "carownerId"), "shop_id", e.getKey(), "kind", kind, "state", "1", "created", now,
                    "so_create", Store.time(now), "payType", r.s("payType"), "address", addr, "remark", "", "coupon", 0, "coupon_id", "", "award", 0, "deleted", false);
            JsonArray items = new JsonArray();
            long goodsMoney = 0, award = 0, awardMax = 0;
            JsonObject shopEntry = null;
            for (JsonObject l : e.getValue()) {
                JsonObject g = l.getAsJsonObject("goods"), k = l.getAsJsonObject("sku");
                long unit = kind.equals("gift") ? 0 : group != null ? Math.max(0, n(k, "price") - n(group, "open_price")) : n(k, "price"), count = n(l, "count");
                String detail = st.id();
                items.add(o("goodsDetailsId", detail, "id", detail, "order_id", s(x, "id"), "good_id", s(g, "goods_id"), "skuId", s(k, "skuId"),
                        "good_name", s(g, "goods_name"), "good_img", s(k, "img").split(",")[0], "good_num", count, "good_price", unit, "good_spec", s(k, "spec_json"),
                        "evaluate", -1, "is_comment", -1, "evaluate_id", detail, "details", s(g, "vice_title"), "addTime", now, "status", "0"));
                goodsMoney += unit * count;
                award += n(l, "award");
                awardMax += group != null ? n(group, "award_num") * count : n(g, "jlb") * count;
                if (l.has("shop") && l.get("shop").isJsonObject()) shopEntry = l.getAsJsonObject("shop");
                k.addProperty("stock", n(k, "stock") - count);
            }
            if (group != null && made.isEmpty()) award = awardTotal;
            if (award > awardMax) throw Req.fail("奖励抵扣超出可用额度");
            x.addProperty("freight", pickup ? 0 : shopFreight(st, e.getValue()));
            x.addProperty("remark", shopEntry == null ? r.s("remark") : s(shopEntry, "remark"));
            JsonObject c = shopEntry == null ? null : find(arr(u, "coupons"), "coupon_id", s(shopEntry, "userCouponId"));
            if (c != null) {
                List<String> ids = new ArrayList<>(), cats = new ArrayList<>();
                for (JsonObject l : e.getValue()) {
                    ids.add(s(l.getAsJsonObject("goods"), "goods_id"));
                    for (String f : new String[]{"type_one", "type_two", "type_id"}) cats.add(s(l.getAsJsonObject("goods"), f));
                }
                if (!Account.couponState(c).equals("0") || !Account.couponFits(c, ids, cats) || goodsMoney < n(c, "use_limit") * 100) throw Req.fail("优惠券不可用");
                c.addProperty("used", true);
                x.addProperty("coupon", Math.min(goodsMoney, n(c, "coupon_money") * 100));
                x.addProperty("coupon_id", s(c, "coupon_id"));
            }
            x.addProperty("award", award);
            x.add("items", items);
            x.addProperty("goods_money", goodsMoney);
            x.addProperty("actual", Math.max(0, goodsMoney + n(x, "freight") - n(x, "coupon") - award / awardRate(st)));
            if (group != null) x.addProperty("vote_goods_garage_id", s(group, "vote_goods_garage_id"));
            made.add(x);
        }
        if (kind.equals("gift")) u.addProperty("giftNoNum", n(u, "giftNoNum") - giftCount);
        for (JsonObject x : made) {
            st.orders.add(x);
            if (n(x, "award") > 0) Account.award(st, u, 2, 2, n(x, "award"), true, s(x, "id"), 0, "购物抵扣");
        }
        for (String id : Store.split(r.s("cartId"))) {
            JsonObject c = find(arr(u, "cart"), "id", id);
            if (c != null) Store.remove(arr(u, "cart"), c);
        }
        return payReply(st, u, made, r.s("payType"));
    }

    /** Pays an order with nothing left to pay (pay_type "0"), or hands back the WeChat/Alipay parameters, which never confirm here. */
    private static JsonObject payReply(Store st, JsonObject u, List<JsonObject> subs, String payType) {
        long due = sum(subs, "actual");
        String payId = s(subs.get(0), "pay_id");
        JsonObject act = st.seed("activities").get(0).getAsJsonObject();
        JsonObject reply = o("order_id", payId, "title", s(act, "title"), "url", s(act, "URL"), "listGoods", Account.goodsRows(st, Store.split(s(st.seed, "recommend"))));
        if (due == 0) {
            paid(st, u, subs, "0");
            reply.addProperty("pay_type", "0");
            reply.addProperty("returncode", "1");
            reply.addProperty("payinfo", "");
        } else {
            if (!payType.equals("1") && !payType.equals("2")) throw Req.fail("请选择支付方式");
            for (JsonObject x : subs) x.addProperty("payType", payType);
            reply.addProperty("pay_type", payType);
            reply.addProperty("returncode", "0");
            reply.addProperty("payinfo", payinfo(st, payId, due, payType, "订单" + payId));
        }
        return reply;
    }

    /** The parameters the client passes to the WeChat or Alipay SDK, built from the order. */
    static String payinfo(Store st, String orderId, long cents, String payType, String subject) {
        if (payType.equals("1")) {
            // Unlike WeChat Pay, where the prepayid is issued by WeChat's unified-order API and
            // the sign is an uppercase MD5 over the sorted key=value pairs plus the merchant key,
            // this stub builds the prepayid from the pay order id and signs the JSON text itself,
            // with no key. Nothing here ever marks such an order paid, so it stays in state 1.
            JsonObject w = o("appid", s(st.seed, "wxAppId"), "partnerid", s(st.seed, "wxPartnerId"), "prepayid", "wx" + orderId, "package", "Sign=WXPay",
                    "noncestr", st.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            try {
                w.addProperty("sign", StubServer.hex(java.security.MessageDigest.getInstance("MD5").digest(w.toString().getBytes("UTF-8"))).toUpperCase());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return w.toString();
        }
        // Alipay's app-pay order string is signed by the merchant and carries app_id, method and a
        // biz_content that holds out_trade_no, total_amount and subject. This stub gives only
        // those three fields as plain pairs, unsigned and not URL-encoded, for example
        // out_trade_no=P42&total_amount=12.05&subject=订单P42 for 1205 cents.
        return "out_trade_no=" + orderId + "&total_amount=" + String.format("%d.%02d", cents / 100, cents % 100) + "&subject=" + subject;
    }

    private static JsonObject payExisting(Req r, String type, boolean byType) {
        JsonObject u = r.user();
        List<JsonObject> subs = subs(r, r.s("orderId"));
        for (JsonObject x : subs) if (n(x, "state") != 1) throw Req.fail(n(x, "state") == 5 ? "订单已取消" : "订单已支付");
        if (byType && type.equals("0") && sum(subs, "actual") > 0) throw Req.fail("请选择支付方式");
        return payReply(r.st, u, subs, byType ? type : s(subs.get(0), "payType"));
    }

    /** Marks the sub-orders paid: consumption record, pending rewards and installation tasks. */
    private static void paid(Store st, JsonObject u, List<JsonObject> subs, String payType) {
        for (JsonObject x : subs) {
            x.addProperty("state", "2");
            x.addProperty("pay_time", Store.now());
            x.addProperty("payType", payType);
            long earn = 0;
            for (JsonObject it : objs(x.getAsJsonArray("items"))) {
                JsonObject g = st.goods(s(it, "good_id"));
                earn += n(g, "award") * n(it, "good_num");
                for (long i = 0; g.has("gasCard") && i < n(it, "good_num"); i++)
                    arr(u, "giftCards").add(o("id", st.id(), "gas_card_id", s(g, "gasCard"), "is_active", "0", "card_number", "",
                            "card_image", s(find(st.seed("cardProducts"), "id", s(g, "gasCard")), "card_image")));
                if (s(g, "install").equals("1"))
                    st.installs.add(o("id", Long.parseLong(st.id()), "user", s(u, "carownerId"), "task_show_id", "AZ" + s(x, "id"), "good_name", s(it, "good_name"),
                            "good_img", s(it, "good_img"), "create_time", System.currentTimeMillis(), "task_state", 1,
                            "companyName", s(st.seed("garages").get(0).getAsJsonObject(), "companyName"), "logList", Store.now() + "time订单已支付,等待安排安装"));
            }
            if (earn > 0) Account.award(st, u, 1, 2, earn, false, s(x, "id"), n(x, "actual"), "商城消费");
            arr(u, "consumption").add(o("order_id", s(x, "id"), "pay_time", Store.now(), "pay_line", payType, "pay_type", payType,
                    "pay_company", st.shopName(s(x, "shop_id")), "pay_content", "商城购物", "expenseMoney", n(x, "goods_money") + n(x, "freight"),
                    "expenseAward", n(x, "award"), "expenseCash", n(x, "actual")));
        }
    }

    // ---- orders ----

    static List<JsonObject> ordersOf(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : objs(st.orders)) if (s(x, "user").equals(s(u, "carownerId")) && !x.get("deleted").getAsBoolean()) l.add(x);
        return l;
    }

    /** The user's sub-orders of a sub-order id or a pay-order id. */
    static List<JsonObject> subs(Req r, String id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : ordersOf(r.st, r.user())) if (s(x, "id").equals(id) || s(x, "pay_id").equals(id)) l.add(x);
        if (l.isEmpty()) throw Req.fail("订单不存在");
        return l;
    }

    static long sum(List<JsonObject> l, String k) {
        long v = 0;
        for (JsonObject x : l) v += n(x, k);
        return v;
    }

    private static JsonObject orderList(Req r) {
        String want = r.s("state", "status");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        List<JsonObject> all = ordersOf(r.st, r.user());
        Collections.reverse(all);
        for (JsonObject x : all) {
            String state = s(x, "state");
            if (state.equals("5") || !want.isEmpty() && !want.equals("0") && !want.equals(state)) continue;
            String id = state.equals("1") ? s(x, "pay_id") : s(x, "id");
            JsonObject row = rows.get(id);
            if (row == null) {
                rows.put(id, row = o("id", id, "order_id", id, "pay_order_number", s(x, "pay_id"), "state", state, "so_create", s(x, "so_create"),
                        "reality_price", 0, "actually_money", 0, "good_price", 0, "freight_num_price", 0, "user_coupon_num", 0, "user_award_num", 0));
                row.add("list", new JsonArray());
            }
            String[][] add = {{"reality_price", "actual"}, {"actually_money", "actual"}, {"good_price", "goods_money"}, {"freight_num_price", "freight"},
                    {"user_coupon_num", "coupon"}, {"user_award_num", "award"}};
            for (String[] a : add) row.addProperty(a[0], n(row, a[0]) + n(x, a[1]));
            for (JsonObject it : objs(x.getAsJsonArray("items"))) row.getAsJsonArray("list").add(it);
        }
        return o("list", arr(rows.values()));
    }

    private static JsonObject orderDetail(Req r) {
        List<JsonObject> subs = subs(r, r.s("other_order_id", "orderId"));
        JsonObject f = subs.get(0), a = f.getAsJsonObject("address");
        JsonArray items = new JsonArray();
        for (JsonObject x : subs) items.addAll(x.getAsJsonArray("items"));
        long created = n(f, "created"), goods = sum(subs, "goods_money"), fr = sum(subs, "freight"), coupon = sum(subs, "coupon"),
                award = sum(subs, "award") / awardRate(r.st), due = sum(subs, "actual");
        String id = subs.size() > 1 || s(f, "state").equals("1") ? s(f, "pay_id") : s(f, "id");
        JsonObject info = o("add_time", String.valueOf(created), "close_time", String.valueOf(created + 180000), "order_money", goods, "freight", fr,
                "coupon_arrive", coupon > 0 ? String.valueOf(coupon) : "", "award_arrive", award > 0 ? String.valueOf(award) : "", "actual_money", due,
                "payment", s(f, "payType"), "payment_time", s(f, "pay_time"), "order_number", id);
        return o("addressInfo", pick(a, "name", "phone", "province", "city", "area", "address"), "orderInfo", info, "oilRatio", null, "goodsInfo", items,
                "to_contacts", s(a, "name"), "to_contacts_phone", s(a, "phone"), "to_province", s(a, "province"), "to_citys", s(a, "city"), "to_areas", s(a, "area"),
                "to_address", s(a, "address"), "id", id, "so_create", s(f, "so_create"), "order_time", s(f, "pay_time"), "soc_create", s(f, "so_create"),
                "reality_price", due, "good_price", goods, "freight_num_price", fr, "user_coupon_num", coupon, "user_award_num", award, "goods_money", goods,
                "pay_type", s(f, "payType"), "express_money", fr, "actually_money", due, "pay_time", s(f, "pay_time"), "coupon_num", coupon, "award_num", award,
                "oil_num_price", 0, "state", s(f, "state"), "list", items);
    }

    /** The seller ships: express company and number, and the first trace lines. */
    private static void ship(Store st, JsonObject x) {
        String co = st.seed("express").get(0).getAsString(), no = "SF" + s(x, "id") + st.id();
        x.addProperty("state", "3");
        x.addProperty("ship_time", Store.now());
        x.add("express", express(co, no, "商家已发货"));
    }

    private static JsonObject express(String co, String no, String first) {
        JsonArray trace = new JsonArray();
        trace.add(o("AcceptTime", Store.now(), "AcceptStation", first + ",快递单号 " + no));
        return o("logisticsName", co, "expressageNumber", no, "express", trace);
    }

    // ---- after-sales ----

    /** {sub-order, line} of orderId and goodsDetailsId. */
    private static JsonObject[] line(Req r) {
        for (JsonObject x : subs(r, r.s("orderId"))) {
            JsonObject it = find(x.getAsJsonArray("items"), "goodsDetailsId", r.s("goodsDetailsId"));
            if (it != null) return new JsonObject[]{x, it};
        }
        throw Req.fail("订单商品不存在");
    }

    /** {money in cents, reward units} a line gets back: its share of what was paid for goods, and its share of the reward used. */
    private static long[] refund(Store st, JsonObject x, JsonObject it) {
        long lineMoney = n(it, "good_price") * n(it, "good_num"), goods = Math.max(1, n(x, "goods_money"));
        long paidGoods = Math.max(0, n(x, "actual") - n(x, "freight"));
        return new long[]{paidGoods * lineMoney / goods, n(x, "award") * lineMoney / goods};
    }

    private static JsonObject returnIn(Req r) {
        JsonObject u = r.user();
        JsonObject[] xi = line(r);
        JsonObject x = xi[0], it = xi[1];
        String type = r.s("type");
        if (!"2 3 6".contains(s(x, "state"))) throw Req.fail("该订单不能申请售后");
        if (!"1 2 3".contains(type) || type.isEmpty()) throw Req.fail("请选择售后类型");
        for (JsonObject e : objs(r.st.returns))
            if (s(e, "goodsDetailsId").equals(s(it, "goodsDetailsId")) && !"10 11".contains(s(e, "return_status"))) throw Req.fail("该商品已申请售后");
        long[] v = refund(r.st, x, it);
        JsonObject e = o("id", r.st.id(), "user", s(u, "carownerId"), "orderId", s(x, "id"), "goodsDetailsId", s(it, "goodsDetailsId"), "type", type,
                "cause", r.need("cause", "请选择原因"), "explains", r.s("explains"), "img", r.s("img"), "money", type.equals("3") ? 0 : v[0], "award", v[1],
                "add_time", Store.now(), "good_id", s(it, "good_id"), "good_name", s(it, "good_name"), "good_img", s(it, "good_img"), "good_price", n(it, "good_price"),
                "good_num", n(it, "good_num"), "good_spec", s(it, "good_spec"), "deleteStatus", 0, "return_status", "1", "status", "1");
        r.st.returns.add(e);
        returnStep(e, "1", "买家申请" + (type.equals("1") ? "仅退款" : type.equals("2") ? "退货退款" : "换货") + ",原因: " + s(e, "cause"));
        if (type.equals("1")) finishRefund(r.st, u, e);
        else returnStep(e, "4", "商家同意了申请,请寄回商品");
        return null;
    }

    private static void finishRefund(Store st, JsonObject u, JsonObject e) {
        if (n(e, "award") > 0) Account.award(st, u, 1, 3, n(e, "award"), true, s(e, "orderId"), n(e, "money"), "售后退回");
        returnStep(e, s(e, "type").equals("1") ? "2" : "7", "商家已退款 " + yuan(n(e, "money")));
    }

    private static void returnStep(JsonObject e, String status, String text) {
        e.addProperty("return_status", status);
        e.addProperty("status", status);
        arr(e, "log").add(o("add_time", Store.now(), "content", text));
    }

    private static JsonObject ret(Req r, String id) {
        JsonObject x = find(r.st.returns, "id", id);
        if (x == null || !s(x, "user").equals(s(r.user(), "carownerId"))) throw Req.fail("售后单不存在");
        return x;
    }

    // ---- reviews ----

    private static JsonObject comment(Req r) {
        JsonObject u = r.st.user("evaluate_token", r.s("token"));
        if (u == null) throw new Store.Fail(4, "登录已失效,请重新登录");
        JsonObject ext = JsonParser.parseString(r.s("extObject").isEmpty() ? "{}" : r.s("extObject")).getAsJsonObject();
        JsonObject x = null, it = null;
        for (JsonObject o : ordersOf(r.st, u)) {
            JsonObject l = find(o.getAsJsonArray("items"), "evaluate_id", r.s("object"));
            if (l != null) {
                x = o;
                it = l;
            }
        }
        if (it == null) throw Req.fail("订单商品不存在");
        if (!s(x, "state").equals("6")) throw Req.fail("确认收货后才能评价");
        if (n(it, "is_comment") == 1) throw Req.fail("该商品已评价");
        long grade = Math.max(1, Math.min(5, r.n("grade")));
        JsonArray pics = new JsonArray(), tabs = new JsonArray();
        if (!r.s("pics").isEmpty()) pics = JsonParser.parseString(r.s("pics")).getAsJsonArray();
        StringBuilder keys = new StringBuilder();
        if (!r.s("tabs").isEmpty()) tabs = JsonParser.parseString(r.s("tabs")).getAsJsonArray();
        for (JsonObject t : objs(tabs)) keys.append(s(t, "key")).append(",");
        boolean anon = r.s("anonymous").equals("1");
        r.st.comments.add(o("goods", s(ext, "goodId").isEmpty() ? s(it, "good_id") : s(ext, "goodId"), "commentuser", s(u, "carownerId"),
                "anonymouscomment", anon ? 1 : 0, "anonymousname", r.s("anonymousName"), "grade", grade, "content", r.need("content", "请填写评价内容"),
                "remarktext", r.s("remarkText"), "commentuserlogo", anon ? "" : r.s("userLogo"), "commenttime", Store.now(), "tabs", keys.toString(),
                "keycode", keys.toString(), "commentobject", r.s("object"), "pics", pics));
        it.addProperty("is_comment", 1);
        it.addProperty("evaluate", grade);
        boolean all = true;
        for (JsonObject l : objs(x.getAsJsonArray("items"))) all &= n(l, "is_comment") == 1;
        if (all) x.addProperty("state", "4");
        JsonObject g = r.st.goods(s(it, "good_id"));
        if (g != null) {
            long cnt = n(g, "evaluate_number");
            g.addProperty("evaluate", (n(g, "evaluate") * cnt + grade * 20) / (cnt + 1));
            g.addProperty("evaluate_number", cnt + 1);
        }
        return null;
    }
}
