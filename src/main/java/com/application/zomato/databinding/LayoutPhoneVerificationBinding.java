package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * Binds layout_phone_verification: the intro text, the code and number fields, the info row, the
 * terms check box and the action button. PhoneVerificationFragment fills the views itself and hands
 * over its view model, which is only held here; the only dirty bit is 1.
 */
public final class LayoutPhoneVerificationBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 9 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    private PhoneVerificationViewModel mViewModel;
    public final ZTextView introText;
    public final ZTextInputField countryCodeEditText;
    public final ZTextInputField phoneNumberEditText;
    public final LinearLayout infoContainer;
    public final ZIconFontTextView infoIconView;
    public final ZTextView infoTextView;
    public final CheckBox termsCheckBox;
    public final ZTextView termsText;
    public final ZButton actionButton;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.intro_text, 1);
        sViewIds.put(R.id.country_code_edit_text, 2);
        sViewIds.put(R.id.phone_number_edit_text, 3);
        sViewIds.put(R.id.info_container, 4);
        sViewIds.put(R.id.info_icon_view, 5);
        sViewIds.put(R.id.info_text_view, 6);
        sViewIds.put(R.id.terms_check_box, 7);
        sViewIds.put(R.id.terms_text, 8);
        sViewIds.put(R.id.action_button, 9);
    }

    public LayoutPhoneVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private LayoutPhoneVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.introText = (ZTextView) bindings[1];
        this.countryCodeEditText = (ZTextInputField) bindings[2];
        this.phoneNumberEditText = (ZTextInputField) bindings[3];
        this.infoContainer = (LinearLayout) bindings[4];
        this.infoIconView = (ZIconFontTextView) bindings[5];
        this.infoTextView = (ZTextView) bindings[6];
        this.termsCheckBox = (CheckBox) bindings[7];
        this.termsText = (ZTextView) bindings[8];
        this.actionButton = (ZButton) bindings[9];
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

    public void setViewModel(PhoneVerificationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public PhoneVerificationViewModel getViewModel() {
        return mViewModel;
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
