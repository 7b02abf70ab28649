/*
 * Reads and writes strings and one Base64-encoded serialized object in the private preferences
 * file "config". Every call reaches that file through the static context that UeApp keeps, so
 * UeApp.onCreate must have run before any method here is called.
 */
package framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import hk.m4s.cheyitong.UeApp;

/**
 * 应用的 SharedPreferences（键见 Constant）。
 */
public class SharedPreferencesUtils {
    private static final String NAME = "config";
    private static final String KEY_OBJECT = "object";

    /**
     * The file is looked up again on every call rather than cached; a null context from UeApp
     * throws here.
     */
    private static SharedPreferences sp() {
        return UeApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedPreferences(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * 保存键值
     */
    public static void addgetSharedPreferences(String key, String value) {
        // apply() commits asynchronously, so later reads see the value at once, but it may not
        // reach disk if the process dies right away.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 以 Base64 保存一个可序列化对象（省市区数据）
     */
    public static void saveObject(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object and everything it references must be Serializable, otherwise writeObject
            // throws.
            oos.writeObject(object);
            // Closing flushes the object stream's buffered bytes into bos; reading bos before this
            // could give truncated data.
            oos.close();
            // There is only one object slot, so each save replaces whatever was stored under
            // KEY_OBJECT.
            sp().edit().putString(KEY_OBJECT, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Failures are printed and swallowed, so the previously stored object stays in place
            // and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 读出 saveObject 保存的对象，没有时返回 null
     */
    public static Object readObject() {
        String data = sp().getString(KEY_OBJECT, null);
        if (data == null) {
            return null;
        }
        try {
            // The Base64 flag matches the one used in saveObject; DEFAULT output contains line
            // breaks, which this decode accepts.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            // Corrupt Base64 text or bytes that no longer match the class end here, so callers get
            // null for unreadable data as well as for missing data.
            e.printStackTrace();
            return null;
        }
    }
}
