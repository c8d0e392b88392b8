package com.zomato.library.editiontsp.misc

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.ui.android.overlay.NitroOverlay

/** The edition page helpers under the names some observers use; each passes on to [EditionTSPUtils]. */
object EditionTSPHandler {

    fun handleActionItem(activity: FragmentActivity?, action: EditionActionItemData?) =
        EditionTSPUtils.handleEditionAction(activity, action)

    /** Shows [data] on the page's full-size [overlay]; null hides it. */
    fun bindOverlay(overlay: NitroOverlay<NitroOverlayData>?, data: NitroOverlayData?) =
        EditionTSPUtils.showOverlayFullSize(overlay, data)
}
