/*
 * Turns on compression for the given TakePhoto instance, then starts one of two actions. Type 0
 * captures a photo into a new timestamped file under temp on external storage. Any other type
 * picks up to limit images from the gallery.
 */
package framework.common.takephoto;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * 拍照 / 选图：type 0 拍照，1 从相册选（最多 limit 张），结果都压缩一份。
 */
public class CustomHelper {
    public static int limit = 1;

    public static void onClick(TakePhoto takePhoto, int type) {
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(800).create(), false);
        if (type == 0) {
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // The temp folder is created so that the capture has a directory to write into.
            file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else {
            takePhoto.onPickMultiple(limit);
        }
    }
}
