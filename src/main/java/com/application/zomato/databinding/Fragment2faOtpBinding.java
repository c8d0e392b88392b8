package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * Binds fragment_2fa_otp, the page where the second-factor code is typed: the toolbar, the title,
 * the code field, the resend timer and link, the submit button, the inline progress bar and the
 * full-page progress view. No variables, so the only dirty bit is 1.
 */
public final class Fragment2faOtpBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 9 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    public final Toolbar toolbar;
    public final ZTextView titleText;
    public final ZTextInputField otpInput;
    public final ZTextView timerText;
    public final ZTextView resendText;
    public final ZButton submitButton;
    public final ProgressBar progressBar;
    public final FrameLayout progressView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.title_text, 2);
        sViewIds.put(R.id.otp_input, 3);
        sViewIds.put(R.id.timer_text, 4);
        sViewIds.put(R.id.resend_text, 5);
        sViewIds.put(R.id.submit_button, 6);
        sViewIds.put(R.id.progress_bar, 7);
        sViewIds.put(R.id.progress_view, 8);
    }

    public Fragment2faOtpBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private Fragment2faOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.titleText = (ZTextView) bindings[2];
        this.otpInput = (ZTextInputField) bindings[3];
        this.timerText = (ZTextView) bindings[4];
        this.resendText = (ZTextView) bindings[5];
        this.submitButton = (ZButton) bindings[6];
        this.progressBar = (ProgressBar) bindings[7];
        this.progressView = (FrameLayout) bindings[8];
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
