package com.application.zomato.user

import android.view.View
import com.application.zomato.newRestaurant.obp.ObpClickListener

/** The retry taps of the edit profile page: they load the profile again unless it is loaded or loading. */
class EditProfileClickHandler(val repository: EditProfileRepository) {

    /** The listener for the page's retry button. */
    val retryClickListener: View.OnClickListener
        get() = ObpClickListener(this, 3)
}
