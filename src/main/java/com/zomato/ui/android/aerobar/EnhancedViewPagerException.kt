package com.zomato.ui.android.aerobar

/** Reports a page of the aerobar pager that could not be selected, with the pager's size. */
class EnhancedViewPagerException(message: String?) : Exception(message)
