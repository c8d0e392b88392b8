/*
 * Holds string keys and source labels for the home guided tour as instance fields, plus a
 * class-wide flag telling whether the tour is enabled.
 */
package com.application.zomato.tabbed.home

import com.zomato.commons.helpers.SharedPrefsHelper

class HomeTourConstants {
    @JvmField val tourDidEnd:String = "tour_did_end"
    @JvmField val tourSkipButtonTapped:String = "tour_skip_button_tapped"
    @JvmField val tourBackgroundTapped:String = "tour_background_tapped"
    @JvmField val tourNextButtonTapped:String = "tour_next_button_tapped"
    @JvmField val passiveSource:String = "passive"
    @JvmField val buttonTapSource:String = "button_tap"
    @JvmField val tourHomePage:String = "tour_home_page"
    @JvmField val pageOrderKey:String = "PAGE_ORDER"

    companion object {
        /**
         * Read from shared preferences once when the companion is initialized, defaulting to
         * false; later preference writes are not seen unless this field is reassigned.
         */
        @JvmField var isGuidedTourEnabled:Boolean = SharedPrefsHelper.getBoolean("guided_tour", false)
    }
}
