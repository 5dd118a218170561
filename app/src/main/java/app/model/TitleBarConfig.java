package app.model;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * Plain holder of three resource ids; 0 means the slot was not given, via the default constructor
 * or the mask constructor.
 */
public final class TitleBarConfig {
    private int leftLayoutRes;

    private int rightLayoutRes;

    private int title;

    /**
     * Arguments go title, right, left, the reverse of the field order.
     */
    public TitleBarConfig(@StringRes int title, @LayoutRes int rightLayoutRes, @LayoutRes int leftLayoutRes) {
        this.title = title;
        this.rightLayoutRes = rightLayoutRes;
        this.leftLayoutRes = leftLayoutRes;
    }

    public final int getLeftLayoutRes() {
        return this.leftLayoutRes;
    }

    public final int getRightLayoutRes() {
        return this.rightLayoutRes;
    }

    public final int getTitle() {
        return this.title;
    }

    /** A title bar with [title] and the default side layouts: the form the SDK's screens call. */
    public TitleBarConfig(@StringRes int title) {
        this(title, 0, 0);
    }

    public TitleBarConfig() {
        // Mask 7 sets all three bits, so every id starts as 0.
        this(0, 0, 0, 7);
    }

    // Each set bit in mask replaces the matching argument with 0.
    public TitleBarConfig(int title, int rightLayoutRes, int leftLayoutRes, int mask) {
        this((mask & 1) != 0 ? 0 : title, (mask & 2) != 0 ? 0 : rightLayoutRes, (mask & 4) != 0 ? 0 : leftLayoutRes);
    }
}
