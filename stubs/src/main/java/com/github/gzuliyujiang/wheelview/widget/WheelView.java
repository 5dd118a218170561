/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) WheelView (com.github.gzuliyujiang.wheelview.widget), which no
 * registry serves: a plain wheel, a scrolling column of items of which one is selected (highlighted); tapping an
 * item selects it and tells the listener.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class WheelView extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView view, int position);
    }

    private final LinearLayout column;
    private List<?> data = new ArrayList<>();
    private Function<Object, String> formatter = String::valueOf;
    private int position;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setFormatter(Function<Object, String> formatter) {
        this.formatter = formatter;
        render();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows these items with the one at defaultPosition selected (0 when out of range). */
    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : data;
        position = defaultPosition >= 0 && defaultPosition < this.data.size() ? defaultPosition : 0;
        render();
    }

    public List<?> getData() {
        return data;
    }

    public int getCurrentPosition() {
        return position;
    }

    /** The selected item, or null when the wheel is empty. */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(position);
    }

    private void render() {
        column.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            int index = i;
            TextView item = new TextView(getContext());
            item.setText(formatter.apply(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(17);
            item.setPadding(8, 20, 8, 20);
            item.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            item.setBackgroundColor(i == position ? Color.rgb(0x19, 0x76, 0xD2) : Color.TRANSPARENT);
            item.setOnClickListener(v -> select(index));
            column.addView(item, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    private void select(int index) {
        position = index;
        render();
        if (listener != null) {
            listener.onItemSelected(this, index);
        }
    }
}
