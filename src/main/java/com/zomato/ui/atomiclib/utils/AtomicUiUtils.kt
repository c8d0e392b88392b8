package com.zomato.ui.atomiclib.utils

/** The view helpers of the design system, under another name some screens use; see ViewUtilsCommon. */
object AtomicUiUtils : ViewUtilsCommon()
