package hk.m4s.cheyitong.utils;

import java.io.File;

public class Utils {

    /**
     * 图片地址的文件名：去掉查询串后最后一个 "/" 之后的部分，下载的广告图按此命名缓存。
     */
    public static String getImgName(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) end = q;
        int h = url.indexOf('#');
        if (h >= 0 && h < end) end = h;
        String path = url.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
