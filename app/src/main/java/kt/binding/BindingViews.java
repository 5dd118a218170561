package kt.binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Child lookup for the bind() methods of this package: a view the layout lacks fails the same way
 * generated view bindings do, naming the missing id.
 */
final class BindingViews {
    private BindingViews() {
    }

    @NonNull
    static <T extends View> T require(@NonNull View rootView, @IdRes int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
