package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import eightbitlab.com.blurview.BlurView;

/**
 * Binds fragment_login: the background image and blur buttons, the header with the heading, the
 * phone input row and the login options below it. The views are filled by LoginFragment; the layout
 * has no variables, so the only dirty bit is the full invalidation, 1.
 */
public final class FragmentLoginBinding extends LoginFragmentBinding {
    /**
     * Maps view ids to slots 1 to 25 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.bg_image, 1);
        sViewIds.put(R.id.header_container, 2);
        sViewIds.put(R.id.heading_image, 3);
        sViewIds.put(R.id.heading_text, 4);
        sViewIds.put(R.id.blur_view_skip, 5);
        sViewIds.put(R.id.skip_text, 6);
        sViewIds.put(R.id.blur_view_lang, 7);
        sViewIds.put(R.id.change_lang, 8);
        sViewIds.put(R.id.body_container, 9);
        sViewIds.put(R.id.input_container, 10);
        sViewIds.put(R.id.fw_isd_text, 11);
        sViewIds.put(R.id.country_code, 12);
        sViewIds.put(R.id.ll_edit_text_container, 13);
        sViewIds.put(R.id.phone_input_edit_text, 14);
        sViewIds.put(R.id.continue_text, 15);
        sViewIds.put(R.id.change_button, 16);
        sViewIds.put(R.id.sign_up_text, 17);
        sViewIds.put(R.id.text_main_terms_container, 18);
        sViewIds.put(R.id.login_options_container, 19);
        sViewIds.put(R.id.other_options_container, 20);
        sViewIds.put(R.id.blur_view, 21);
        sViewIds.put(R.id.title_text, 22);
        sViewIds.put(R.id.or_text, 23);
        sViewIds.put(R.id.header_text, 24);
        sViewIds.put(R.id.subheader_text, 25);
    }

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[2], (ZRoundedImageView) bindings[3], (ZTextView) bindings[4], (BlurView) bindings[5], (ZTextView) bindings[6], (BlurView) bindings[7], (ZButton) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (IsdEditText) bindings[11], (ZTextView) bindings[12], (LinearLayout) bindings[13], (ZEditTextFinal) bindings[14], (ZButton) bindings[15], (ZButton) bindings[16], (ZButton) bindings[17], (ZTextView) bindings[18], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (BlurView) bindings[21]);
        this.titleText = (ZTextView) bindings[22];
        this.orText = (ZTextView) bindings[23];
        this.headerText = (ZTextView) bindings[24];
        this.subheaderText = (ZTextView) bindings[25];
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
