/*
 * Holds the views of the contact update page as final fields, filled once by the protected
 * constructor that a generated subclass calls. The subclass supplies each view and the local field
 * count; the count goes straight to ViewDataBinding, and each view is stored in the field that
 * matches its parameter.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

/**
 * The contact update page: the toolbar, the title, the email field or the phone row with its code
 * and number, the submit button and the loader. inputField is the email field, which gets the
 * keyboard when the page opens.
 */
public abstract class UpdateContact2FABinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ZTextView titleText;
    public final ZTextInputField emailLayout;
    public final ZTextView phoneLabel;
    public final LinearLayout phoneLayout;
    public final IsdEditText isdEditText;
    public final ZEditTextFinal countryCodeEditText;
    public final ZTextInputField phoneEditText;
    public final ZTextInputField mobileNumber;
    public final ZButton submitButton;
    public final FrameLayout btnProgressContainer;
    public final ProgressBar loader;
    /**
     * Has no constructor argument of its own: it gets the same object as emailLayout, so both
     * fields always refer to one view, null included.
     */
    public final ZTextInputField inputField;

    /**
     * emailLayout, phoneEditText and mobileNumber share the type ZTextInputField, so swapping
     * their arguments still compiles but stores the wrong view; callers must keep this exact
     * order.
     */
    protected UpdateContact2FABinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, ZTextView titleText, ZTextInputField emailLayout, ZTextView phoneLabel, LinearLayout phoneLayout, IsdEditText isdEditText, ZEditTextFinal countryCodeEditText, ZTextInputField phoneEditText, ZTextInputField mobileNumber, ZButton submitButton, FrameLayout btnProgressContainer, ProgressBar loader) {
        // localFieldCount sizes the base class's slots for observed objects; a subclass that
        // observes nothing passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.emailLayout = emailLayout;
        this.phoneLabel = phoneLabel;
        this.phoneLayout = phoneLayout;
        this.isdEditText = isdEditText;
        this.countryCodeEditText = countryCodeEditText;
        this.phoneEditText = phoneEditText;
        this.mobileNumber = mobileNumber;
        this.submitButton = submitButton;
        this.btnProgressContainer = btnProgressContainer;
        this.loader = loader;
        this.inputField = emailLayout;
    }
}
