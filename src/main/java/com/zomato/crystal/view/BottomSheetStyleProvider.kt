/*
 * Styles each position of the bottom sheet's list for ScrollHelper, and binds audio LiveData to
 * views. Every per-position lookup takes the rvAdapter item at that position through
 * ListUtils.getSafely. It then casts the item to a styling interface (ActionProvider,
 * RadiusProvider or HighlightProvider) and yields null when the item doesn't implement it. The
 * observe methods attach callbacks to the fragment's recording and player view models.
 */
package com.zomato.crystal.view

import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.views.genericbottomsheet.BottomSheetCallbackObserver
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserverBinder
import java.lang.ref.WeakReference

class BottomSheetStyleProvider(
    private val fragment: CrystalBottomSheetFragmentV2,
) : ScrollHelper.StyleProvider,
    LiveDataObserverBinder {
    override fun getSnippetData(position: Int): SnippetDataBinder? = null

    /**
     * Takes the item's bgColor when it resolves through the context. Otherwise the last position
     * (itemCount - 1, for example position 4 of 5 items) returns whatever getBottomSheetPeekHeight
     * gives, and every other position returns sushi_white. A bgColor that can't be resolved
     * because context is null also falls to these fallbacks.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (fragment.rvAdapter?.items?.let { ListUtils.getSafely(position, it) } as? ActionProvider)?.bgColor?.let {
            fragment.context?.let { context -> ViewUtils2.getColorFromData(context, it) }
        }
            ?: if (fragment.rvAdapter.let { adapter -> adapter != null && position == adapter.itemCount - 1 }) {
                fragment.viewActions?.getBottomSheetPeekHeight()
            } else {
                fragment.context?.resources?.getColor(R.color.sushi_white)
            }

    override fun getSnippetBadge(position: Int): DecorationProvider? = null

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    /**
     * Top and bottom radii are read independently, so an item can round one edge and leave the
     * other at null.
     */
    override fun getTopCornerRadius(position: Int): Float? =
        (fragment.rvAdapter?.items?.let { ListUtils.getSafely(position, it) } as? RadiusProvider)?.topRadius

    override fun getBottomCornerRadius(position: Int): Float? =
        (fragment.rvAdapter?.items?.let { ListUtils.getSafely(position, it) } as? RadiusProvider)?.bottomRadius

    override fun getSnippetElevation(position: Int): Float? = null

    /**
     * The highlight color and its alignment come from the same highlightData, but the color also
     * needs a context; without one, only the alignment is returned.
     */
    override fun getHighlightColor(position: Int): Int? =
        (fragment.rvAdapter?.items?.let { ListUtils.getSafely(position, it) } as? HighlightProvider)?.highlightData?.highlightColor?.let {
            fragment.context?.let { context -> ViewUtils2.getColorFromData(context, it) }
        }

    override fun getHighlightAlignment(position: Int): String? =
        (fragment.rvAdapter?.items?.let { ListUtils.getSafely(position, it) } as? HighlightProvider)?.highlightData?.highlightAlignment

    override fun observeText(
        weakReference: WeakReference<LifecycleOwner>,
        callback: (String) -> Unit,
    ) {
        // If the LifecycleOwner has already been collected, nothing is observed. A null
        // statusEvent likewise skips observation.
        weakReference.get()?.let {
            fragment.audioRecordingViewModel.statusEvent?.observe(
                it as LifecycleOwner,
                ObserverDispatcher(callback, 25),
            )
        }
    }

    override fun observeProgress(
        weakReference: WeakReference<LifecycleOwner>,
        callback: (Int) -> Unit,
    ) {
        weakReference.get()?.let {
            // The Int callback is cast to (Any?) -> Unit so it fits BottomSheetCallbackObserver;
            // the values delivered must therefore be Ints for the callback to work.
            fragment.audioPlayerViewModel.seekBarProgressEvent.observe(it as LifecycleOwner, BottomSheetCallbackObserver(callback as (Any?) -> Unit, 1))
        }
    }
}
