/*
 * Serializable wrapper around one cached value of any type. The value comes back as a plain Object
 * that callers must cast.
 */
package framework.common.cache;

import java.io.Serializable;

/**
 * 一条缓存数据
 */
public class CacheData implements Serializable {
    private Object data;

    public CacheData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
