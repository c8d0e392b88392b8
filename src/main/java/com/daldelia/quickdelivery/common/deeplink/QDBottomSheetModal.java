package com.daldelia.quickdelivery.common.deeplink;

import com.calvizo.calvizoCommonsKit.models.base.QDBaseModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A screen shown as a bottom sheet; navigating to it shows the sheet this model builds. Declared
 * in Java so callers read the sheet as the property bottomSheetDialogFragment.
 */
public interface QDBottomSheetModal extends QDBaseModel {
    BottomSheetDialogFragment getBottomSheetDialogFragment();
}
