// Stand-in for the Downloader library's DLTaskListener (stubs/): a download's start, progress, finish and error (override what you need).
package cn.aigestudio.downloader.interfaces;

import android.util.Log;

import java.io.File;

public class DLTaskListener {
    public void onStart(String fileName, String url) {
        Log.d("DLTaskListener", "start " + url + " -> " + fileName);
    }

    /** Percent done (0-100), -1 when the server gives no length. */
    public void onProgress(int progress) {
        Log.v("DLTaskListener", "progress " + progress);
    }

    public void onFinish(File file) {
        Log.d("DLTaskListener", "finish " + file);
    }

    public void onError(String error) {
        Log.w("DLTaskListener", "error " + error);
    }
}
