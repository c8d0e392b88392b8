package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What a [GenericBottomSheet] shows: its list rows, its two bottom buttons and its bottom text.
 */
interface GenericBottomSheetViewModel {
    val pageContent: LiveData<List<UniversalRvData>>
    val bottomButtonLD: LiveData<ButtonData?>
    val bottomButton2LD: LiveData<ButtonData?>
    val bottomTextLD: LiveData<ZTextData?>

    /** True once a first bottom button with text has been set. */
    val bottomButtonExists: Boolean

    /** True once a second bottom button with text has been set. */
    val bottomButton2Exists: Boolean

    /** Shows the sheet's own items, or fetches them from its api url when it has none. */
    fun loadBottomSheetContent()
}
