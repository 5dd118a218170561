/*
 * Immutable pair of an order count and a promotion amount, with value equality. The masking
 * constructor lets a caller omit either field, which then becomes 0.
 */
package app.model;

public final class Statistics {
    private final int orderNum;

    private final int promotionAmount;

    public Statistics(int orderNum, int promotionAmount) {
        this.orderNum = orderNum;
        this.promotionAmount = promotionAmount;
    }

    public final int getOrderNum() {
        return this.orderNum;
    }

    public final int getPromotionAmount() {
        return this.promotionAmount;
    }

    public Statistics() {
        // Mask 3 is binary 11, so both fields become 0.
        this(0, 0, 3);
    }

    // Each set bit in mask replaces the matching argument with 0.
    public Statistics(int orderNum, int promotionAmount, int mask) {
        // Mask 2 zeroes only promotionAmount, so Statistics(4, 9, 2) yields (4, 0).
        this((mask & 1) != 0 ? 0 : orderNum, (mask & 2) != 0 ? 0 : promotionAmount);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Statistics)) {
            return false;
        }
        Statistics statistics = (Statistics) obj;
        if (this.orderNum != statistics.orderNum) {
            return false;
        }
        return this.promotionAmount == statistics.promotionAmount;
    }

    public int hashCode() {
        // For (2, 5) the hash is 2*31+5 = 67.
        return (this.orderNum * 31) + this.promotionAmount;
    }

    public String toString() {
        return "StatisticsBean(orderNum=" + this.orderNum + ", promotionAmount=" + this.promotionAmount + ')';
    }
}
