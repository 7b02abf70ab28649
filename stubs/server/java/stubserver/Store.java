// Part of the server stand-in (stubs/server) for the app's backend, which can't be had: see StubServer.java.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's state: the seed catalogue, the accounts with what they own, orders and the other records, as JSON objects. */
final class Store {
    /** A refused request: code 1 with a message the app shows, or 4 for a missing or stale token. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String base;
    final JsonObject seed;
    final JsonArray users = new JsonArray(), orders = new JsonArray(), returns = new JsonArray(), installs = new JsonArray(),
            fuelOrders = new JsonArray(), scanOrders = new JsonArray(), comments = new JsonArray(), groupOrders = new JsonArray();
    /** phone + "/" + sms type -> code */
    final Map<String, String> codes = new HashMap<>();
    /** phones whose code login succeeded without an account: settingPassword may create one */
    final Set<String> codeLogins = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    private long seq = 10000;

    Store(File seedFile, String base) throws Exception {
        this.base = base;
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8).replace("@/", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonObject g : objs(seed("groupGoods"))) g.addProperty("open_end_time", System.currentTimeMillis() + n(g, "open_hours") * 3600000L);
    }

    String id() {
        return String.valueOf(++seq);
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    JsonArray seed(String k) {
        return seed.getAsJsonArray(k);
    }

    JsonObject user(String field, String value) {
        return find(users, field, value);
    }

    JsonObject goods(String id) {
        return find(seed("goods"), "goods_id", id);
    }

    JsonObject sku(JsonObject goods, String skuId) {
        return goods == null ? null : find(goods.getAsJsonArray("skus"), "skuId", skuId);
    }

    String shopName(String shopId) {
        return s(find(seed("shops"), "shop_id", shopId), "name");
    }

    /** The region names of province, city and area ids, in that order ("" when unknown). */
    String[] region(String pid, String cid, String aid) {
        JsonObject p = find(seed("regions"), "provinceid", pid);
        JsonObject c = p == null ? null : find(p.getAsJsonArray("cities"), "cityid", cid);
        JsonObject a = c == null ? null : find(c.getAsJsonArray("areas"), "areaid", aid);
        return new String[]{s(p, "province"), s(c, "city"), s(a, "area")};
    }

    /** A small HTML page for the links in the data: page/<kind>/<id>, kind g goods, l lesson, n news, a activity, v vote. */
    String page(String rest) {
        String[] k = rest.split("/");
        if (k.length < 2) return null;
        JsonObject o = k[0].equals("g") ? goods(k[1]) : k[0].equals("l") ? find(seed("lessons"), "id", k[1])
                : k[0].equals("n") ? find(seed("news"), "garageNewsId", k[1]) : k[0].equals("a") ? find(seed("activities"), "id", k[1])
                : k[0].equals("v") ? seed.getAsJsonObject("vote") : k[0].equals("u") && user("phone", k[1]) != null ? o("title", "邀请好友", "content", "邀请码: " + k[1]) : null;
        if (o == null) return null;
        String title = s(o, o.has("goods_name") ? "goods_name" : o.has("title") ? "title" : "share_title");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + s(o, o.has("detail") ? "detail" : "content") + "</p></body></html>";
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        return num(s(o, k));
    }

    static long num(String v) {
        try {
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(JsonArray a, String k, String v) {
        if (a == null || v == null || v.isEmpty()) return null;
        for (JsonElement e : a) if (e.isJsonObject() && s(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray arr(Iterable<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    /** A copy of the named fields of src ("" for a missing one). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src != null && src.has(k) ? src.get(k) : new JsonPrimitive(""));
        return o;
    }

    static void remove(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == o) a.remove(i--);
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
