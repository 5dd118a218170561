/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) time picker (obfuscated g1.c), which no registry serves, with the
 * members PickerHelper calls: D() the wheel layout (mode, formatter, default value), E(listener) told the hour,
 * minute and second picked when "确定" is tapped, show().
 */
package g1;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class c extends WheelDialog {

    private final TimeWheelLayout layout;
    private h1.m listener;

    public c(Activity activity) {
        this(activity, new TimeWheelLayout(activity));
    }

    private c(Activity activity, TimeWheelLayout layout) {
        super(activity, layout);
        this.layout = layout;
    }

    public TimeWheelLayout D() {
        return layout;
    }

    public void E(h1.m listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.a(layout.getSelectedHour(), layout.getSelectedMinute(), layout.getSelectedSecond());
        }
    }
}
