/*
 * Serializable award bill with int totals and a list of entries, each holding a time, two type
 * codes and an amount. ListBean adds a copy constructor so rows can be duplicated field by field.
 */
package hk.m4s.cheyitong.model;

import java.io.Serializable;
import java.util.List;

/** 奖励账单 */
public class AwardModel implements Serializable {
    /**
     * The totals are ints that default to 0, so a missing total reads as zero, not as absent.
     */
    private int total;
    private int remaining_sum;
    private int award_sum;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getRemaining_sum() { return remaining_sum; }
    public void setRemaining_sum(int remaining_sum) { this.remaining_sum = remaining_sum; }
    public int getAward_sum() { return award_sum; }
    public void setAward_sum(int award_sum) { this.award_sum = award_sum; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Serializable {
        private long time;
        private int awardType;
        private int type;
        private int award;

        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
        public int getAwardType() { return awardType; }
        public void setAwardType(int awardType) { this.awardType = awardType; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getAward() { return award; }
        public void setAward(int award) { this.award = award; }

        /**
         * Declaring the copy constructor removes the implicit default one, so this no-argument
         * constructor is written out to keep plain construction possible.
         */
        public ListBean() {
        }

        /**
         * Copies all four fields; a null source leaves every field at its default of 0.
         */
        public ListBean(ListBean other) {
            if (other != null) {
                time = other.time; awardType = other.awardType; type = other.type; award = other.award;
            }
        }
    }
}
