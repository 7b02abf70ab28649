// Stand-in for TakePhoto's TakePhoto (stubs/): picks images from the gallery or the camera and reports them to a TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Up to limit images through the system picker. */
    void onPickMultiple(int limit);

    void onPickFromGallery();

    /** A camera shot written to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Compress each result into a copy (null: hand back the originals). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
