package com.zomato.android.zcommons.baseClasses

import android.content.Intent

/** The result an activity received: the arguments of onActivityResult. */
data class ActivityResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
