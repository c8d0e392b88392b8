package com.zomato.ui.atomiclib.utils

/** The view helpers of the design system, under the name most screens use; see ViewUtilsCommon. */
object ViewUtils2 : ViewUtilsCommon()
