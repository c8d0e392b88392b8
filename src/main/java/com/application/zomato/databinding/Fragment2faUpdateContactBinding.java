package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * Binds fragment_2fa_update_contact, the page that changes the email or phone of a two-factor
 * account. No variables, so the only dirty bit is 1.
 */
public final class Fragment2faUpdateContactBinding extends UpdateContact2FABinding {
    /**
     * Maps view ids to slots 1 to 12 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.title_text, 2);
        sViewIds.put(R.id.email_layout, 3);
        sViewIds.put(R.id.phone_label, 4);
        sViewIds.put(R.id.phone_layout, 5);
        sViewIds.put(R.id.isd_edit_text, 6);
        sViewIds.put(R.id.country_code_edit_text, 7);
        sViewIds.put(R.id.phone_edit_text, 8);
        sViewIds.put(R.id.mobile_number, 9);
        sViewIds.put(R.id.submit_button, 10);
        sViewIds.put(R.id.btn_progress_container, 11);
        sViewIds.put(R.id.loader, 12);
    }

    public Fragment2faUpdateContactBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewIds));
    }

    private Fragment2faUpdateContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (ZTextView) bindings[2], (ZTextInputField) bindings[3], (ZTextView) bindings[4], (LinearLayout) bindings[5], (IsdEditText) bindings[6], (ZEditTextFinal) bindings[7], (ZTextInputField) bindings[8], (ZTextInputField) bindings[9], (ZButton) bindings[10], (FrameLayout) bindings[11], (ProgressBar) bindings[12]);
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
