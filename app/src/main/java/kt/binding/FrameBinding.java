/*
 * Wraps a single FrameLayout as the root of a view binding. getRoot returns that same layout, and
 * the holder exposes no other views.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public FrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout descLayout) {
        this.rootView = rootView;
    }
}
