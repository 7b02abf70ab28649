/*
 * Serializable holder of a single image url string.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 图片 */
public class ImageModle implements Serializable {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
