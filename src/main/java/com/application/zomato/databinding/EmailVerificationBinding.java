/*
 * Keeps the email verification page's views as final fields fixed when a subclass constructs it.
 * No model or variable lives here, so the message, the timer text and the button clicks are all
 * set by the code holding the binding.
 */
package com.application.zomato.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The email verification page: the message, the verify and resend buttons and the resend timer.
 */
public abstract class EmailVerificationBinding extends ViewDataBinding {
    public final ZIconFontTextView backButton;
    public final ZTextView verifyMessage;
    public final ZButton changeEmailButton;
    public final ZButton verifyButton;
    public final ZTextView resendTimer;
    public final ZButton resendButton;

    /**
     * The three ZButton parameters share a type, so their order alone decides which field each
     * lands in; localFieldCount passes unchanged to ViewDataBinding.
     */
    protected EmailVerificationBinding(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView backButton, ZTextView verifyMessage, ZButton changeEmailButton, ZButton verifyButton, ZTextView resendTimer, ZButton resendButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.verifyMessage = verifyMessage;
        this.changeEmailButton = changeEmailButton;
        this.verifyButton = verifyButton;
        this.resendTimer = resendTimer;
        this.resendButton = resendButton;
    }
}
