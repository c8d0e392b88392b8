package com.application.zomato.user.tours

import android.text.TextUtils
import android.view.View
import android.view.Window
import com.application.zomato.R
import com.application.zomato.data.UserProfileTour
import com.application.zomato.user.EditProfileActivity
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.android.tour.TourManager
import com.zomato.ui.android.tour.models.TourConfig

object UserProfileTourService {

    private var window: Window? = null
    private var tourManager: TourManager? = null

    fun initialize(activity: EditProfileActivity?, view: View, window: Window?, tourData: UserProfileTour) {
        // Built only once and reused by later calls until the tour is dismissed.
        val isNewManager = tourManager == null
        if (tourManager == null) {
            tourManager = TourManager()
            tourManager!!.setup(activity, TourConfig(false))
            // On dismiss, the tour is cleared, the tour request is sent with its result ignored,
            // and the manager is reset so the next call builds a new one.
            tourManager!!.setOnDismissListener {
                tourManager?.clear()
                CrystalUtils.createRetrofitService(TourApiService::class.java).tourRequest().enqueue(NoOpTourCallback())
                tourManager = null
                this.window = null
            }
        }

        // The window is stored here and released below if this call's tour does not start.
        this.window = window
        // The tour starts only when both title and subtitle are non-empty. Otherwise a manager
        // built by this call is released without being started.
        if (!TextUtils.isEmpty(tourData.title) && !TextUtils.isEmpty(tourData.subtitle)) {
            tourManager?.window = this.window
            tourManager?.let {
                TourManager.addTourItem(
                    it,
                    view,
                    tourData.title!!,
                    tourData.subtitle!!
                )
            }
            tourManager?.buttonTextRes = R.string.ok
            tourManager?.start()
        } else if (isNewManager) {
            tourManager = null
            this.window = null
        }
    }
}
