// Part of the server stand-in (stubs/server) for the app's backend, which can't be had: see StubServer.java.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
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

/** Accounts, passwords, profile, addresses, bank cards, coupons, rewards, notices and news. */
final class Account {
    private Account() {
    }

    static void register(Map<String, StubServer.Api> m) {
        m.put("carowner/sendNote", Account::sendNote);
        m.put("carowner/register", Account::registerUser);
        m.put("carowner/login", r -> {
            JsonObject u = r.st.user("phone", r.need("phone", "请输入手机号"));
            if (u == null) throw Req.fail("该手机号未注册");
            if (!s(u, "pwd").equals(r.s("passWord"))) throw Req.fail("密码错误");
            return login(r.st, u, true);
        });
        m.put("carowner/codeLogin", r -> {
            String phone = r.need("phone", "请输入手机号");
            checkCode(r, phone, "4", r.s("code"));
            JsonObject u = r.st.user("phone", phone);
            if (u != null) return login(r.st, u, true);
            r.st.codeLogins.add(phone);
            return o("phone", phone, "token", "");
        });
        m.put("carowner/settingPassword", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!r.st.codeLogins.contains(phone) || r.st.user("phone", phone) != null) throw Req.fail("请先用验证码登录");
            samePasswords(r.s("password"), r.s("toPassWord"));
            r.st.codeLogins.remove(phone);
            return login(r.st, newUser(r.st, phone, r.s("password"), ""), true);
        });
        m.put("carowner/tokenLogin", r -> login(r.st, r.user(), false));
        m.put("carowner/getGGImg", r -> pick(r.st.seed, "ggImg", "ggName"));
        m.put("carowner/updatephoneid", r -> {
            JsonObject u = r.user();
            u.addProperty("pushId", r.s("phoneid"));
            u.addProperty("phonetype", r.s("phonetype"));
            return null;
        });
        m.put("carowner/updatePassWord", r -> {
            String phone = r.need("phone", "请输入手机号");
            JsonObject u = r.st.user("phone", phone);
            if (u == null) throw Req.fail("该手机号未注册");
            checkCode(r, phone, "2", r.s("code"));
            samePasswords(r.s("passWord"), r.s("toPassWord"));
            u.addProperty("pwd", r.s("passWord"));
            return null;
        });
        m.put("carowner/updateOldPassWord", r -> {
            JsonObject u = r.user();
            if (!s(u, "pwd").equals(r.s("oldpassWord"))) throw Req.fail("原密码错误");
            samePasswords(r.s("newPassWord"), r.s("toPassWord"));
            u.addProperty("pwd", r.s("newPassWord"));
            return null;
        });
        m.put("carowner/ValidationPassWord", r -> {
            if (!s(r.user(), "pwd").equals(r.s("passWord"))) throw Req.fail("密码错误");
            return null;
        });
        m.put("carowner/findAllProblem", r -> o("list", r.st.seed("questions")));
        m.put("carowner/setPayPassword", r -> {
            JsonObject u = r.user(), qa = new JsonObject();
            String[] k = {"One", "Two", "Three"};
            for (String x : k) {
                String q = r.s("problem" + x), a = r.s("answer" + x);
                if (find(r.st.seed("questions"), "id", q) == null || a.isEmpty()) throw Req.fail("请选择密保问题并填写答案");
                qa.addProperty(q, a);
            }
            if (qa.size() < 3) throw Req.fail("请选择三个不同的问题");
            u.add("answers", qa);
            setPayPassword(u, r.s("payPassWord"));
            return null;
        });
        m.put("carowner/verificationProblem", r -> {
            JsonObject u = r.user(), qa = u.getAsJsonObject("answers");
            if (qa == null) throw Req.fail("尚未设置密保问题");
            if (!s(qa, r.s("problem")).equals(r.s("answer")) || r.s("answer").isEmpty()) throw Req.fail("答案错误");
            u.addProperty("payReset", true);
            return null;
        });
        m.put("carowner/updatePasswordproblem", r -> {
            JsonObject u = r.user();
            if (u.has("answers") && !u.has("payReset")) throw Req.fail("请先回答密保问题");
            setPayPassword(u, r.s("payPassWord"));
            u.remove("payReset");
            return null;
        });
        // profile
        m.put("carowner/findCarownerInfoByUserid", Account::userInfo);
        m.put("carowner/update/carowner/Info", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"img", "sex", "birthday", "provinceid", "cityid", "areaid", "userName", "nickName", "email", "car_number", "car_type"})
                if (r.p.has(k)) u.addProperty(k, r.s(k));
            return null;
        });
        // car model library (its own host in the app: plain jsonText, errors in "info")
        m.put("car/getCarType", r -> o("cartype_config", r.st.seed.get("carTypes")));
        m.put("car/getCarStyle", r -> {
            JsonElement l = r.st.seed.getAsJsonObject("carStyles").get(r.s("pid"));
            if (l == null) throw Req.fail("暂无该车系的车款");
            return o("carstyle_list", l);
        });
        m.put("carowner/updatePhone", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone", "请输入手机号");
            if (r.st.user("phone", phone) != null) throw Req.fail("该手机号已注册");
            checkCode(r, phone, "3", r.s("registerCode"));
            u.addProperty("phone", phone);
            return null;
        });
        // addresses and region tree
        m.put("carowner/address/findCities", r -> {
            String v = s(r.st.seed, "regionVersion");
            return v.equals(r.s("version")) ? o("version", v) : o("version", v, "list", r.st.seed("regions"));
        });
        m.put("carowner/address/findByCarownerId", r -> {
            List<JsonObject> l = objs(arr(r.user(), "addresses"));
            l.sort((a, b) -> s(a, "isDefault").compareTo(s(b, "isDefault")));
            return o("list", arr(r.page(l)));
        });
        m.put("carowner/address/insert", r -> {
            JsonObject u = r.user(), a = o("id", r.st.id());
            fillAddress(r, a);
            JsonArray all = arr(u, "addresses");
            all.add(a);
            if (a.get("isDefault").getAsString().equals("1") || all.size() == 1) setDefault(all, a);
            return a;
        });
        m.put("carowner/address/updateAddress", r -> {
            JsonArray all = arr(r.user(), "addresses");
            JsonObject a = mine(all, r.s("id"), "地址不存在");
            fillAddress(r, a);
            if (s(a, "isDefault").equals("1")) setDefault(all, a);
            return a;
        });
        m.put("carowner/address/setIsDefault", r -> {
            JsonArray all = arr(r.user(), "addresses");
            setDefault(all, mine(all, r.s("id"), "地址不存在"));
            return null;
        });
        m.put("carowner/address/deleteAddress", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"addresses", "banks"}) {
                JsonObject x = find(arr(u, k), k.equals("banks") ? "bank_id" : "id", r.s("id"));
                if (x == null) continue;
                Store.remove(arr(u, k), x);
                if (k.equals("addresses") && s(x, "isDefault").equals("1") && arr(u, k).size() > 0) setDefault(arr(u, k), arr(u, k).get(0).getAsJsonObject());
                return null;
            }
            throw Req.fail("记录不存在");
        });
        // bank cards
        m.put("carowner/bank/findByAll", r -> o("list", arr(r.user(), "banks")));
        m.put("carowner/bank/insert", r -> {
            JsonObject u = r.user();
            String no = r.s("bank_number").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw Req.fail("请输入正确的银行卡号");
            if (find(arr(u, "banks"), "bank_number", no) != null) throw Req.fail("该银行卡已添加");
            JsonObject bank = null;
            for (JsonObject b : objs(r.st.seed("banks"))) if (no.startsWith(s(b, "bin"))) bank = b;
            if (bank == null) bank = find(r.st.seed("banks"), "bank_name", r.s("bank_name"));
            // bank_logo names the app's asset <bank_logo>.png; a bank without one gets no logo
            arr(u, "banks").add(o("bank_id", r.st.id(), "name", r.s("name"), "bank_number", no,
                    "bank_name", bank == null ? r.s("bank_name") : s(bank, "bank_name"), "bank_logo", bank == null ? "" : s(bank, "bank_logo")));
            return null;
        });
        // coupons
        m.put("app/couponGet/selectUserCoupon", r -> {
            String want = r.s("use_state");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : objs(arr(r.user(), "coupons"))) {
                JsonObject x = pick(c, "coupon_id", "coupon_name", "coupon_money", "first_time", "end_time", "remark");
                x.addProperty("use_state", couponState(c));
                x.addProperty("showTips", "0");
                if (want.isEmpty() || want.equals(s(x, "use_state"))) l.add(x);
            }
            return o("list", arr(l));
        });
        m.put("app/couponGet/usable", r -> {
            List<JsonObject> l = new ArrayList<>();
            List<String> goods = Store.split(r.s("goods_list")), cats = Store.split(r.s("category_id"));
            for (JsonObject c : objs(arr(r.user(), "coupons")))
                if (couponState(c).equals("0") && couponFits(c, goods, cats)) l.add(c);
            return o("list", arr(l));
        });
        m.put("app/couponGet/getCoupon", r -> {
            JsonObject u = r.user(), t = find(r.st.seed("coupons"), "coupon_show_id", r.s("coupon_id"));
            if (t == null) throw Req.fail("优惠券不存在");
            for (JsonObject c : objs(arr(u, "coupons")))
                if (s(c, "coupon_show_id").equals(s(t, "coupon_show_id")) && couponState(c).equals("0")) throw Req.fail("您已领取过该优惠券");
            giveCoupon(r.st, u, t);
            return null;
        });
        // rewards and records
        m.put("carowner/findUserAwardList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : objs(arr(u, "awards"))) if (a.get("arrived").getAsBoolean()) l.add(pick(a, "time", "awardType", "type", "award"));
            Collections.reverse(l);
            return o("total", l.size(), "remaining_sum", n(u, "award"), "award_sum", n(u, "award_sum"), "list", arr(r.page(l)));
        });
        m.put("carowner/findUserConsumption", r -> {
            boolean cash = r.s("type").equals("2"), mine = r.s("modelType").equals("2");
            List<JsonObject> l = new ArrayList<>();
            // modelType 2 (我的消费): type 2 shop purchases, type 1 maintenance; modelType 1: type 2 cash, type 1 reward records
            for (JsonObject c : objs(arr(r.user(), "consumption")))
                if (mine ? cash == s(c, "pay_content").equals("商城购物") : n(c, cash ? "expenseCash" : "expenseAward") > 0) l.add(c);
            Collections.reverse(l);
            return o("list", arr(r.page(l)));
        });
        m.put("carowner/findUserAccountMoneyList", r -> {
            boolean arrived = !r.s("type").equals("2");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : objs(arr(r.user(), "awards")))
                if (n(a, "awardType") == 1 && a.get("arrived").getAsBoolean() == arrived)
                    l.add(o("paymentTime", s(a, "pay_time"), "settlementWay", s(a, "way"), "actualMoney", n(a, "money"), "awardCount", n(a, "award"),
                            "arriveAward", arrived ? n(a, "award") : 0, "noArriveAward", arrived ? 0 : n(a, "award"), "backtime", arrived ? Store.time(n(a, "time")) : "确认收货后到账"));
            Collections.reverse(l);
            return o("list", arr(r.page(l)));
        });
        // notices, messages, news, lessons
        m.put("app/store/carownerOrder/findpushnews", r -> {
            List<JsonObject> l = objs(arr(r.user(), "notices"));
            Collections.reverse(l);
            return o("pageSize", String.valueOf(r.pageSize()), "newslist", arr(r.page(l)));
        });
        m.put("app/store/carownerOrder/updatepushnews", r -> {
            JsonObject x = find(arr(r.user(), "notices"), "newsid", r.s("newsid", "id"));
            if (x == null) throw Req.fail("消息不存在");
            x.addProperty("seetype", "1");
            return o("list", goodsRows(r.st, Store.split(s(r.st.seed, "recommend"))));
        });
        m.put("carowner/findGarageNews", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : r.page(objs(r.st.seed("news")))) l.add(pick(x, "title", "garageNewsId", "URL"));
            return o("garage", arr(l));
        });
        m.put("app/message/list", r -> o("list", r.st.seed("messages")));
        m.put("app/company/carClassList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : r.page(objs(r.st.seed("lessons")))) l.add(pick(x, "id", "title", "name", "image", "public_time"));
            return o("list", arr(l));
        });
        m.put("app/company/carClassInfo", r -> {
            JsonObject x = find(r.st.seed("lessons"), "id", r.s("id"));
            if (x == null) throw Req.fail("课程不存在");
            return o("contentUrl", r.st.base + "page/l/" + s(x, "id"), "list", goodsRows(r.st, Store.split(s(x, "goods"))));
        });
    }

    // ---- accounts ----

    private static JsonObject sendNote(Req r) {
        String phone = r.s("phone"), type = r.s("type");
        if (!phone.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        JsonObject u = r.st.user("phone", phone);
        if ((type.equals("1") && r.s("registeredType").isEmpty() || type.equals("3")) && u != null) throw Req.fail("该手机号已注册");
        if (type.equals("2") && u == null) throw Req.fail("该手机号未注册");
        String code = String.valueOf(100000 + r.st.random.nextInt(900000));
        r.st.codes.put(phone + "/" + type, code + "/" + (System.currentTimeMillis() + 600000));
        return o("registerCode", code);
    }

    private static void checkCode(Req r, String phone, String type, String code) {
        String[] c = r.st.codes.getOrDefault(phone + "/" + type, "/0").split("/");
        if (code.isEmpty() || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw Req.fail("验证码错误或已过期");
        r.st.codes.remove(phone + "/" + type);
    }

    private static void samePasswords(String a, String b) {
        if (a.isEmpty()) throw Req.fail("请输入密码");
        if (!a.equals(b)) throw Req.fail("两次输入的密码不一致");
    }

    private static void setPayPassword(JsonObject u, String pwd) {
        if (!pwd.matches("\\d{6}")) throw Req.fail("支付密码为6位数字");
        u.addProperty("payPwd", pwd);
    }

    private static JsonObject registerUser(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (r.st.user("phone", phone) != null) throw Req.fail("该手机号已注册");
        checkCode(r, phone, "1", r.s("registerCode"));
        samePasswords(r.s("passWord"), r.s("toPassWord"));
        String inv = r.s("invitationCode");
        if (!inv.isEmpty() && find(r.st.seed("garages"), "invitationCode", inv) == null && r.st.user("phone", inv) == null) throw Req.fail("邀请码无效");
        JsonObject u = newUser(r.st, phone, r.s("passWord"), inv);
        return o("phone", phone, "carownerId", s(u, "carownerId"), "count", s(u, "payPwd"));
    }

    /** A new account with the welcome coupons and notices of the seed. */
    static JsonObject newUser(Store st, String phone, String pwd, String inviter) {
        String id = st.id();
        JsonObject u = o("carownerId", id, "phone", phone, "pwd", pwd, "payPwd", "", "inviter", inviter, "evaluate_token", st.token(),
                "nickName", "车主" + phone.substring(phone.length() - 4), "userName", "", "email", "", "img", "", "sex", "", "birthday", "",
                "provinceid", "", "cityid", "", "areaid", "", "car_number", "", "car_type", "", "award", 0, "award_sum", 0, "giftNoNum", 0, "giftNum", 0);
        JsonObject g = find(st.seed("garages"), "invitationCode", inviter);
        if (g != null) Fuel.bind(u, g);
        for (JsonObject t : objs(st.seed("coupons"))) if (t.has("welcome")) giveCoupon(st, u, t);
        long now = System.currentTimeMillis();
        for (JsonObject t : objs(st.seed("notices")))
            arr(u, "notices").add(o("newsid", st.id(), "title", s(t, "title"), "news", s(t, "news"), "newstime", Store.time(now), "seetype", "0"));
        st.users.add(u);
        return u;
    }

    static void giveCoupon(Store st, JsonObject u, JsonObject t) {
        JsonObject c = pick(t, "coupon_show_id", "coupon_name", "coupon_money", "use_limit", "use_scope", "limit_scope", "remark");
        long now = System.currentTimeMillis();
        c.addProperty("coupon_id", st.id());
        c.addProperty("first_time", Store.day(now));
        c.addProperty("end_time", Store.day(now + n(t, "days") * 86400000L));
        c.addProperty("goods_id", s(t, "limit_scope"));
        c.addProperty("used", false);
        arr(u, "coupons").add(c);
    }

    /** "0" unused, "1" used, "3" expired. */
    static String couponState(JsonObject c) {
        return c.get("used").getAsBoolean() ? "1" : s(c, "end_time").compareTo(Store.day(System.currentTimeMillis())) < 0 ? "3" : "0";
    }

    static boolean couponFits(JsonObject c, List<String> goods, List<String> cats) {
        String scope = s(c, "use_scope");
        if (scope.equals("0") || scope.equals("1")) return true;
        List<String> lim = Store.split(s(c, "limit_scope"));
        lim.retainAll(scope.equals("2") ? goods : cats);
        return !lim.isEmpty();
    }

    private static JsonObject login(Store st, JsonObject u, boolean fresh) {
        if (fresh || s(u, "token").isEmpty()) u.addProperty("token", st.token());
        return o("phone", s(u, "phone"), "token", s(u, "token"), "carownerId", s(u, "carownerId"), "evaluate_token", s(u, "evaluate_token"), "count", s(u, "payPwd"));
    }

    private static JsonObject userInfo(Req r) {
        JsonObject u = r.user();
        Store st = r.st;
        JsonObject info = pick(u, "carownerId", "nickName", "userName", "email", "img", "sex", "birthday", "provinceid", "cityid", "areaid", "car_number", "car_type");
        String[] reg = st.region(s(u, "provinceid"), s(u, "cityid"), s(u, "areaid"));
        info.addProperty("province", reg[0]);
        info.addProperty("city", reg[1]);
        info.addProperty("area", reg[2]);
        info.addProperty("location", reg[0] + reg[1] + reg[2]);
        info.addProperty("share_link", st.base + "page/u/" + s(u, "phone"));
        info.add("qrcode", info.get("share_link"));
        int[] states = new int[8];
        Set<String> unpaid = new HashSet<>();
        for (JsonObject o : Shop.ordersOf(st, u)) {
            int state = (int) n(o, "state");
            if (state == 1) unpaid.add(s(o, "pay_id"));
            else if (state < 8) states[state]++;
        }
        int sales = 0, coupons = 0, unread = 0;
        for (JsonObject x : objs(st.returns))
            if (s(x, "user").equals(s(u, "carownerId")) && n(x, "deleteStatus") == 0 && !"2 7 9 10 11".contains(s(x, "return_status"))) sales++;
        for (JsonObject c : objs(arr(u, "coupons"))) if (couponState(c).equals("0")) coupons++;
        for (JsonObject x : objs(arr(u, "notices"))) if (s(x, "seetype").equals("0")) unread++;
        return o("userInfo", info, "msgSUM", unread, "dfkSUM", unpaid.size(), "dfhSUM", states[2], "dshSUM", states[3], "dpjSUM", states[6],
                "salesSUM", sales, "awardNum", String.valueOf(n(u, "award")), "couponNum", String.valueOf(coupons), "cardNum", String.valueOf(arr(u, "banks").size()));
    }

    // ---- addresses ----

    private static void fillAddress(Req r, JsonObject a) {
        for (String k : new String[]{"name", "phone", "address", "provinceid", "cityid", "areaid"}) if (r.p.has(k) || !a.has(k)) a.addProperty(k, r.s(k));
        if (s(a, "name").isEmpty() || s(a, "phone").isEmpty() || s(a, "address").isEmpty()) throw Req.fail("请填写完整的收货信息");
        String[] reg = r.st.region(s(a, "provinceid"), s(a, "cityid"), s(a, "areaid"));
        if (reg[0].isEmpty()) throw Req.fail("请选择所在地区");
        a.addProperty("province", reg[0]);
        a.addProperty("city", reg[1]);
        a.addProperty("area", reg[2]);
        a.addProperty("isDefault", r.s("isDefault").equals("1") ? "1" : a.has("isDefault") && r.s("isDefault").isEmpty() ? s(a, "isDefault") : "2");
    }

    private static void setDefault(JsonArray all, JsonObject a) {
        for (JsonObject x : objs(all)) x.addProperty("isDefault", x == a ? "1" : "2");
    }

    /** The user's record of that id in the list, or a refusal. */
    static JsonObject mine(JsonArray a, String id, String msg) {
        JsonObject x = find(a, "id", id);
        if (x == null) throw Req.fail(msg);
        return x;
    }

    static JsonObject defaultAddress(JsonObject u) {
        for (JsonObject a : objs(arr(u, "addresses"))) if (s(a, "isDefault").equals("1")) return a;
        return null;
    }

    // ---- rewards ----

    /** Adds a reward entry (awardType 1 income, 2 spent; type 1 garage, 2 shop, 3 refund); an arrived income or any spending moves the balance. */
    static JsonObject award(Store st, JsonObject u, int awardType, int type, long award, boolean arrived, String orderId, long money, String way) {
        JsonObject a = o("id", st.id(), "order_id", orderId, "time", System.currentTimeMillis(), "awardType", awardType, "type", type, "award", award,
                "arrived", arrived, "money", money, "way", way, "pay_time", Store.now());
        arr(u, "awards").add(a);
        if (arrived) arrive(u, a);
        return a;
    }

    static void arrive(JsonObject u, JsonObject a) {
        a.addProperty("arrived", true);
        a.addProperty("time", System.currentTimeMillis());
        long v = n(a, "award");
        u.addProperty("award", n(u, "award") + (n(a, "awardType") == 1 ? v : -v));
        if (n(a, "awardType") == 1) u.addProperty("award_sum", n(u, "award_sum") + v);
    }

    /** The goods rows {goods_id, goods_name, images, price} that the recommendation lists show. */
    static JsonArray goodsRows(Store st, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject g = st.goods(id);
            if (g != null) a.add(pick(g, "goods_id", "goods_name", "images", "price", "goods_market_price", "goods_sell_count", "evaluate", "evaluate_number"));
        }
        return a;
    }

    static List<JsonObject> list(JsonElement e) {
        return e != null && e.isJsonArray() ? objs(e.getAsJsonArray()) : new ArrayList<>();
    }
}
