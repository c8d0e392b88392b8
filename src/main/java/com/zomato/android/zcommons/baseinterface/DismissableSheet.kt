package com.zomato.android.zcommons.baseinterface

/** A sheet that can be told to close. */
interface DismissableSheet {
    fun dismissSheet()
}
