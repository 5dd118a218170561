/*
 * Holds typed references to the views of a form row rooted at a LinearLayout: three editable
 * inputs, an icon, and title, subtitle and hint texts. It has no bind lookup, so whoever
 * constructs it must pass views that are already found, in the constructor's argument order.
 */
package kt.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The argument order differs from the field order: hint text comes second, then the three
     * inputs, then icon, subtitle and title. Swapping two arguments of the same type still
     * compiles but wires the wrong views.
     */
    public EditInputBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText, @NonNull EditText firstInput,
            @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull ImageView iconImage,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    // The name its callers read this view under.
    @NonNull public LinearLayout getRootLayout() { return rootView; }
}
