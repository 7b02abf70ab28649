// Stand-in for the MagicWindow SDK's MLinkAPIFactory (stubs/): the one in-process mLink router.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    private static MLinkAPI api;

    public static synchronized MLinkAPI createAPI(Context context) {
        if (api == null) {
            api = new MLinkAPI();
        }
        return api;
    }
}
