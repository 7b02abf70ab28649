package stubserver;

import com.google.gson.JsonArray;

/** Test-only: the server stand-in's seed lists, for a reply that the shipped seed doesn't give. */
public final class Seed {

    /** The live list under that key: a test puts back what it takes out. */
    public static JsonArray list(StubServer server, String key) {
        return server.store.seed(key);
    }
}
