/*
 * A phone-number entry screen. It prefills the number, ISD code, intro and button text, and an
 * optional info row from its arguments, then binds the layout to PhoneVerificationViewModel. The
 * view model is built lazily through a factory from those same arguments, so they are read when
 * viewModel is first accessed. View-model events are observed with the view lifecycle owner:
 * update events rebuild the terms text, action events copy an offer code to the clipboard, and
 * navigation events pass a click action to the host SegmentedActivity. The terms checkbox reports
 * back through CheckedChangeDispatcher type 0, and a country-picker result under request 1037 is
 * written into countryCodeData.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.LayoutPhoneVerificationBinding
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.utils.IconUtils
import com.google.android.play.core.assetpacks.h1
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.ViewExtensions
import kotlin.Pair

class PhoneVerificationFragment : LazyStubFragment() {

    /**
     * This is null only when there is no arguments bundle; a bundle without the key gives 3. Both
     * users below also fall back to 3 when it is null.
     */
    val phoneVerificationType: Int? by lazy {
        arguments?.getInt("VERIFICATION_TYPE_KEY", 3)
    }

    override fun getLayoutResourceId(): Int = R.layout.layout_phone_verification

    /**
     * The provider is scoped to this fragment, so later accesses return the same view model
     * instance. The package name becomes "" when the fragment is not attached to an activity.
     */
    val viewModel: PhoneVerificationViewModel by lazy {
        ViewModelProvider(
            this,
            PhoneVerificationViewModel.Factory(
                PhoneVerificationActivity.getRepository((phoneVerificationType
                    ?: 3)),
                arguments?.getString("PHONE_NUMBER_BUNDLE_KEY", ""),
                if (activity != null) requireActivity().applicationContext.packageName else "",
                PhoneVerificationActivity.getVerificationTypeString((phoneVerificationType
                    ?: 3))
            )
        ).get(PhoneVerificationViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 1037 is handled here; any other request or result
        // code goes to the superclass.
        if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            // getInt returns a non-null Int, so "91" is used only when data or its extras are
            // null. For example, an ISD code of 44 becomes "+44".
            val isdCode = "+" + (data?.extras?.getInt("country_isd_code") ?: "91")
            val countryId = data?.extras?.getInt("country_id") ?: 1
            // The pair is (country id, "+code"), for example (1, "+91") in the fallback case.
            viewModel.countryCodeData.value = Pair(countryId, isdCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The binding is cast as nullable, so every binding access below is null-safe and is
        // skipped if the binding is missing.
        val binding = viewBinding as LayoutPhoneVerificationBinding?
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        // Both values default to "" and are passed through orEmpty, so they are never null.
        val number = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY", "").orEmpty()
        val isdNumber = arguments?.getString("PHONE_NUMBER_ISD_BUNDLE_KEY", "").orEmpty()

        val numberEditText = binding?.phoneNumberEditText
        // The ISD code is filled in only when a phone number was also supplied.
        if (!TextUtils.isEmpty(number)) {
            numberEditText?.setText(number)
            // Selecting from 0 to number.length highlights the whole prefilled number, so typing
            // replaces it.
            numberEditText?.editTextHolder?.editText?.setSelection(0, number.length)
            val isdNumberEditText = binding?.countryCodeEditText
            if (!TextUtils.isEmpty(isdNumber) && isdNumberEditText != null) {
                isdNumberEditText.setText(isdNumber)
            }
        }

        var updateText = ""
        var buttonText = ""
        // Unlike phoneVerificationType, this has no key default: a missing key gives 0. Any type
        // other than 1 or 2 leaves both the intro text and the button text empty.
        val numberVerificationType =
            arguments?.getInt("VERIFICATION_TYPE_KEY") ?: 3
        if (numberVerificationType == 1) {
            updateText = ResourceUtils.getString(R.string.phone_verification_intro_msg)
            buttonText = ResourceUtils.getString(R.string.ui_kit_continue)
        } else if (numberVerificationType == 2) {
            updateText = ResourceUtils.getString(R.string.phone_verification_intro_msg_2)
            buttonText = ResourceUtils.getString(R.string.send_otp)
        }
        binding?.introText?.text = updateText
        binding?.actionButton?.setButtonPrimaryText(buttonText)
        binding?.termsText?.let {
            setTermsText(
                it,
                ResourceUtils.getColor(R.color.sushi_red_500),
                ResourceUtils.getString(R.string.faw_linking_terms),
                FontWrapper.Fonts.Semibold
            )
        }

        val infoText = arguments?.getSerializable("PHONE_VERIFICATION_INFO_TEXTDATA") as? TextData
        val infoIcon = arguments?.getSerializable("PHONE_VERIFICATION_INFO_ICON") as? IconData
        // The info row is shown only when both the text and the icon are present; otherwise the
        // container keeps its layout visibility.
        if (infoText != null && infoIcon != null) {
            binding?.infoContainer?.visibility = View.VISIBLE
            binding?.infoTextView?.let {
                ViewExtensions.setTextData(
                    it,
                    ZTextData.Companion.create(
                        11,
                        infoText
                    )
                )
            }
            IconUtils.setIconData(
                binding?.infoIconView,
                infoIcon)
        }

        // Observed with the view lifecycle owner, so delivery follows this view rather than the
        // activity. Each update rebuilds the terms text.
        viewModel.updateEvent.observe(viewLifecycleOwner, Observer {
            binding?.termsText?.let { termsTextView ->
                setTermsText(
                    termsTextView,
                    ResourceUtils.getColor(R.color.sushi_red_500),
                    ResourceUtils.getString(R.string.faw_linking_terms),
                    FontWrapper.Fonts.Semibold
                )
            }
        })

        // Only PVOfferCopyCodeEvent is acted on. The toast appears only if the clipboard service
        // was obtained.
        viewModel.actionEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PVEvents.PVOfferCopyCodeEvent -> {
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    if (clipboard != null) {
                        val clip = ClipData.newPlainText("offer_code", it.code)
                        clipboard.setPrimaryClip(clip)
                        val message = ResourceUtils.getString(R.string.phone_verification_fab_offer_copy_code_toast)
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }

                }
            }
        })

        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PVNavEvents.PVAddressAndCheckoutEvent -> {
                    // The host activity is cast without a check, so this event requires the
                    // fragment to be inside a SegmentedActivity.
                    val segmentedActivity: SegmentedActivity = activity as SegmentedActivity
                    segmentedActivity.onSubmit(it.clickAction)
                }
            }
        })

        binding?.termsCheckBox?.setButtonTintList(ViewUtils.createColorStateList(ResourceUtils.getColor(R.color.sushi_grey_400), ResourceUtils.getColor(R.color.sushi_red_500)))
        // Type 0 makes the dispatcher write termsAccepted on this fragment's view model and then
        // call onTermsCheckChanged.
        binding?.termsCheckBox?.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))

        numberEditText?.requestFocus()

    }

    // Highlights the policy names inside the terms text and makes each open its page.
    private fun setTermsText(termsTextView: TextView, color: Int, termsText: String, font: FontWrapper.Fonts) {
        val termsOfService = ResourceUtils.getString(R.string.about_us_terms_of_use)
        val privacyPolicy = ResourceUtils.getString(R.string.about_us_privacypolicy)
        val contentPolicy = ResourceUtils.getString(R.string.content_policies)
        // Each policy name is located by its first occurrence in termsText. For example, if "Terms
        // of Use" starts at index 11, its spans cover 11 to 23.
        val builder = SpannableStringBuilder(termsText)
        // All three spans hold the activity, cast to FragmentActivity, which they use to start the
        // web view when clicked.
        val privacyPolicySpan = LegalLinkSpan(
            R.string.about_us_privacypolicy,
            color,
            activity as FragmentActivity,
            font,
            ResourceUtils.getString(R.string.order_about_privacy_policy_url)
        )
        val contentPolicySpan = LegalLinkSpan(
            R.string.content_policies,
            color,
            activity as FragmentActivity,
            font,
            ResourceUtils.getString(R.string.order_policy_mobile_url)
        )
        val termsOfServiceSpan = LegalLinkSpan(
            R.string.about_us_terms_of_use,
            color,
            activity as FragmentActivity,
            font,
            ResourceUtils.getString(R.string.order_about_terms_conditions_url)
        )
        try {
            // One ForegroundColorSpan object is reused for all three ranges. Setting the same span
            // again moves it, so it ends up covering only the last range set successfully. The
            // link spans still color all three names through updateDrawState.
            val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_red_500))
            // If a name is missing from termsText, indexOf returns -1 and setSpan throws. Any
            // spans set before that point stay in place.
            builder.setSpan(privacyPolicySpan, termsText.indexOf(privacyPolicy), termsText.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(colorSpan, termsText.indexOf(privacyPolicy), termsText.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(contentPolicySpan, termsText.indexOf(contentPolicy), termsText.indexOf(contentPolicy) + contentPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(colorSpan, termsText.indexOf(contentPolicy), termsText.indexOf(contentPolicy) + contentPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(termsOfServiceSpan, termsText.indexOf(termsOfService), termsText.indexOf(termsOfService) + termsOfService.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(colorSpan, termsText.indexOf(termsOfService), termsText.indexOf(termsOfService) + termsOfService.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            // The exception goes to h1.a0, and the text is still shown with whatever spans were
            // already applied.
            h1.a0(e)
        }
        termsTextView.setText(builder, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object
}
