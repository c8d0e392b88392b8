package com.zomato.ui.atomiclib.utils

/** Gravity for this server alignment ("left", "center", "right"); start when unknown. */
fun String.getTextGravity(): Int = ViewUtils2.getTextGravity(this)

/** Gravity for this view text alignment (View.TEXT_ALIGNMENT_*); centre when none is set. */
fun Int.getTextGravity(): Int = ViewUtils2.getTextGravity(this)
