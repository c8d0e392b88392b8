package com.library.zomato.ordering.preferences.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * A see-through host for the food preference sheet, opened once from home. The sheet finishes this
 * activity when it is dismissed.
 */
class UserPreferenceBottomSheetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the sheet itself.
        if (savedInstanceState == null) {
            UserPreferenceBottomSheetFragment().show(supportFragmentManager, "UserPreferenceBottomSheetFragment")
        }
    }
}
