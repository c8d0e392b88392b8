package com.application.zomato.user.tours

import android.view.View
import android.view.Window
import com.application.zomato.data.UserProfileTour
import com.application.zomato.user.EditProfileActivity

/**
 * Starts the profile tour on the edit-profile screen, pointing at [view]; the tour itself is run
 * by [UserProfileTourService].
 */
object UserProfileTourManager {
    fun startTour(activity: EditProfileActivity?, view: View, window: Window?, tourData: UserProfileTour) {
        UserProfileTourService.initialize(activity, view, window, tourData)
    }
}
