/*
 * Pins list items to the top of a RecyclerView by showing copies of them in this overlay, and pads
 * the list top so its first rows are not hidden under it. The constructor inflates the layout,
 * builds the binding and registers the overlay with its StickyContainer, which the lazily built
 * StickyHeaderDecoration also receives. setStickyMap keeps the decoration's map and this class's
 * map equal; onStickyPositionChanged then updates the single sticky row, reusing its view when the
 * data class still matches. setPageLevelSticky rebuilds the fixed rows above the container and
 * re-pads the list after the next layout pass.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.StickyHeaderOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations.StickyHeaderDecoration
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyView
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.MiscUtils2 as TabResultMerger
import com.zomato.ui.atomiclib.utils.updateViewPadding
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class StickyHeaderOverlay : FrameLayout, StickyOverlay {

    private val binding: StickyHeaderOverlayBinding

    override var adapter: UniversalAdapter? = null
    override var bottomOffset: Int = 0
    override var recyclerView: RecyclerView? = null
    override var stickyPositionsMap = mapOf<Int, UniversalRvData>()
    override var currentStickyPosition = -1
    /** The data class the sticky header's child view was created for. */
    private var stickyChildType: Class<*>? = null
    override val decoration by lazy {
        StickyHeaderDecoration(binding.qdStickyHeaderContainer as StickyContainer)
    }

    companion object {
        /**
         * Top padding is the base row height plus bottomOffset, less the container height when the
         * container is visible and shorter than the base row. For example, base 150, offset 0 and
         * a visible 60-pixel container give 90; a hidden container leaves 150.
         */
        private fun applyPadding(stickyHeaderOverlay: StickyHeaderOverlay) {
            val qdStickyHeaderBaseLl = stickyHeaderOverlay.binding.qdStickyHeaderBaseLl
            val qdStickyHeaderContainer = stickyHeaderOverlay.binding.qdStickyHeaderContainer
            var paddingForStickyView = qdStickyHeaderBaseLl.height + stickyHeaderOverlay.bottomOffset
            if(qdStickyHeaderContainer.isVisible) paddingForStickyView -= if (qdStickyHeaderContainer.height < qdStickyHeaderBaseLl.height) {
                qdStickyHeaderContainer.height
            } else 0
            stickyHeaderOverlay.recyclerView.updateViewPadding(
                top = paddingForStickyView
            )
        }

        /** Re-applies the list's top padding under the header (posted once the header is laid out). */
        @JvmStatic
        fun refreshHeader(stickyHeaderOverlay: StickyHeaderOverlay) = applyPadding(stickyHeaderOverlay)
    }

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Inflated without attaching and then added here, so the returned view is the layout root
        // that the binding is built from.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.qd_sticky_header_overlay, this, false)
        addView(view)
        val rootLayout = view as LinearLayout
        // A layout lacking either id fails right away with a NullPointerException naming the
        // missing resource.
        val stickyContainer = ViewBindings.findChildViewById(view, R.id.qd_sticky_header_container) as StickyContainer?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qd_sticky_header_container))
        val stickyLl = ViewBindings.findChildViewById(view, R.id.qd_sticky_header_ll) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qd_sticky_header_ll))
        binding = StickyHeaderOverlayBinding(rootLayout, rootLayout, stickyContainer, stickyLl)

        // Registers this overlay with the container that it forwards sticky content to.
        stickyContainer.attachOverlay(this)
    }

    override fun attachStickyContent(stickyContent: CartStickyView) {
        (binding.qdStickyHeaderContainer as StickyContainer).attachStickyContent(stickyContent)
    }

    override fun onStickyPositionChanged(position: Int) {
        currentStickyPosition = position
        refreshStickyView()
    }

    private fun refreshStickyView() {
        // When the position has no entry or no adapter is set, the current row is left unchanged
        // rather than cleared.
        val itemData = stickyPositionsMap[currentStickyPosition]
        val adapterNotNull = adapter
        if (itemData != null && adapterNotNull != null) {
            // The first child is reused and rebound in place when it is DataBindable and was created
            // for data of the same class. Otherwise it is replaced by a view created for this item.
            val existingChild = (binding.qdStickyHeaderLl as LinearLayout).getChildAt(0)
            // After setStickyMap clears the row, getChildAt(0) returns null, which fails the
            // DataBindable check, so a new view is built even though stickyChildType still holds
            // the old class.
            if (existingChild !is DataBindable<*> || stickyChildType != itemData.javaClass) {
                (binding.qdStickyHeaderLl as LinearLayout).removeAllViews()
                val view = TabResultMerger.createItemView(binding.qdStickyHeaderLl as LinearLayout, adapterNotNull, itemData)
                (binding.qdStickyHeaderLl as LinearLayout).addView(view)
                // Records the class so the next call with data of this class can rebind instead of
                // rebuilding.
                stickyChildType = itemData.javaClass
            } else {
                (existingChild as DataBindable<UniversalRvData>).setData(itemData)
            }

        }
    }

    override fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>) {
        val adapterNotNull = adapter
        if (adapterNotNull != null) {
            with(binding.qdStickyHeaderBaseLl as LinearLayout) {
                // Removal runs from the last index down so the indices still to visit stay valid;
                // only the StickyContainer survives.
                for (i in childCount-1 downTo 0) {
                    val child = getChildAt(i)
                    if(child != null && child !is StickyContainer) removeViewAt(i)
                }
                // Inserting the reversed list at index 0 restores list order above the container:
                // for [A, B], B goes in first, then A in front of it, giving A, B, container.
                pageLevelStickyList.asReversed().forEach { itemData ->
                    val view = TabResultMerger.createItemView(this, adapterNotNull, itemData)
                    this.addView(view, 0)
                }
            }
            // Posted so applyPadding reads heights that include the rows just added.
            post {
                applyPadding(this)
            }
        }
    }

    override fun setStickyMap(stickyMap: Map<Int, UniversalRvData>) {
        this.stickyPositionsMap = stickyMap
        // The decoration's map is cleared and refilled in place so it holds the same entries as
        // stickyPositionsMap.
        with(decoration) {
            this.stickyItems.clear()
            this.stickyItems.putAll(stickyMap)
        }
        (binding.qdStickyHeaderLl as LinearLayout).removeAllViews()

        // A selected position that is still a key gets a freshly built view; otherwise the
        // selection is reset to -1, meaning none.
        if (stickyMap.containsKey(currentStickyPosition)) {
            refreshStickyView()
        } else {
            currentStickyPosition = -1
        }
    }
}
