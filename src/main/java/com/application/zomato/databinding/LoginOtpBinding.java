package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.application.zomato.views.customViews.CustomOtpEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds login_otp, the page that takes the code sent by email. No variables, so the only dirty bit is 1.
 */
public final class LoginOtpBinding extends EmailOtpBinding {
    /**
     * Maps view ids to slots 1 to 7 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.edit_email_button, 1);
        sViewIds.put(R.id.otp_message, 2);
        sViewIds.put(R.id.otp_view, 3);
        sViewIds.put(R.id.disclaimer_text, 4);
        sViewIds.put(R.id.resend_button, 5);
        sViewIds.put(R.id.verify_button, 6);
        sViewIds.put(R.id.continue_button, 7);
    }

    public LoginOtpBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private LoginOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZButton) bindings[1], (ZTextView) bindings[2], (CustomOtpEditText) bindings[3], (ZTextView) bindings[4], (ZButton) bindings[5], (ZButton) bindings[6], (ZButton) bindings[7]);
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
