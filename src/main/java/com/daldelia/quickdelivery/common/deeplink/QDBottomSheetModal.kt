package com.daldelia.quickdelivery.common.deeplink

import com.calvizo.calvizoCommonsKit.models.base.QDBaseModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A screen shown as a bottom sheet; navigating to it shows the sheet this model builds.
 */
interface QDBottomSheetModal : QDBaseModel {
    fun getBottomSheetDialogFragment(): BottomSheetDialogFragment?
}
