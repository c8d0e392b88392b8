/*
 * Holds the views of the mobile-number login screen. It looks each one up by id under rootView
 * when it is constructed. The personal-details and link-email sections have their own nested
 * holders, and each searches only within its own sub-layout. The two OTP fields start as null.
 * EmailVerificationClickListener fills them in the first time an email-verification response
 * arrives and replaces the OTP views on each later response.
 */
package com.application.zomato.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZTextInputEditText
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.TextInputFilter
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import eightbitlab.com.blurview.BlurView

class MobileLoginViewHolder(val root: View) : LoginViews(root) {

    val isdEditText : IsdEditText
    val mobileEditText : ZTextInputEditText
    val sendOtpButton : ZButton
    val mobileIconFont : IconFont
    val personalDetails: PersonalDetailsViewHolder
    val linkEmail: LinkEmailViewHolder
    val mainRoot : ConstraintLayout
    val blurView : BlurView
    val backgroundImage : ImageView
    val phoneNumberContainer : LinearLayout
    val orContainer : LinearLayout
    val editTextContainer : LinearLayout
    val secondBlurView: BlurView
    val phoneCodeText: ZTextView

    /**
     * Replaced with a new wrapper on each email-verification response, so it must not be cached by
     * other code across responses.
     */
    var otpViews2: LoginOtpViews? = null
    /**
     * Inflated once from the verification ViewStub; after that, this reference is the only way to
     * reach the container.
     */
    var otpContainer2: View? = null

    /**
     * The properties are assigned here instead of at their declarations, so every val must get a
     * value in this block before the object can be used.
     */
    init {
        isdEditText = rootView.findViewById(R.id.fw_isd_text)
        mobileEditText = rootView.findViewById(R.id.fw_mobile_edit_text)
        mobileIconFont = rootView.findViewById(R.id.mobile_et_icon_font)
        sendOtpButton = rootView.findViewById(R.id.send_otp_button)
        // The nested holder receives only the personal-details sub-layout, so its own lookups
        // cannot match ids elsewhere on the screen.
        personalDetails = PersonalDetailsViewHolder(rootView.findViewById(R.id.personal_details_layout))
        linkEmail = LinkEmailViewHolder(rootView.findViewById(R.id.link_email_layout))
        mainRoot = rootView.findViewById(R.id.main_root)
        blurView = rootView.findViewById(R.id.blur_view)
        secondBlurView = rootView.findViewById(R.id.blur_view1)
        backgroundImage = rootView.findViewById(R.id.bg_image)
        phoneNumberContainer = rootView.findViewById(R.id.phone_number_container)
        val layout : LinearLayout = rootView.findViewById(R.id.login_flow)
        orContainer = rootView.findViewById(R.id.or_container)
        editTextContainer = rootView.findViewById(R.id.ll_edit_text_container)
        phoneCodeText = rootView.findViewById(R.id.tv_phone_code)
    }

    /**
     * Holds the link-account choices: one group for Facebook, one for Google and one for email,
     * each with a layout, logo, name and email text, plus a create-account button. Property
     * initializers run in declaration order, and each one searches within rootView.
     */
    class LinkEmailViewHolder(var rootView: View) {
        val facebookLayout: View = rootView.findViewById(R.id.layout_connect_using_facebook)
        val googleLayout: View = rootView.findViewById(R.id.connect_using_google)
        val emailLayout: View = rootView.findViewById(R.id.connect_using_email)
        val facebookLogo: ZImageView = rootView.findViewById(R.id.facebook_logo)
        val googleLogo: ZImageView = rootView.findViewById(R.id.google_logo)
        val emailLogo: ZImageView = rootView.findViewById(R.id.email_logo)
        val facebookName: ZTextView = rootView.findViewById(R.id.facebook_name)
        val facebookEmail: ZTextView = rootView.findViewById(R.id.facebook_email)
        val googleName: ZTextView = rootView.findViewById(R.id.google_name)
        val googleEmail: ZTextView = rootView.findViewById(R.id.google_email)
        val emailName: ZTextView = rootView.findViewById(R.id.email_name)
        val emailEmail: ZTextView = rootView.findViewById(R.id.email_email)
        val createAccountButton: ZButton = rootView.findViewById(R.id.create_new_account)
        /**
         * The value is copied at construction, so it keeps the original view even if the var
         * rootView is later reassigned.
         */
        val root: View = rootView
    }

    /**
     * Holds the personal-details form that PersonalDetailsSubmitListener reads the name and
     * WhatsApp checkbox from.
     */
    class PersonalDetailsViewHolder(var rootView: View) {
        val root: View
        val submitButton: ZButton
        val nameField: ZTextInputField
        val checkbox: ZCheckBoxType3Snippet
        val closeButton: ZIconFontTextView

        init {
            submitButton = rootView.findViewById(R.id.submit_button)
            nameField = rootView.findViewById(R.id.name)
            checkbox = rootView.findViewById(R.id.image_text_checkbox)
            closeButton = rootView.findViewById(R.id.page_header_close)
            root = rootView
            // The filter is set at construction, so it applies to every name the user types into
            // this field.
            nameField.setInputFilter(TextInputFilter())
        }
    }

}
