package com.zomato.ui.atomiclib.utils

/** The view helpers of the design system; see ViewUtilsCommon. */
object ViewUtils : ViewUtilsCommon()
