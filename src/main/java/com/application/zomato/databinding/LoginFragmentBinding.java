/*
 * Holds references to the views of the phone login page. A subclass passes every view into one
 * constructor. The four keyboard sections go up to LoginBinding, and the rest are stored as final
 * fields here. Two fields are second names for views that already have a field. The four header
 * and title text fields are not final and are not set by the constructor.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import eightbitlab.com.blurview.BlurView;

/**
 * The views of the phone login page that LoginFragment fills in. The sections that the keyboard
 * listeners measure and move are in LoginBinding.
 */
public abstract class LoginFragmentBinding extends LoginBinding {
    public final FrameLayout mainRoot;
    public final ImageView bgImage;
    public final ZRoundedImageView headingImage;
    public final ZTextView headingText;
    public final BlurView blurViewSkip;
    public final ZTextView skipText;
    public final BlurView blurViewLang;
    public final ZButton changeLang;
    /** The language button (the same view as changeLang). */
    public final ZButton languageButton;
    public final IsdEditText fwIsdText;
    public final ZTextView countryCode;
    public final LinearLayout llEditTextContainer;
    public final ZEditTextFinal phoneInputEditText;
    /** The phone number field (the same view as phoneInputEditText). */
    public final ZEditTextFinal phoneNumberInput;
    public final ZButton continueText;
    public final ZButton changeButton;
    public final ZButton signUpText;
    public final ZTextView textMainTermsContainer;
    public final LinearLayout otherOptionsContainer;
    public final BlurView blurView;
    /** The page title ("Login or sign up"), the "or" between the login options, and the header's two lines. */
    public ZTextView titleText;
    /**
     * Like titleText, this field and the next two are never set by the constructor, so each stays
     * null until something assigns it after construction.
     */
    public ZTextView orText;
    public ZTextView headerText;
    public ZTextView subheaderText;

    /**
     * The arguments interleave the keyboard sections with the other views. Only headerContainer,
     * bodyContainer, inputContainer and loginOptionsContainer go to the super constructor, which
     * is why they have no field in this class. localFieldCount is passed through unchanged.
     */
    protected LoginFragmentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout mainRoot, ImageView bgImage, LinearLayout headerContainer, ZRoundedImageView headingImage, ZTextView headingText, BlurView blurViewSkip, ZTextView skipText, BlurView blurViewLang, ZButton changeLang, LinearLayout bodyContainer, LinearLayout inputContainer, IsdEditText fwIsdText, ZTextView countryCode, LinearLayout llEditTextContainer, ZEditTextFinal phoneInputEditText, ZButton continueText, ZButton changeButton, ZButton signUpText, ZTextView textMainTermsContainer, LinearLayout loginOptionsContainer, LinearLayout otherOptionsContainer, BlurView blurView) {
        // Java requires this call first, so the four sections are set on LoginBinding before any
        // field here is assigned.
        super(bindingComponent, root, localFieldCount, headerContainer, bodyContainer, inputContainer, loginOptionsContainer);
        this.mainRoot = mainRoot;
        this.bgImage = bgImage;
        this.headingImage = headingImage;
        this.headingText = headingText;
        this.blurViewSkip = blurViewSkip;
        this.skipText = skipText;
        this.blurViewLang = blurViewLang;
        this.changeLang = changeLang;
        // Gets the same reference as changeLang, so a change made through either name shows on the
        // one button.
        this.languageButton = changeLang;
        this.fwIsdText = fwIsdText;
        this.countryCode = countryCode;
        this.llEditTextContainer = llEditTextContainer;
        this.phoneInputEditText = phoneInputEditText;
        // Gets the same reference as phoneInputEditText, so text read through either name comes
        // from the same field.
        this.phoneNumberInput = phoneInputEditText;
        this.continueText = continueText;
        this.changeButton = changeButton;
        this.signUpText = signUpText;
        this.textMainTermsContainer = textMainTermsContainer;
        this.otherOptionsContainer = otherOptionsContainer;
        this.blurView = blurView;
    }
}
