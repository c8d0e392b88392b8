/*
 * Pins list items to the bottom of a RecyclerView by showing copies of them in this overlay, and
 * pads the list so its last rows can scroll clear of the overlay. The constructor inflates the
 * layout, builds the binding and registers the overlay with its StickyContainer, which the lazily
 * built StickyFooterDecoration also receives. setStickyMap fills both the decoration's map and
 * this class's map, and onStickyPositionChanged then swaps the single view shown in the sticky
 * row. setPageLevelSticky rebuilds the fixed rows separately and re-pads the list after the next
 * layout pass.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.suboverlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.StickyFooterOverlayBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations.StickyFooterDecoration
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyView
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.MiscUtils2 as TabResultMerger
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class StickyFooterOverlay : FrameLayout, StickyOverlay {

    private val binding: StickyFooterOverlayBinding

    override var adapter: UniversalAdapter? = null
    override var bottomOffset: Int = 0
    override var recyclerView: RecyclerView? = null
    /**
     * Keys are adapter positions and values are the data drawn for them, so a position shows a
     * sticky view only if it is a key here.
     */
    override var stickyPositionsMap = mapOf<Int, UniversalRvData>()
    /**
     * -1 means no sticky item is selected; no key of a position map is expected to match it.
     */
    override var currentStickyPosition = -1
    /**
     * Lazy, so the decoration is built on first access from a member or from outside, after the
     * constructor has set the binding.
     */
    override val decoration by lazy {
        StickyFooterDecoration(binding.qdStickyFooterContainer as StickyContainer)
    }

    companion object {
        /**
         * Bottom padding is the base row height plus bottomOffset, less the container height when
         * the container is visible and shorter than the base row. For example, base 200, offset 16
         * and a visible 80-pixel container give 136, while a 250-pixel container subtracts nothing
         * and gives 216.
         */
        private fun applyPadding(stickyFooterOverlay: StickyFooterOverlay) {
            val qdStickyFooterBaseLl = stickyFooterOverlay.binding.qdStickyFooterBaseLl
            val qdStickyFooterContainer = stickyFooterOverlay.binding.qdStickyFooterContainer
            var paddingForStickyView = qdStickyFooterBaseLl.height + stickyFooterOverlay.bottomOffset
            if(qdStickyFooterContainer.isVisible) paddingForStickyView -= if (qdStickyFooterContainer.height < qdStickyFooterBaseLl.height) {
                qdStickyFooterContainer.height
            } else 0
            stickyFooterOverlay.recyclerView?.updatePadding(
                bottom = paddingForStickyView
            )
        }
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
        // The view is inflated without attaching to this layout and then added here, so the
        // returned view is the layout root rather than this FrameLayout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.qd_sticky_footer_overlay, this, false)
        addView(view)
        val rootLayout = view as LinearLayout
        // A layout lacking either id fails right away with a NullPointerException naming the
        // missing resource.
        val stickyContainer = ViewBindings.findChildViewById(view, R.id.qd_sticky_footer_container) as StickyContainer?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qd_sticky_footer_container))
        val stickyLl = ViewBindings.findChildViewById(view, R.id.qd_sticky_footer_ll) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qd_sticky_footer_ll))
        binding = StickyFooterOverlayBinding(rootLayout, rootLayout, stickyContainer, stickyLl, 1)

        // Registers this overlay with the container that it forwards sticky content to.
        stickyContainer.attachOverlay(this)
    }

    override fun attachStickyContent(stickyContent: CartStickyView) {
        (binding.qdStickyFooterContainer as StickyContainer).attachStickyContent(stickyContent)
    }

    override fun onStickyPositionChanged(position: Int) {
        currentStickyPosition = position
        refreshStickyView()
    }

    private fun refreshStickyView() {
        (binding.qdStickyFooterLl as LinearLayout).removeAllViews()
        // When the position is -1 or has no entry, the row stays empty after the clear above.
        val itemData = stickyPositionsMap[currentStickyPosition]
        val adapterNotNull = adapter
        if (itemData != null && adapterNotNull != null) {
            val view = TabResultMerger.createItemView(binding.qdStickyFooterLl as LinearLayout, adapterNotNull, itemData)
            (binding.qdStickyFooterLl as LinearLayout).addView(view)
        }
    }

    override fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>) {
        val adapterNotNull = adapter
        if (adapterNotNull != null) {
            with(binding.qdStickyFooterBaseLl as LinearLayout) {
                // Removal runs from the last index down so each removal leaves the indices still
                // to visit unchanged; the StickyContainer is kept.
                for (i in childCount-1 downTo 0) {
                    val child = getChildAt(i)
                    if(child != null && child !is StickyContainer) removeViewAt(i)
                }
                // Each reversed item is appended, so the list [A, B] ends up after the kept
                // children as B then A.
                pageLevelStickyList.asReversed().forEach { itemData ->
                    val view = TabResultMerger.createItemView(this, adapterNotNull, itemData)
                    this.addView(view)
                }
            }
            // Posted so the heights read in applyPadding come from the layout that includes the
            // new rows.
            post {
                applyPadding(this)
            }
        }
    }

    override fun setStickyMap(stickyMap: Map<Int, UniversalRvData>) {
        this.stickyPositionsMap = stickyMap
        with(decoration) {
            // The decoration's map is cleared and refilled in place so it holds the same entries
            // as stickyPositionsMap.
            this.stickyItems.clear()
            this.stickyItems.putAll(stickyMap)
        }
        (binding.qdStickyFooterLl as LinearLayout).removeAllViews()

        // A selected position that is still a key is redrawn from the new data; otherwise the
        // selection is reset to none.
        if (stickyMap.containsKey(currentStickyPosition)) {
            refreshStickyView()
        } else {
            currentStickyPosition = -1
        }
    }
}
