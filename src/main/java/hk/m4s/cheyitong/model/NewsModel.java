/*
 * Serializable holder of five strings with plain accessors. count is kept as a String, so a caller
 * that adds to or compares it must parse it, and every field is null until set.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;

/** 资讯 */
public class NewsModel implements Serializable {
    private String name;
    private String logo;
    private String content;
    private String count;
    private String subtime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getSubtime() { return subtime; }
    public void setSubtime(String subtime) { this.subtime = subtime; }
}
