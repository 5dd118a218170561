/*
 * Holds the views of a loading screen rooted at a LinearLayout: a progress bar, two images, a text
 * view, a frame layout, a relative layout and a container frame. Each field is stored exactly as
 * passed to the constructor, with no lookup step. Only the argument order therefore keeps each
 * field pointing at the right view.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView textView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * frameLayout and container are both FrameLayout, and so are imageFirst and imageSecond.
     * Passing either pair in the wrong order compiles and silently swaps the fields.
     */
    public LoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull IconTitleBinding loadingText, @NonNull RelativeLayout relativeLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.relativeLayout = relativeLayout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.container = container;
    }
}
