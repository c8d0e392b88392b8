package com.zomato.ui.lib.utils

/** A host screen that shows the information strip over its bottom sheet; it tells the strip when the sheet is full width. */
interface InformationStripHost : BottomSheetSizer
