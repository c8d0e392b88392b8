package com.daldelia.quickdelivery.ui.screens.searchListing.utils

import com.google.gson.reflect.TypeToken

/**
 * The type stored preference values are read as: any JSON value (object, list, number, text).
 */
class PreferenceTypeToken : TypeToken<Any>()
