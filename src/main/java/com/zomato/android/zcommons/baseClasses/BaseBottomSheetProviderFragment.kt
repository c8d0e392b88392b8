package com.zomato.android.zcommons.baseClasses

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom-sheet fragments.
 */
open class BaseBottomSheetProviderFragment : BottomSheetDialogFragment()
