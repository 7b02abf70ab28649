/*
 * Holds a set of evaluations: a string `good`, an `int` `count` and a list of `ListBean` entries.
 * Each entry carries its author fields, a grade, tag text, content, remark text, time and a
 * picture list. All members are plain fields with getters and setters, and nothing computes or
 * checks anything, so `count` is not derived from the list size. The two values can disagree, and
 * callers should pick one on purpose.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

public class enValueModel implements Serializable {

    private String good;
    /**
     * A primitive, so it is 0 when unset. Nothing links it to `list.size()`.
     */
    private int count;

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Null until set. It is returned and stored by reference, with no copy made.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }




    /**
     * One evaluation entry. `anonymouscomment` and `grade` are `int`s that read 0 when their key
     * is missing, and every other scalar field is a string that stays null when missing.
     */
    public static class ListBean {

        /**
         * An `int` rather than a `boolean`, so callers must compare it with a number. The class
         * defines no meaning for any of its values.
         */
        private int anonymouscomment;
        private String anonymousname;
        private int grade;
        private String tabs;
        private String commentuser;
        private String content;



        private String keycode;
        private String commentobject;


        /**
         * Stores the list reference directly. The `pics` field is declared near the end of the
         * class, which Java allows.
         */
        public void setPics(List<ImageModle> pics) {
            this.pics = pics;
        }

        private String remarktext;

        public String getRemarktext() {
            return remarktext;
        }

        public void setRemarktext(String remarktext) {
            this.remarktext = remarktext;
        }

        public String getCommentuserlogo() {
            return commentuserlogo;
        }

        public void setCommentuserlogo(String commentuserlogo) {
            this.commentuserlogo = commentuserlogo;
        }

        private String commentuserlogo;

        /**
         * Returns the stored picture list or null. Callers must null-check before reading its
         * size.
         */
        public List<ImageModle> getPics() {
            return pics;
        }





        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getCommentobject() {
            return commentobject;
        }

        public void setCommentobject(String commentobject) {
            this.commentobject = commentobject;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        /**
         * The time is kept as a string, so it is never parsed or validated here.
         */
        private String commenttime;

        public int getAnonymouscomment() {
            return anonymouscomment;
        }

        public void setAnonymouscomment(int anonymouscomment) {
            this.anonymouscomment = anonymouscomment;
        }

        public String getAnonymousname() {
            return anonymousname;
        }

        public void setAnonymousname(String anonymousname) {
            this.anonymousname = anonymousname;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


    /**
     * A field's position in the class body does not matter in Java. This is the list that
     * `getPics` and `setPics` use.
     */
    private List<ImageModle> pics;




    }
}
