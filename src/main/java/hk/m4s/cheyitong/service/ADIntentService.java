/*
 * Handles startup-ad intents on the IntentService worker thread. The downUrl and name extras are
 * saved through AdPreference as the startup ad record. If the image's file name, from
 * Utils.getImgName on the saved URL, is not already in the MFAd folder of external storage,
 * DLManager downloads it into that folder. A download error calls AdPreference.clear(). The
 * existence check reads the saved record back rather than the extras, so the save must happen
 * first.
 */
package hk.m4s.cheyitong.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.DLTaskListener;

import hk.m4s.cheyitong.model.AccountModel;
import hk.m4s.cheyitong.utils.AdPreference;
import hk.m4s.cheyitong.utils.Utils;

import java.io.File;

/**
 * 保存启动页广告信息，并在本地没有缓存时下载广告图片
 */
public class ADIntentService extends IntentService {
    /**
     * Target folder for the download. The existence check builds the same path on its own, so both
     * must change together.
     */
    private String AD_PATH = Environment.getExternalStorageDirectory() + "/MFAd/";
    public static final String ACTION_DOWNLOAD_AD = "com.jkt.update.action.downloadAD";


    public ADIntentService() {
        super("ADIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Log.i("theadintent", "start ......");
            adWork(intent);
        }
    }

    private void adWork(Intent intent) {

        AccountModel accountModel = new AccountModel();
        accountModel.setGgImg(intent.getStringExtra("downUrl"));
        accountModel.setGgName(intent.getStringExtra("name"));
        AdPreference.getInstance().saveStartupAdPage(accountModel);
        // A cached image is found by file name alone, so a new URL that ends in the same name
        // skips the download.
        if (!new File(Environment.getExternalStorageDirectory() + "/MFAd/" + Utils.getImgName(AdPreference.getInstance().getStartupAdPage().getGgImg())).exists()) {
            DLManager.getInstance(this).dlStart(AdPreference.getInstance().getStartupAdPage().getGgImg(), AD_PATH, new DLTaskListener() {
                @Override
                public void onError(String status) {
                    super.onError(status);
                    // Runs after the listener's default error handling.
                    AdPreference.getInstance().clear();
                }
            });
        }
    }
}
