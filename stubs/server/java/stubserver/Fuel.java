// Part of the server stand-in (stubs/server) for the app's backend, which can't be had: see StubServer.java.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.arr;
import static stubserver.Store.find;
import static stubserver.Store.n;
import static stubserver.Store.o;
import static stubserver.Store.objs;
import static stubserver.Store.pick;
import static stubserver.Store.s;

/**
 * Fuel cards and coupons, oil sharing, gift cards and gift goods, garages and gas stations on the map, scan-to-pay at a
 * garage and group buying. Everything here that costs money is paid through WeChat or Alipay only, which never confirm
 * here, so those orders stay unpaid.
 */
final class Fuel {
    private Fuel() {
    }

    static void register(Map<String, StubServer.Api> m) {
        // maps
        m.put("app/company/companyTypeList", r -> o("list", r.st.seed("companyTypes")));
        m.put("app/company/findcompanyaddress", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : objs(r.st.seed("garages"))) if (r.s("typeId").isEmpty() || s(g, "typeId").equals(r.s("typeId"))) l.add(g);
            l = nearest(l, r, "lat", "lng");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : l.subList(0, (int) Math.min(l.size(), r.n("size") > 0 ? r.n("size") : l.size())))
                out.add(pick(g, "garageId", "companyName", "address", "lat", "lng", "linkphone", "companyLOGO", "URL"));
            return o("list", Store.arr(out));
        });
        m.put("app/gas/findGasList", r -> {
            String city = r.s("cityName");
            boolean open = false;
            for (JsonElement c : r.st.seed("openCities")) open |= c.getAsString().equals(city);
            List<JsonObject> l = new ArrayList<>();
            if (open) for (JsonObject g : objs(r.st.seed("gasStations"))) if (s(g, "city").equals(city)) l.add(g);
            return o("is_kt", open ? "0" : "1", "list", Store.arr(l));
        });
        // fuel coupons
        m.put("oil/share/list", r -> o("oilList", r.st.seed("oilList")));
        m.put("app/gas/findGasCouponList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : objs(r.st.seed("gasCoupons"))) if (s(c, "city").equals(r.s("cityName"))) l.add(c);
            return o("list", Store.arr(l));
        });
        m.put("app/gas/subGasCouponOrder", r -> {
            JsonObject u = r.user(), c = find(r.st.seed("gasCoupons"), "id", r.s("id"));
            if (c == null) throw Req.fail("加油券不存在");
            long count = r.n("count");
            if (count < 1) throw Req.fail("数量最少为1");
            JsonObject reply = order(r, u, "coupon", s(c, "id"), n(c, "gas_coupon_sale_money") * count, "加油券 " + s(c, "gas_coupon_name") + " x" + count);
            // each coupon of the order has its own 16-digit code, handed out once the order is paid
            JsonArray codes = new JsonArray();
            for (long i = 0; i < count; i++) codes.add(String.format("88%014d", Math.floorMod(r.st.random.nextLong(), 100000000000000L)));
            find(r.st.fuelOrders, "id", s(reply, "order_id")).add("codes", codes);
            return reply;
        });
        m.put("app/gas/getGasOrderState", r -> o("state", state(r)));
        m.put("app/gasCard/getGasCardOrderState", r -> o("state", state(r)));
        m.put("app/gas/getUserCouponList", r -> {
            // the coupons of the user's paid coupon orders, all unused (status 1): no station here takes one
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : objs(r.st.fuelOrders))
                if (s(x, "user").equals(s(r.user(), "carownerId")) && s(x, "kind").equals("coupon") && !s(x, "state").equals("-1") && !r.s("status").equals("2")) {
                    JsonObject c = find(r.st.seed("gasCoupons"), "id", s(x, "item"));
                    for (JsonElement code : x.getAsJsonArray("codes"))
                        l.add(o("id", s(x, "id") + "-" + l.size(), "gas_name", s(c, "gas_coupon_name"), "gas_money", n(c, "gas_coupon_money"), "time_type", "1",
                                "gas_remark", s(c, "remarkStr"), "gas_coupon_code", code.getAsString(), "status", 1));
                }
            return o("list", Store.arr(l));
        });
        m.put("app/shoppingOrder/oilList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject i : objs(r.st.seed("issuers")))
                if (r.s("province").isEmpty() || s(i, "provinces").contains(r.s("province"))) l.add(pick(i, "card_issuer"));
            return o("list", Store.arr(l));
        });
        // fuel cards
        m.put("app/gasCard/findGasCardList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : objs(r.st.seed("cardProducts"))) {
                JsonObject mine = find(arr(u, "gasCards"), "card_id", s(p, "id"));
                JsonObject x = pick(p, "card_image", "URL", "first_money", "first_recharge_money", "first_recharge_sale");
                x.addProperty("id", mine == null ? s(p, "id") : s(mine, "id"));
                x.addProperty("card_id", s(p, "id"));
                x.addProperty("card_code", mine == null ? "" : s(mine, "card_code"));
                x.addProperty("card_name", s(p, "card_name"));
                x.addProperty("isDefault", "1");
                l.add(x);
            }
            return o("list", Store.arr(l));
        });
        m.put("app/gasCard/acitvictionCard", r -> {
            JsonObject u = r.user();
            String id = r.s("UserGasCardId"), no = r.s("cardNum").replace(" ", "");
            if (!no.matches("\\d{16,19}")) throw Req.fail("请输入正确的加油卡号");
            JsonObject gift = find(arr(u, "giftCards"), "id", id), own = find(arr(u, "gasCards"), "id", id);
            if (gift != null) {
                if (!s(gift, "is_active").equals("0")) throw Req.fail("该卡已激活");
                gift.addProperty("is_active", "1");
                gift.addProperty("card_number", no);
            } else {
                if (own == null) arr(u, "gasCards").add(own = o("id", r.st.id(), "card_id", product(r.st, id).get("id").getAsString(), "card_code", ""));
                if (!s(own, "card_code").isEmpty()) throw Req.fail("该卡已激活");
                own.addProperty("card_code", no);
            }
            return o("card_number", no);
        });
        m.put("app/gasCard/cardInfo", r -> {
            JsonObject p = product(r.st, cardProductId(r.user(), r.s("id")));
            JsonArray tiers = new JsonArray();
            for (JsonObject t : objs(p.getAsJsonArray("tiers"))) {
                JsonObject x = pick(t, "card_money", "card_actually_money");
                x.addProperty("id", n(t, "id"));
                x.addProperty("gas_card_id", n(p, "id"));
                x.addProperty("gas_card_money", n(t, "card_money"));
                x.addProperty("gas_actually_money", n(t, "card_actually_money"));
                x.addProperty("gas_card_sales", n(t, "card_money") - n(t, "card_actually_money"));
                tiers.add(x);
            }
            return o("user_remark", s(p, "user_remark"), "first_money", String.valueOf(n(p, "first_money")), "list", tiers);
        });
        m.put("app/gasCard/subGasIncomeOrder", r -> {
            JsonObject u = r.user(), p = product(r.st, cardProductId(u, r.s("id")));
            boolean open = r.s("orderType").equals("1");
            JsonObject tier = find(p.getAsJsonArray("tiers"), "id", r.s("rechargeId"));
            if (!open && tier == null) throw Req.fail("请选择充值金额");
            if (!open && r.s("card_code").isEmpty()) throw Req.fail("请先激活加油卡");
            long money = open ? (tier == null ? n(p, "first_money") + n(p, "first_recharge_money") - n(p, "first_recharge_sale") : n(p, "first_money") + n(tier, "card_actually_money"))
                    : n(tier, "card_actually_money");
            JsonObject reply = order(r, u, open ? "open" : "recharge", s(p, "id"), money, (open ? "开通" : "充值") + s(p, "card_name"));
            JsonObject x = find(r.st.fuelOrders, "id", s(reply, "order_id"));
            x.addProperty("card_code", r.s("card_code"));
            x.addProperty("recharge", tier == null ? n(p, "first_recharge_money") : n(tier, "card_money"));
            return reply;
        });
        m.put("app/gasCard/findGasIncomeList", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : paidRecharges(r, r.s("cardId")))
                l.add(o("id", Long.parseLong(s(x, "id").substring(1)), "gas_card_id", n(x, "item"), "gas_card_money", n(x, "recharge"), "gas_actually_money", n(x, "money"),
                        "gas_card_sales", n(x, "recharge") - n(x, "money"), "card_money", n(x, "recharge"), "card_actually_money", n(x, "money")));
            return o("list", l);
        });
        m.put("app/gasCard/getUserCardOrderList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : paidRecharges(r, r.s("gasUserCardId")))
                l.add(o("card_code", s(x, "card_code"), "oil_card_recharge_money", n(x, "recharge"), "oil_card_recharge_actually_money", n(x, "money"),
                        "pay_time", s(x, "pay_time"), "pay_way", s(x, "payType")));
            return o("total", l.size(), "list", Store.arr(r.page(l)));
        });
        // oil sharing
        m.put("oil/share/userActivitionSetList", r -> pick(r.st.seed.getAsJsonObject("oilShare"), "use_remark", "money"));
        m.put("oil/share/findGasaddress", r -> {
            JsonObject sh = r.st.seed.getAsJsonObject("oilShare");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : nearest(objs(sh.getAsJsonArray("gasList")), r, "lat", "lng"))
                if (r.n("size") <= 0 || r.s("lat").isEmpty() || r.s("lng").isEmpty() || dist(r, g) * 1000 <= r.n("size")) l.add(g);
            return o("gasNoticeList", s(sh, "gasNoticeList"), "configList", sh.get("configList"), "gasList", Store.arr(l));
        });
        m.put("oil/share/paySubtime", r -> {
            JsonObject c = find(r.st.seed.getAsJsonObject("oilShare").getAsJsonArray("configList"), "id", r.s("uas_id"));
            if (c == null) throw Req.fail("请选择开通方案");
            return order(r, r.user(), "share", s(c, "id"), n(c, "card_actually_money"), "开通共享加油");
        });
        m.put("oil/share/reserveAdd", r -> {
            JsonObject u = r.user();
            boolean active = false;
            for (JsonObject x : objs(r.st.fuelOrders)) active |= s(x, "user").equals(s(u, "carownerId")) && s(x, "kind").equals("share") && !s(x, "state").equals("-1");
            if (active) arr(u, "reservations").add(o("src_id", r.s("src_id"), "lng", r.s("lng"), "lat", r.s("lat"), "time", Store.now()));
            return o("is_activition", active ? "1" : "0", "success_msg", active ? s(r.st.seed.getAsJsonObject("oilShare"), "success_msg") : "");
        });
        // gift cards and gift goods
        m.put("app/gift/userGiftNum", r -> {
            JsonObject u = r.user();
            return o("giftNoNum", n(u, "giftNoNum"), "giftNum", n(u, "giftNum"), "list", arr(u, "giftCards"));
        });
        m.put("app/gift/giftGoodsList", r -> {
            JsonObject u = r.userOrNull(), g = find(r.st.seed("garages"), "garageId", r.s("garage_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : objs(r.st.seed("goods")))
                if (x.has("gift") && s(x, "is_shelves").equals("1")) {
                    JsonObject row = pick(x, "images", "goods_name", "goods_sell_count", "evaluate");
                    for (String k : new String[]{"goods_id", "is_top", "price", "shop_id", "brand", "evaluate_number"}) row.addProperty(k, n(x, k));
                    l.add(row);
                }
            l.sort(Comparator.comparingLong(x -> -n(x, "is_top")));
            boolean bound = u != null && g != null && arr(u, "garages").contains(g.get("garageId"));
            return o("pageNum", r.pageNum(), "pageSize", r.pageSize(), "pages", r.pages(l.size()), "giftNoNum", u == null ? 0 : n(u, "giftNoNum"),
                    "is_banding", bound ? s(g, "garageId") : "", "annotationMsg", g == null ? s(r.st.seed, "giftRule") : s(g, "annotationMsg"), "list", Store.arr(r.page(l)));
        });
        m.put("app/gift/userBandingCompany", r -> {
            JsonObject u = r.user(), g = find(r.st.seed("garages"), "garageId", r.s("garage_id"));
            if (g == null) throw Req.fail("门店不存在");
            if (!s(g, "invitationCode").equals(r.s("invitationCode"))) throw Req.fail("邀请码无效");
            bind(u, g);
            return o("annotationMsg", s(g, "annotationMsg"));
        });
        // scan to pay at a garage
        m.put("app/store/carownerOrder/SweeporderCheck", r -> {
            r.user();
            JsonObject g = garage(r.st, r.s("garage_id"));
            long money = r.n("money"), step = n(g, "giftStep");
            if (money <= 0) throw Req.fail("请输入支付金额");
            if (step <= 0 || r.n("is_state") != -1) return o("state", 3, "garageMoneyMsg", "");
            long gifts = money / step;
            return gifts == 0 ? o("state", 1, "garageMoneyMsg", "再消费" + Shop.yuan(step - money % step) + "即可获得礼品一份")
                    : o("state", 2, "garageMoneyMsg", "本次消费可获得礼品" + gifts + "份");
        });
        m.put("app/store/carownerOrder/SweeporderPaymentList", r -> {
            JsonObject u = r.user(), g = garage(r.st, r.s("garageId"));
            long money = r.n("money");
            if (money <= 0) throw Req.fail("请输入支付金额");
            String payType = r.s("type");
            if (!payType.equals("1") && !payType.equals("2")) throw Req.fail("请选择支付方式");
            String id = "S" + r.st.id();
            long gifts = n(g, "giftStep") > 0 ? money / n(g, "giftStep") : 0;
            r.st.scanOrders.add(o("id", id, "user", s(u, "carownerId"), "garageId", s(g, "garageId"), "money", money, "pay_content", r.s("pay_content"),
                    "payType", payType, "state", "0", "gifts", gifts, "award", money * n(g, "awardPercent") / 100, "time", Store.now()));
            JsonObject act = r.st.seed("activities").get(0).getAsJsonObject();
            return o("order_id", id, "pay_type", payType, "payinfo", Shop.payinfo(r.st, id, money, payType, s(g, "companyName")), "title", s(act, "title"), "url", s(act, "URL"));
        });
        m.put("app/shoppingOrder/companyPaySearch", r -> {
            JsonObject u = r.user(), act = r.st.seed("activities").get(0).getAsJsonObject();
            JsonObject x = find(r.st.scanOrders, "id", r.s("orderId"));
            JsonObject reply = o("countUrl", s(act, "URL"), "countTitle", s(act, "title"), "listGoods", Account.goodsRows(r.st, Store.split(s(r.st.seed, "recommend"))));
            if (x != null && s(x, "user").equals(s(u, "carownerId"))) {
                boolean ok = s(x, "state").equals("1");
                reply.addProperty("state", ok ? "1" : "0");
                reply.addProperty("pay_line", s(x, "payType"));
                reply.addProperty("money", String.valueOf(n(x, "money")));
                reply.addProperty("arrive_award", String.valueOf(ok ? n(x, "award") : 0));
                reply.addProperty("giftNum", String.valueOf(ok ? n(x, "gifts") : 0));
                return reply;
            }
            List<JsonObject> subs = Shop.subs(r, r.s("orderId"));
            boolean ok = n(subs.get(0), "state") >= 2 && n(subs.get(0), "state") != 5;
            reply.addProperty("state", ok ? "1" : "0");
            reply.addProperty("pay_line", s(subs.get(0), "payType"));
            reply.addProperty("money", String.valueOf(Shop.sum(subs, "actual")));
            reply.addProperty("arrive_award", "0");
            return reply;
        });
        // group buying and votes
        m.put("app/vote/getVoteGoods", r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : objs(r.st.seed("groupGoods")))
                if (n(g, "open_end_time") > System.currentTimeMillis()) {
                    JsonObject x = pick(g, "vote_goods_garage_id", "goods_name", "images", "vote_price", "goods_sale_price");
                    x.addProperty("group_buying_num", joined(r.st, g));
                    groups.add(x);
                }
            JsonObject v = r.st.seed.getAsJsonObject("vote");
            return o("sysAdList", r.st.seed("groupAds"), "groupBuyingList", groups, "voteList", pick(v, "number", "share_title", "share_url", "goodsList"));
        });
        m.put("app/vote/getGroupGoodsInfo", r -> {
            JsonObject g = group(r.st, r.s("vote_goods_garage_id")), goods = Shop.goodsOrFail(r.st, s(g, "goods_id"));
            JsonObject x = pick(g, "goods_name", "images", "vote_price", "goods_sale_price", "open_price", "award_rate", "award_num", "max_use_msg", "max_msg",
                    "group_msg", "shop_id", "number", "share_url");
            x.addProperty("goods_id", n(g, "goods_id"));
            x.addProperty("vote_goods_garage_id", n(g, "vote_goods_garage_id"));
            x.addProperty("id", n(g, "vote_goods_garage_id"));
            x.addProperty("goods_jd_price", s(goods, "goods_jd_price"));
            x.addProperty("URL", r.st.base + "page/g/" + s(goods, "goods_id"));
            x.addProperty("open_end_time", String.valueOf(n(g, "open_end_time")));
            x.addProperty("now_time", String.valueOf(System.currentTimeMillis()));
            x.addProperty("group_buying_num", joined(r.st, g));
            x.addProperty("open_people_num", n(g, "open_people_num"));
            JsonObject u = r.userOrNull();
            x.addProperty("user_award", u == null ? "0" : String.valueOf(n(u, "award")));
            return x;
        });
        m.put("app/vote/voteJoin", r -> {
            JsonObject u = r.user();
            String key;
            if (!r.s("vote_goods_garage_id").isEmpty()) key = "g" + s(group(r.st, r.s("vote_goods_garage_id")), "vote_goods_garage_id");
            else {
                if (find(r.st.seed.getAsJsonObject("vote").getAsJsonArray("goodsList"), "id", r.s("vote_goods_id")) == null) throw Req.fail("投票商品不存在");
                key = "v" + r.s("vote_goods_id");
            }
            for (JsonElement e : arr(u, "votes"))
                if (e.getAsString().equals(key) || key.startsWith("v") && e.getAsString().startsWith("v")) throw Req.fail(key.startsWith("v") ? "本期您已投过票" : "您已参加过该拼团");
            arr(u, "votes").add(key);
            return null;
        });
        m.put("app/vote/getGarageAddress", r -> {
            JsonObject g = group(r.st, r.s("vote_goods_garage_id")), ga = garage(r.st, s(g, "garageId"));
            return o("addressId", s(ga, "garageId"), "linkman", s(ga, "linkman"), "registeredAddress", s(ga, "address"), "linkphone", s(ga, "linkphone"),
                    "pay_time_msg", s(g, "pay_time_msg"), "if_having", 1);
        });
    }

    /** Binds the user to a garage, which grants the garage's gifts once. */
    static void bind(JsonObject u, JsonObject g) {
        if (arr(u, "garages").contains(g.get("garageId"))) return;
        arr(u, "garages").add(g.get("garageId"));
        u.addProperty("giftNoNum", n(u, "giftNoNum") + n(g, "bindGifts"));
        u.addProperty("giftNum", n(u, "giftNum") + n(g, "bindGifts"));
    }

    private static JsonObject garage(Store st, String id) {
        JsonObject g = find(st.seed("garages"), "garageId", id);
        if (g == null) throw Req.fail("门店不存在");
        return g;
    }

    private static JsonObject group(Store st, String id) {
        JsonObject g = find(st.seed("groupGoods"), "vote_goods_garage_id", id);
        if (g == null) throw Req.fail("拼团商品不存在");
        return g;
    }

    /** People in a group buy: those who joined plus those who ordered it (each user once). */
    private static int joined(Store st, JsonObject g) {
        Set<String> who = new HashSet<>();
        for (JsonObject u : objs(st.users)) if (arr(u, "votes").contains(new JsonPrimitive("g" + s(g, "vote_goods_garage_id")))) who.add(s(u, "carownerId"));
        for (JsonObject x : objs(st.orders)) if (s(x, "vote_goods_garage_id").equals(s(g, "vote_goods_garage_id")) && !s(x, "state").equals("5")) who.add(s(x, "user"));
        return (int) n(g, "group_buying_num") + who.size();
    }

    /** A card product of a product id, or of the user's card / gift card with that id. */
    private static String cardProductId(JsonObject u, String id) {
        JsonObject c = find(arr(u, "gasCards"), "id", id);
        if (c == null) c = find(arr(u, "giftCards"), "id", id);
        return c == null ? id : s(c, c.has("gas_card_id") ? "gas_card_id" : "card_id");
    }

    private static JsonObject product(Store st, String id) {
        JsonObject p = find(st.seed("cardProducts"), "id", id);
        if (p == null) throw Req.fail("加油卡不存在");
        return p;
    }

    /** A fuel order waiting for WeChat/Alipay: state "-1" until a payment confirms, which never happens here. */
    private static JsonObject order(Req r, JsonObject u, String kind, String item, long money, String subject) {
        String payType = r.s("payType", "type");
        if (!payType.equals("1") && !payType.equals("2")) throw Req.fail("请选择支付方式");
        String id = "F" + r.st.id();
        r.st.fuelOrders.add(o("id", id, "user", s(u, "carownerId"), "kind", kind, "item", item, "money", money, "payType", payType, "state", "-1",
                "time", Store.now(), "lng", r.s("lng"), "lat", r.s("lat")));
        return o("order_id", id, "pay_type", payType, "payinfo", Shop.payinfo(r.st, id, money, payType, subject));
    }

    private static String state(Req r) {
        JsonObject x = find(r.st.fuelOrders, "id", r.s("id"));
        if (x == null || !s(x, "user").equals(s(r.user(), "carownerId"))) throw Req.fail("订单不存在");
        return s(x, "state");
    }

    private static List<JsonObject> paidRecharges(Req r, String cardId) {
        JsonObject u = r.user();
        String product = cardId.isEmpty() ? "" : cardProductId(u, cardId);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : objs(r.st.fuelOrders))
            if (s(x, "user").equals(s(u, "carownerId")) && !s(x, "state").equals("-1") && !s(x, "kind").equals("coupon") && !s(x, "kind").equals("share")
                    && (product.isEmpty() || s(x, "item").equals(product))) l.add(x);
        Collections.reverse(l);
        return l;
    }

    /** Sorted by distance from the request's lat/lng (unsorted when it sends none). */
    private static List<JsonObject> nearest(List<JsonObject> l, Req r, String lat, String lng) {
        if (r.s("lat").isEmpty() || r.s("lng").isEmpty()) return l;
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparingDouble(g -> dist(r, g)));
        return c;
    }

    /** Kilometres between the request's lat/lng and the record's. */
    private static double dist(Req r, JsonObject g) {
        double la1 = Math.toRadians(Double.parseDouble(r.s("lat"))), la2 = Math.toRadians(Double.parseDouble(s(g, "lat")));
        double dl = Math.toRadians(Double.parseDouble(s(g, "lng")) - Double.parseDouble(r.s("lng")));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 12742 * Math.asin(Math.sqrt(Math.min(1, a)));
    }
}
