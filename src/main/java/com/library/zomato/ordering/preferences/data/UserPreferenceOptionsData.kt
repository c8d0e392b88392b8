package com.library.zomato.ordering.preferences.data

import java.io.Serializable

/**
 * The user's food preference options (the onboarding preference sheet). Callers only hold the
 * response [Container] of the preference update and read nothing from it.
 */
class UserPreferenceOptionsData : Serializable {

    /** Response of the preference update call. */
    class Container : Serializable
}
