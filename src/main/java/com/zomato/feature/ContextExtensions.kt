package com.zomato.feature

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences in which locally set feature values are kept; a stored key overrides remote
 * config and the declared default.
 */
fun Context.getTypedSharedPrefs(): SharedPreferences =
    getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
