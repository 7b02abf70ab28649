// Stand-in for the MagicWindow SDK's MLinkCallback (stubs/): what a routed deep link runs.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
