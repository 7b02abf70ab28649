/*
 * Serializable holder of five string fields, newsid through seetype, each null until its setter
 * runs. seetype is text rather than an enum or int, so any branch on it compares strings and must
 * allow for null.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 消息 */
public class NoticeModel implements Serializable {
    private String newsid;
    private String title;
    private String news;
    private String newstime;
    private String seetype;

    public String getNewsid() { return newsid; }
    public void setNewsid(String newsid) { this.newsid = newsid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getNews() { return news; }
    public void setNews(String news) { this.news = news; }
    public String getNewstime() { return newstime; }
    public void setNewstime(String newstime) { this.newstime = newstime; }
    public String getSeetype() { return seetype; }
    public void setSeetype(String seetype) { this.seetype = seetype; }
}
