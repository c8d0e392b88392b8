package com.zomato.library.editiontsp.misc.models

/**
 * The outcome of checking a form before it is posted: the filled values ([formData]) when every field is
 * valid, else the [position] of the first invalid row and the [message] to show there.
 */
data class FormValidationData(
    var formData: HashMap<String, Any>? = null,
    var position: Int? = null,
    var message: String? = null
) {
    /** The filled values, under the name the form screens post them by; the same as [formData]. */
    val postData: HashMap<String, Any>?
        get() = formData

    /** The position of the first invalid row; the same as [position]. */
    val invalidPosition: Int?
        get() = position

    /** Whether every field was valid, so the values were posted. */
    val success: Boolean
        get() = formData != null && position == null
}
