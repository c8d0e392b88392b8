package com.zomato.ui.lib.data.bottomsheet

/** Marks a page that opens its actions in bottom sheets. */
interface BottomSheetProvider
