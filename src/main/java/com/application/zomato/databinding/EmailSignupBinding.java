package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * The email page: a title, one input and a submit button. The email login reads the input as
 * emailInput and the button as continueButton; the sign-up name entry reads the same two views as
 * inputField and submitButton.
 */
public abstract class EmailSignupBinding extends ViewDataBinding {
    public final ZIconFontTextView backButton;
    public final ZTextView titleText;
    public final ZTextView subtitle;
    public final ZTextInputField emailInput;
    public final View hiddenView;
    public final LinearLayout socialLoginGroup;
    public final View orDivider;
    public final ZButton continueButton;
    public final ZTextInputField inputField;
    public final ZButton submitButton;

    protected EmailSignupBinding(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView backButton, ZTextView titleText, ZTextView subtitle, ZTextInputField emailInput, View hiddenView, LinearLayout socialLoginGroup, View orDivider, ZButton continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.emailInput = emailInput;
        this.hiddenView = hiddenView;
        this.socialLoginGroup = socialLoginGroup;
        this.orDivider = orDivider;
        this.continueButton = continueButton;
        this.inputField = emailInput;
        this.submitButton = continueButton;
    }
}
