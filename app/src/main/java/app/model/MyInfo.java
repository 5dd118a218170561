/*
 * Immutable snapshot of a balance and three income totals, compared, hashed and printed field by
 * field. The no-arg and masking constructors both delegate to the four-argument one, with the mask
 * choosing which fields fall back to 0.
 */
package app.model;

public final class MyInfo {
    private final int balance;

    private final int todayTotalIncome;

    private final int totalIncome;

    private final int yesterdayTotalIncome;

    public MyInfo(int balance, int todayTotalIncome, int totalIncome, int yesterdayTotalIncome) {
        this.balance = balance;
        this.todayTotalIncome = todayTotalIncome;
        this.totalIncome = totalIncome;
        this.yesterdayTotalIncome = yesterdayTotalIncome;
    }

    public final int getBalance() {
        return this.balance;
    }

    public final int getTodayTotalIncome() {
        return this.todayTotalIncome;
    }

    public final int getTotalIncome() {
        return this.totalIncome;
    }

    public final int getYesterdayTotalIncome() {
        return this.yesterdayTotalIncome;
    }

    public MyInfo() {
        // Mask 15 is binary 1111, so all four fields become 0.
        this(0, 0, 0, 0, 15);
    }

    // Each set bit in mask replaces the matching argument with 0.
    public MyInfo(int balance, int todayTotalIncome, int totalIncome, int yesterdayTotalIncome, int mask) {
        // Bit 1 zeroes balance, 2 todayTotalIncome, 4 totalIncome and 8 yesterdayTotalIncome; for
        // example, mask 6 keeps balance and yesterdayTotalIncome and zeroes the two between.
        this((mask & 1) != 0 ? 0 : balance, (mask & 2) != 0 ? 0 : todayTotalIncome, (mask & 4) != 0 ? 0 : totalIncome, (mask & 8) != 0 ? 0 : yesterdayTotalIncome);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyInfo)) {
            return false;
        }
        MyInfo myInfo = (MyInfo) obj;
        // All four fields must match, consistent with the fields hashCode combines.
        if (this.balance != myInfo.balance) {
            return false;
        }
        if (this.todayTotalIncome != myInfo.todayTotalIncome) {
            return false;
        }
        if (this.totalIncome != myInfo.totalIncome) {
            return false;
        }
        return this.yesterdayTotalIncome == myInfo.yesterdayTotalIncome;
    }

    public int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order; for (1, 0, 0, 0) this is
        // 1*31*31*31 = 29791, wrapping on int overflow.
        return (((((this.balance * 31) + this.todayTotalIncome) * 31) + this.totalIncome) * 31) + this.yesterdayTotalIncome;
    }

    public String toString() {
        return "MyInfoBean(balance=" + this.balance + ", todayTotalIncome=" + this.todayTotalIncome + ", totalIncome=" + this.totalIncome + ", yesterdayTotalIncome=" + this.yesterdayTotalIncome + ')';
    }
}
