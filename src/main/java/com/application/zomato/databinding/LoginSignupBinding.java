package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * Binds login_signup, the page with one text field and a submit button that both the email login
 * and the name entry of the email sign-up use. No variables, so the only dirty bit is 1.
 */
public final class LoginSignupBinding extends EmailSignupBinding {
    /**
     * Maps view ids to slots 1 to 8 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.back_button, 1);
        sViewIds.put(R.id.title_text, 2);
        sViewIds.put(R.id.subtitle, 3);
        sViewIds.put(R.id.email_input, 4);
        sViewIds.put(R.id.hidden_view, 5);
        sViewIds.put(R.id.social_login_group, 6);
        sViewIds.put(R.id.or_divider, 7);
        sViewIds.put(R.id.continue_button, 8);
    }

    public LoginSignupBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private LoginSignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZIconFontTextView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[3], (ZTextInputField) bindings[4], (View) bindings[5], (LinearLayout) bindings[6], (View) bindings[7], (ZButton) bindings[8]);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
