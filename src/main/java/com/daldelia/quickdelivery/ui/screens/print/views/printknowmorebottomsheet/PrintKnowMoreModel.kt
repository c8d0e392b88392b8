/*
 * Wraps optional know-more data as a QDBottomSheetModal whose getBottomSheetDialogFragment builds
 * a new PrintKnowMoreBottomSheetFragment carrying that data in its arguments.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.os.Bundle
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import java.io.Serializable

data class PrintKnowMoreModel(
    val data: BottomSheetKnowMoreData?
) : Serializable, QDBottomSheetModal {
    /**
     * Each call returns a new fragment; when data is null it is still put under the key, and the
     * sheet then shows no title, no image and no points.
     */
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {
        val bundle = Bundle()
        // Data reaches the fragment through its arguments, so a sheet rebuilt from them shows it too.
        bundle.putSerializable(PrintKnowMoreBottomSheetFragment.KNOW_MORE_DATA, data)
        val bottomSheetDialogFragment = PrintKnowMoreBottomSheetFragment().apply {
            arguments = bundle
        }
        return bottomSheetDialogFragment
    }
}
