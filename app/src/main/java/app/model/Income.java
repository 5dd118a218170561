/*
 * Immutable value holding three promotion amounts, compared, hashed and printed field by field.
 * The no-arg and masking constructors both funnel into the three-argument one, so every instance
 * is built the same way. The mask lets a caller omit any subset of amounts, which then default to
 * 0.
 */
package app.model;

public final class Income {
    private final int currentMonthAuditSuccessPromotionAmount;

    private final int totalPromotionAmount;

    private final int unAuditPromotionAmount;

    public Income(int currentMonthAuditSuccessPromotionAmount, int totalPromotionAmount, int unAuditPromotionAmount) {
        this.currentMonthAuditSuccessPromotionAmount = currentMonthAuditSuccessPromotionAmount;
        this.totalPromotionAmount = totalPromotionAmount;
        this.unAuditPromotionAmount = unAuditPromotionAmount;
    }

    public final int getCurrentMonthAuditSuccessPromotionAmount() {
        return this.currentMonthAuditSuccessPromotionAmount;
    }

    public final int getTotalPromotionAmount() {
        return this.totalPromotionAmount;
    }

    public final int getUnAuditPromotionAmount() {
        return this.unAuditPromotionAmount;
    }

    public Income() {
        // Mask 7 is binary 111, so all three amounts become 0 whatever the arguments.
        this(0, 0, 0, 7);
    }

    // Each set bit in mask replaces the matching argument with 0.
    public Income(int currentMonthAuditSuccessPromotionAmount, int totalPromotionAmount, int unAuditPromotionAmount, int mask) {
        // Bit 1 zeroes the current-month amount, 2 the total and 4 the unaudited one; for example,
        // Income(10, 20, 30, 5) yields (0, 20, 0).
        this((mask & 1) != 0 ? 0 : currentMonthAuditSuccessPromotionAmount, (mask & 2) != 0 ? 0 : totalPromotionAmount, (mask & 4) != 0 ? 0 : unAuditPromotionAmount);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Income)) {
            return false;
        }
        Income income = (Income) obj;
        // Every amount must match, which keeps equals consistent with hashCode.
        if (this.currentMonthAuditSuccessPromotionAmount != income.currentMonthAuditSuccessPromotionAmount) {
            return false;
        }
        if (this.totalPromotionAmount != income.totalPromotionAmount) {
            return false;
        }
        return this.unAuditPromotionAmount == income.unAuditPromotionAmount;
    }

    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31; for (1, 2, 3) this is
        // (1*31+2)*31+3 = 1026, and large values wrap on int overflow.
        return (((this.currentMonthAuditSuccessPromotionAmount * 31) + this.totalPromotionAmount) * 31) + this.unAuditPromotionAmount;
    }

    public String toString() {
        return "IncomeBean(currentMonthAuditSuccessPromotionAmount=" + this.currentMonthAuditSuccessPromotionAmount + ", totalPromotionAmount=" + this.totalPromotionAmount + ", unAuditPromotionAmount=" + this.unAuditPromotionAmount + ')';
    }
}
