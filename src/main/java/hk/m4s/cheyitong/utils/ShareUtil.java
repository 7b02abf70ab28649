package hk.m4s.cheyitong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 分享：通过系统分享面板发送标题、文字和链接。
 */
public class ShareUtil {

    public static void showShare(Context context, String title, String url, String text, String imageUrl) {
        StringBuilder content = new StringBuilder();
        if (text != null) content.append(text);
        if (url != null && url.length() > 0) content.append(content.length() > 0 ? "\n" : "").append(url);
        if (imageUrl != null && imageUrl.length() > 0) content.append("\n").append(imageUrl);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
