/*
 * Immutable wrapper around one boolean status, with value equality, hashing and a string form. The
 * no-arg constructor passes mask 1 through the masking constructor, so it always yields status
 * false.
 */
package app.model;

public final class IdentityInfo {
    private final boolean status;

    public IdentityInfo(boolean status) {
        this.status = status;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public IdentityInfo() {
        this(false, 1);
    }

    // A set bit 0 in mask replaces the argument with false.
    public IdentityInfo(boolean status, int mask) {
        this((mask & 1) != 0 ? false : status);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentityInfo)) {
            return false;
        }
        return this.status == ((IdentityInfo) obj).status;
    }

    /**
     * Returns 1 for true and 0 for false; equals compares status alone, so equal objects share a
     * hash.
     */
    public int hashCode() {
        boolean status = this.status;
        if (status) {
            return 1;
        }
        return status ? 1 : 0;
    }

    public String toString() {
        return "IdentityInfoBean(status=" + this.status + ')';
    }
}
