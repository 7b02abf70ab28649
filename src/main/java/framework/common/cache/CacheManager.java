/*
 * Process-wide singleton holding cache entries in a map keyed by string. Reads synchronize on the
 * instance and return null for a key that has no entry.
 */
package framework.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存，按键存取；没有的键返回 null。
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Map<String, CacheData> caches = new HashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized CacheData getCache(String key) {
        return caches.get(key);
    }
}
