package com.zomato.ui.android.activities.personaldetails

/** The screen a [BasePersonalDetailsPresenter] drives. */
interface PersonalDetailsView {
    /** Shows [personalDetails] in the screen's fields. */
    fun showDetails(personalDetails: PersonalDetails)
}
