package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Store.objs;
import static stubserver.Store.s;

/** Test-only: what the server stand-in keeps of an order that no endpoint gives back. */
public final class Orders {

    /** Adds n copies of the latest after-sales request, each under its own id. */
    public static void copyLatestReturn(StubServer server, int n) {
        synchronized (server.store) {
            JsonObject last = server.store.returns.get(server.store.returns.size() - 1).getAsJsonObject();
            for (int i = 0; i < n; i++) {
                JsonObject c = last.deepCopy();
                c.addProperty("id", server.store.id());
                server.store.returns.add(c);
            }
        }
    }

    /** The reason the order (a sub-order or pay-order id) was cancelled with. */
    public static String cancelReason(StubServer server, String orderId) {
        synchronized (server.store) {
            for (JsonObject x : objs(server.store.orders)) {
                if (s(x, "id").equals(orderId) || s(x, "pay_id").equals(orderId)) {
                    return s(x, "cancel_reason");
                }
            }
        }
        return null;
    }
}
