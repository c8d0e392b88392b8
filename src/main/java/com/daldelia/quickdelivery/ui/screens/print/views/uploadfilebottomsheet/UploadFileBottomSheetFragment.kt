package com.daldelia.quickdelivery.ui.screens.print.views.uploadfilebottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The print flow's sheet for picking the document to upload; its close control dismisses it.
 */
class UploadFileBottomSheetFragment : BottomSheetDialogFragment()
