package com.zomato.edition.misc.helpers

/** What a phone verification of the edition flow was started from. */
enum class EditionVerificationType {
    /** A form asked for the phone number it holds to be verified. */
    FORM
}
