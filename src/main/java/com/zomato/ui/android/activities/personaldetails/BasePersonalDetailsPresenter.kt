package com.zomato.ui.android.activities.personaldetails

import android.os.Bundle

/**
 * Reads the starting details from the screen's arguments and handles the entered details; each
 * flow decides whether they are saved locally or submitted.
 */
abstract class BasePersonalDetailsPresenter(@JvmField protected val view: PersonalDetailsView) {

    abstract fun parseDetails(bundle: Bundle?): PersonalDetails

    abstract fun saveDetails(personalDetails: PersonalDetails, first: String?, second: String?)

    abstract fun submitDetails(personalDetails: PersonalDetails, first: String?, second: String?)
}
