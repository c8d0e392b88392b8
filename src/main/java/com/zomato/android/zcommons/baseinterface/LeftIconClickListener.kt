package com.zomato.android.zcommons.baseinterface

import android.app.Activity
import android.view.View

/** The tap on a toolbar's left (back) icon: goes back in [activity]. */
class LeftIconClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
