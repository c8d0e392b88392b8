package com.library.zomato.ordering.utils

import android.view.View

/** Reads the view out as the toolbar's back button to accessibility services. */
fun View.setBackButtonDescription() = OrderingMiscUtils.setBackButtonDescription(this)
