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
import androidx.viewbinding.ViewBindings;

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

    @NonNull
    public EditText getEtMoney() {
        return inputField;
    }

    @NonNull
    public TextView getTvTips() {
        return secondText;
    }

    @NonNull
    public TextView getBtnWithdraw() {
        return firstText;
    }

    @NonNull
    public TextView getTvBalance() {
        return labelText;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.kt_activity_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_withdraw;
            TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.et_money;
            EditText etMoney = ViewBindings.findChildViewById(rootView, id);
            if (etMoney == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new FormBinding((LinearLayout) rootView, btnWithdraw, etMoney, tvBalance, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
