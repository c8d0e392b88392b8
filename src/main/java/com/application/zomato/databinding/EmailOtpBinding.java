/*
 * Carries the views of the email code page as final fields set once by a subclass's constructor.
 * It declares no variable or model, so whatever these views show comes from the code holding the
 * binding.
 */
package com.application.zomato.databinding;

import android.view.View;
import com.application.zomato.views.customViews.CustomOtpEditText;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The email code page: the message, the code entry, the resend and verify buttons.
 */
public abstract class EmailOtpBinding extends ViewDataBinding {
    public final ZButton editEmailButton;
    public final ZTextView otpMessage;
    public final CustomOtpEditText otpView;
    public final ZTextView disclaimerText;
    public final ZButton resendButton;
    public final ZButton verifyButton;
    public final ZButton continueButton;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; the four ZButton parameters share one
     * type, so swapping two in a call compiles yet puts the wrong button in a field.
     */
    protected EmailOtpBinding(Object bindingComponent, View root, int localFieldCount, ZButton editEmailButton, ZTextView otpMessage, CustomOtpEditText otpView, ZTextView disclaimerText, ZButton resendButton, ZButton verifyButton, ZButton continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.editEmailButton = editEmailButton;
        this.otpMessage = otpMessage;
        this.otpView = otpView;
        this.disclaimerText = disclaimerText;
        this.resendButton = resendButton;
        this.verifyButton = verifyButton;
        this.continueButton = continueButton;
    }
}
