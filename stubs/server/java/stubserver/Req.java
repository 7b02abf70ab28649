// Part of the server stand-in (stubs/server) for the app's backend, which can't be had: see StubServer.java.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** One request: its fields (form and jsonText merged) and the store. */
final class Req {
    final Store st;
    final JsonObject p;

    Req(Store st, JsonObject p) {
        this.st = st;
        this.p = p;
    }

    /** The first non-empty of the named fields, or "". */
    String s(String... keys) {
        for (String k : keys) {
            String v = Store.s(p, k).trim();
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    long n(String... keys) {
        return Store.num(s(keys));
    }

    String need(String k, String msg) {
        String v = s(k);
        if (v.isEmpty()) throw fail(msg);
        return v;
    }

    int pageNum() {
        return (int) Math.max(1, n("pageNum"));
    }

    int pageSize() {
        long v = n("pageSize");
        return (int) (v <= 0 ? 10 : v);
    }

    /** The page asked for (pageNum from 1, pageSize). */
    <T> List<T> page(List<T> l) {
        int from = Math.min(l.size(), (pageNum() - 1) * pageSize());
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + pageSize())));
    }

    int pages(int total) {
        return (total + pageSize() - 1) / pageSize();
    }

    JsonObject userOrNull() {
        return st.user("token", s("token"));
    }

    /** The account of the token, or code 4. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Store.Fail(4, "登录已失效,请重新登录");
        return u;
    }

    static Store.Fail fail(String msg) {
        return new Store.Fail(1, msg);
    }
}
