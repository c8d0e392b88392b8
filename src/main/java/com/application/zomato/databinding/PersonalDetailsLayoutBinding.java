package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * Binds personal_details_layout: the name field, the consent row, and the continue and skip buttons.
 * No variables, so the only dirty bit is 1.
 */
public final class PersonalDetailsLayoutBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final ZTextInputField namePicker;
    public final ZCheckBoxType3Snippet imageTextCheckbox;
    public final ZButton continueButton;
    public final ZButton skipButton;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.name_picker, 1);
        sViewIds.put(R.id.image_text_checkbox, 2);
        sViewIds.put(R.id.continue_button, 3);
        sViewIds.put(R.id.skip_button, 4);
    }

    public PersonalDetailsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private PersonalDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.namePicker = (ZTextInputField) bindings[1];
        this.imageTextCheckbox = (ZCheckBoxType3Snippet) bindings[2];
        this.continueButton = (ZButton) bindings[3];
        this.skipButton = (ZButton) bindings[4];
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
