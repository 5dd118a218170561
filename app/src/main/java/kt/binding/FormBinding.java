/*
 * Holds the views of the kt_activity_withdraw layout: a LinearLayout root, one EditText and three
 * TextViews. inflate creates the layout and hands the new root to bind. bind fetches each child by
 * id in constructor order. The getters return the same fields under the names callers use.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shop.kt.R;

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

    // The names its callers read these views under.
    @NonNull public TextView getBtnWithdraw() { return firstText; }
    @NonNull public EditText getEtMoney() { return inputField; }
    @NonNull public TextView getTvBalance() { return labelText; }
    @NonNull public TextView getTvTips() { return secondText; }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply the root's layout params.
        // The view joins parent only on the next line, so bind always receives the inflated root
        // itself and not parent.
        View root = inflater.inflate(R.layout.kt_activity_withdraw, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Ids map by position: btn_withdraw to firstText, et_money to inputField, tv_balance to
        // labelText and tv_tips to secondText.
        return new FormBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.btn_withdraw),
                BindingViews.require(rootView, R.id.et_money), BindingViews.require(rootView, R.id.tv_balance),
                BindingViews.require(rootView, R.id.tv_tips));
    }
}
