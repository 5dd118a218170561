/*
 * Holds one task's daily quota counts as plain mutable fields, with a getter and setter for each
 * and a toString for logging.
 */
package com.zalvinix.bloom_ad_plugin.bloom.http;

public class GetScoreState {
    // 每日最多获取次数
    public int daily_limit_count;
    // 已获取次数
    public int finished_count;
    // 可获取次数
    public int remaining_count;

    public int getDaily_limit_count() {
        return daily_limit_count;
    }

    public int getFinished_count() {
        return finished_count;
    }

    /**
     * Returns the stored value as it is, without working it out from the limit and finished
     * counts, so nothing here keeps the three values consistent.
     */
    public int getRemaining_count() {
        return remaining_count;
    }

    public void setDaily_limit_count(int daily_limit_count) {
        this.daily_limit_count = daily_limit_count;
    }

    public void setFinished_count(int finished_count) {
        this.finished_count = finished_count;
    }

    public void setRemaining_count(int remaining_count) {
        this.remaining_count = remaining_count;
    }

    @Override
    public String toString() {
        return "GetScoreState{" +
                "daily_limit_count=" + daily_limit_count +
                ", finished_count=" + finished_count +
                ", remaining_count=" + remaining_count +
                '}';
    }
}
