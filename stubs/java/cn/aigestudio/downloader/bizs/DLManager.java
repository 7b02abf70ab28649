// Stand-in for the Downloader library's DLManager (stubs/): downloads a URL into a folder over HTTP on a background thread, reporting to a DLTaskListener on the main thread.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.aigestudio.downloader.interfaces.DLTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DLManager {
    private static DLManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    /** Saves url as dirPath + its last path segment (written to a .tmp file, renamed when complete). */
    public void dlStart(final String url, final String dirPath, final DLTaskListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, dirPath, listener);
            }
        }, "DLManager").start();
    }

    private void download(String url, String dirPath, final DLTaskListener listener) {
        HttpURLConnection conn = null;
        File tmp = null;
        try {
            String name = url == null ? null : Uri.parse(url).getLastPathSegment();
            if (name == null || name.isEmpty()) {
                throw new IOException("no file name in url " + url);
            }
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            final File file = new File(dir, name);
            tmp = new File(dir, name + ".tmp");
            final String fileName = name;
            final String from = url;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(fileName, from);
                }
            });
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLength(), done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            }
            if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(file);
                }
            });
        } catch (final Exception e) {
            if (tmp != null && tmp.exists()) {
                tmp.delete();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
