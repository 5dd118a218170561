/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) TimeWheelLayout, which no registry serves: the hour, minute and
 * (in mode 1) second wheels of the time picker (g1.c), labelled by the formatter, starting at the default value.
 * Modes: 0 24-hour without seconds, 1 24-hour with seconds.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds hour, minute and second wheels side by side in equal widths, holding 0 to 23, 0 to 59 and
 * 0 to 59, and reads each selection back as its wheel position.
 */
public class TimeWheelLayout extends LinearLayout {

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hourWheel = wheel(context, 24);
        minuteWheel = wheel(context, 60);
        secondWheel = wheel(context, 60);
        setTimeMode(0);
    }

    private WheelView wheel(Context context, int count) {
        WheelView wheel = new WheelView(context);
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(i);
        }
        wheel.setData(values, 0);
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    /**
     * Only mode 1 shows the second wheel here; any other value, the library's 12-hour modes
     * included, leaves a 24-hour layout without seconds.
     */
    public void setTimeMode(int mode) {
        secondWheel.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    public void setTimeFormatter(h1.n_2 formatter) {
        hourWheel.setFormatter(value -> formatter.b((Integer) value));
        minuteWheel.setFormatter(value -> formatter.a((Integer) value));
        secondWheel.setFormatter(value -> formatter.c((Integer) value));
    }

    public void setDefaultValue(TimeEntity value) {
        hourWheel.setData(hourWheel.getData(), value.getHour());
        minuteWheel.setData(minuteWheel.getData(), value.getMinute());
        secondWheel.setData(secondWheel.getData(), value.getSecond());
    }

    public WheelView getHourWheelView() {
        return hourWheel;
    }

    public WheelView getMinuteWheelView() {
        return minuteWheel;
    }

    public WheelView getSecondWheelView() {
        return secondWheel;
    }

    public int getSelectedHour() {
        return hourWheel.getCurrentPosition();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentPosition();
    }

    /** The selected second; 0 without a second wheel. */
    public int getSelectedSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getCurrentPosition() : 0;
    }
}
