/*
 * Stand-in for the AndroidPicker (gzu-liyujiang) picker dialogs (obfuscated package g1), which no registry serves:
 * the frame the address and time pickers share, a bottom dialog with "取消" (cancel) and "确定" (confirm) above
 * the picker's body.
 */
package g1;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class WheelDialog extends Dialog {

    WheelDialog(Activity activity, View body) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button(activity, "取消", Color.GRAY, v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(button(activity, "确定", Color.rgb(0x19, 0x76, 0xD2), v -> {
            onConfirm();
            dismiss();
        }), new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(bar);
        root.addView(body, new LinearLayout.LayoutParams(-1, (int) (240 * activity.getResources().getDisplayMetrics().density)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    private static TextView button(Activity activity, String text, int color, View.OnClickListener click) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(24, 28, 24, 28);
        button.setOnClickListener(click);
        return button;
    }

    /** The confirm button was tapped: tell the listener what is picked. */
    abstract void onConfirm();
}
