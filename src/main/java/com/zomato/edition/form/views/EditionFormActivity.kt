/*
 * Hosts one edition form page and carries its callbacks back to the caller. onCreate picks the
 * page from the form_type extra and sets formBundle, which starts as the intent extras and
 * survives recreation through onSaveInstanceState; fragments read it through getFormBundle. A
 * successful submission or a verified phone closes the page with RESULT_OK, while a failed
 * submission only shows a toast. Phone verification goes through the shared action handler under
 * REQUEST_PHONE_VERIFICATION, and its answer arrives in onActivityResult.
 */
package com.zomato.edition.form.views

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.interfaces.EditionFormInteractionListener
import com.zomato.edition.form.interfaces.EditionFormStateHolder
import com.zomato.edition.form.interfaces.FormInteractionListener
import com.zomato.edition.form.schedule.views.EditionScheduleFormFragment
import com.zomato.edition.misc.helpers.EditionVerificationType
import com.zomato.edition.options.EditionKYCOptionsFragment
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Hosts an edition form page, picked by the "form_type" extra: "schedule" opens the schedule form,
 * "kyc" the KYC options (for the "kyc_type" extra), "basic" the basic form, and "additional" or anything else the
 * server-defined form of that type. The extras are the form's starting state ([getFormBundle]); a
 * submitted form closes the page with RESULT_OK, and a phone verification a form asks for opens
 * over it.
 */
class EditionFormActivity :
    BaseActivity(),
    EditionInteractionListener,
    EditionFormInteractionListener,
    EditionFormStateHolder,
    FormInteractionListener {

    companion object {
        const val FORM_TYPE_KEY = "form_type"
        const val KYC_TYPE_KEY = "kyc_type"
        private const val FORM_STATE_KEY = "edition_form_state"
        /**
         * Request code that ties the phone verification screen's answer back to onActivityResult;
         * only this code with RESULT_OK closes the page.
         */
        private const val REQUEST_PHONE_VERIFICATION = 9781
        private const val VERIFICATION_SOURCE_FORM = 5
    }

    var toolbar: EditionToolbar? = null

    /**
     * Form state shared with the form fragments; null when the intent had no extras and nothing
     * was saved.
     */
    private var formBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(object : EditionToolbar.Interaction {
            override fun onBack() {
                onBackPressed()
            }
        })
        // Saved state wins over the intent, so values gathered before recreation are not replaced
        // by the launch extras.
        formBundle = savedInstanceState?.getBundle(FORM_STATE_KEY) ?: intent.extras
        // After recreation the fragment manager restores the form fragment itself; adding one here
        // too would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, createFormFragment(), "EditionForm")
                .commit()
        }
    }

    private fun createFormFragment(): Fragment {
        // A missing extra opens the basic form, and any value the when below does not name opens
        // the additional form.
        val formType = intent.getStringExtra(FORM_TYPE_KEY) ?: "basic"
        val fragment = when (formType) {
            "schedule" -> EditionScheduleFormFragment()
            "kyc" -> EditionKYCOptionsFragment()
            "basic" -> com.zomato.edition.form.basic.views.EditionBasicFormFragment()
            else -> EditionFormAdditionalFragment()
        }
        // The kyc type is passed to every page and may be null, e.g. form_type "schedule" with no
        // kyc_type gives arguments form_type=schedule and kyc_type=null.
        fragment.arguments = Bundle().apply {
            putString(FORM_TYPE_KEY, formType)
            putString(KYC_TYPE_KEY, intent.getStringExtra(KYC_TYPE_KEY))
        }
        return fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when formBundle is null, so restoreFormState then keeps the bundle it
        // already holds.
        formBundle?.let { outState.putBundle(FORM_STATE_KEY, it) }
    }

    override fun getFormBundle(): Bundle? = formBundle

    override fun restoreFormState(savedInstanceState: Bundle) {
        formBundle = savedInstanceState.getBundle(FORM_STATE_KEY) ?: formBundle
    }

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?) {
        actionItemData ?: return
        FeedActionHelper.phoneVerificationListener?.handleClickAction(this, actionItemData, true)
    }

    override fun onFeedbackFormSuccess(formType: String) {
        // The form type in the result tells the caller which form finished.
        setResult(RESULT_OK, Intent().putExtra(FORM_TYPE_KEY, formType))
        finish()
    }

    override fun onFeedbackFormError(formType: String, errorCode: Int, message: String?) {
        // No toast is shown once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // A null or empty server message falls back to the generic error text.
        val text = message?.takeIf { it.isNotEmpty() } ?: getString(R.string.something_went_wrong_generic)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /** The form page shows its footer itself; the generic page has no strip of its own for it. */
    override fun onFeedbackFormFooterRendered(formType: String?, footerData: Any) {}

    override fun startPhoneVerification(type: EditionVerificationType, model: EditionPhoneVerificationModel) {
        if (isFinishing || isDestroyed) return
        val orn = model.otpReferenceNumber
        // Without an OTP reference number nothing is launched; the user sees the error text for
        // that code instead.
        if (orn == null) {
            Toast.makeText(this, EditionErrorCodes.getErrorMessage(EditionErrorCodes.CUSTARD), Toast.LENGTH_SHORT).show()
            return
        }
        // Missing fields go out as empty strings or zero; a country id that is not a number, such
        // as "IN", becomes 0, while "91" becomes 91.
        FeedActionHelper.actionHandler?.openPhoneVerification(
            this,
            REQUEST_PHONE_VERIFICATION,
            model.phoneNumber.orEmpty(),
            model.requestID ?: 0,
            model.countryID?.toIntOrNull() ?: 0,
            model.countryISDCode.orEmpty(),
            VERIFICATION_SOURCE_FORM,
            orn,
            model.titleData?.text,
            model.pageTitle?.text,
            null
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A verified phone completes the form that asked for it.
        if (requestCode == REQUEST_PHONE_VERIFICATION && resultCode == RESULT_OK) {
            // The verification's result intent goes to the caller unchanged; any other result code
            // leaves the form open.
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
