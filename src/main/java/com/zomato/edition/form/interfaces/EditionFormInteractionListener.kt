package com.zomato.edition.form.interfaces

import com.zomato.edition.misc.helpers.EditionVerificationType
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel

/**
 * The activity hosting an edition form page: it hears how the form's submission ended, gets the
 * form's footer once the page has it, and runs the phone verification a form asks for.
 */
interface EditionFormInteractionListener {

    /** The form of type [formType] failed to submit; [errorCode] says why, [message] is the server's text if any. */
    fun onFeedbackFormError(formType: String, errorCode: Int, message: String?)

    /** The form of type [formType] was submitted. */
    fun onFeedbackFormSuccess(formType: String)

    /** The form of type [formType] has its footer, which the host shows under the page. */
    fun onFeedbackFormFooterRendered(formType: String?, footerData: Any)

    /** Opens the phone verification of [model], started from a [type] step. */
    fun startPhoneVerification(type: EditionVerificationType, model: EditionPhoneVerificationModel)
}
