/*
 * Holds a list of task entries, each an InstallModel.ListBean with a company name, goods image and
 * name, numeric id, creation time, task state, a logList String and a display flag. The outer
 * class only wraps the list: callers set or get the whole list and read each entry through its
 * getters. No method here validates or derives any value.
 */
package hk.m4s.cheyitong.model;

import java.util.List;

public class InstallModel {
    /**
     * Null until setList is called; getList hands back the same reference, so edits made through
     * it change this model.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Plain value holder for one task; every field starts at its Java default (null, 0 or 0L)
     * except showState.
     */
    public static class ListBean {
        /**
         * good_name : 电脑
         * id : 1
         * task_show_id:"测试单",
         * task_state:"未完成/已完成"
         */

        /**
         *商家名称
         */
        private String companyName;
        private String task_show_id;
        private String good_img;
        private String good_name;
        private int id;
        private long create_time;
        /**
         * Stays 0 when never set, which by the comment on this field reads as still in process
         * rather than done.
         */
        private int task_state;//任务状态 0任务处理中1已完成
        private String logList;
        /**
         * Starts at 1, so a freshly built entry reports 1 from getShowState until setShowState
         * changes it.
         */
        private int showState=1;


        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getTask_show_id() {
            return task_show_id;
        }

        public void setTask_show_id(String task_show_id) {
            this.task_show_id = task_show_id;
        }

        public String getGood_img() {
            return good_img;
        }

        public void setGood_img(String good_img) {
            this.good_img = good_img;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLogList() {
            return logList;
        }

        public void setLogList(String logList) {
            this.logList = logList;
        }

        public int getTask_state() {
            return task_state;
        }

        public void setTask_state(int task_state) {
            this.task_state = task_state;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }
    }
}
