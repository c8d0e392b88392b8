package com.zomato.ui.atomiclib.utils

/** Gravity for this server alignment ("left", "center", "right"); start when unknown. */
fun String.getTextGravity(): Int = ViewUtils2.getTextGravity(this)
