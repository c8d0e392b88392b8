package com.zomato.ui.lib.utils

/** A host screen that shows the cart strip over its bottom sheet; it tells the strip when the sheet is full width. */
interface CartDataHost : BottomSheetSizer
