/*
 * Holds a LinearLayout root with a title text and a content text for a titled row. It has no bind
 * lookup, so callers construct it with views already in hand. getTvBalance returns the same
 * TextView as titleText under another name.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull FrameLayout frameLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    // The name its callers read this view under.
    @NonNull public TextView getTvBalance() { return titleText; }
}
