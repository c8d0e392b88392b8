package com.zomato.loginkit.common

import com.zomato.commons.helpers.ResourceHelper

/** Reads the login kit's texts from the app's resources. */
object LoginKitResourceUtils {
    @JvmStatic
    fun getString(id: Int): String = ResourceHelper.getString(id)
}
