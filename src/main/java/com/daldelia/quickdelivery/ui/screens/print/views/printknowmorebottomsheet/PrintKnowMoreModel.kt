package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.os.Bundle
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import java.io.Serializable

data class PrintKnowMoreModel(
    val data: BottomSheetKnowMoreData?
) : Serializable, QDBottomSheetModal {
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {
        val bundle = Bundle()
        // Data reaches the fragment only through this field; the attached bundle is empty.
        val bottomSheetDialogFragment = PrintKnowMoreBottomSheetFragment().apply {
            knowMoreData = data
            arguments = bundle
        }
        return bottomSheetDialogFragment
    }
}
