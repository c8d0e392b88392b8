package com.zomato.ui.android.activities.personaldetails

import java.io.Serializable

/** The details a user gives on the personal details screen. */
class PersonalDetails : Serializable {
    @JvmField var name: String? = null
    @JvmField var phone: String? = null
    @JvmField var email: String? = null
    @JvmField var countryId: Int = 0
    @JvmField var countryIsdCode: Int = 0
}
