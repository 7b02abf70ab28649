package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Store.objs;
import static stubserver.Store.s;

/** Test-only: the confirmation that WeChat or Alipay would send, which the server stand-in itself never gets. */
public final class Payments {

    /** Marks the newest fuel order of that kind ("coupon", "card", ...) paid. */
    public static void payLatestFuelOrder(StubServer server, String kind) {
        synchronized (server.store) {
            JsonObject paid = null;
            for (JsonObject x : objs(server.store.fuelOrders)) {
                if (s(x, "kind").equals(kind)) {
                    paid = x;
                }
            }
            paid.addProperty("state", "1");
        }
    }
}
