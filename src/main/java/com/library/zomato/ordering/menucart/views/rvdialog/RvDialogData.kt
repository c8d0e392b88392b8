package com.library.zomato.ordering.menucart.views.rvdialog

import com.library.zomato.ordering.data.GenericPopupData

/** What an [RvDialogFragment] shows: a popup's title, rows and button. */
class RvDialogData(val popupData: GenericPopupData?)
