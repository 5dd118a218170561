package kt.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView secondText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * firstText, labelText and secondText are all TextViews, so their order must match the
     * caller's. A swap compiles but binds the wrong views.
     */
    public FormBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText, @NonNull EditText inputField,
            @NonNull TextView labelText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.inputField = inputField;
        this.labelText = labelText;
        this.secondText = secondText;
    }
}
