package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.viewmodels.OfferItemSelectionViewModel
import com.library.zomato.ordering.utils.MenuCartHost
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The sheet in which the user picks the free item of a freebie offer. It is opened with the
 * offer's sheet model under "item_data" (an [OfferItemSelectionSheetModel]); its rows and header
 * come from [OfferItemSelectionViewModel], which reads the cart through the host's
 * [CartSharedModel]. The bottom button puts the picked item into the cart as the freebie and asks
 * the host ([OfferSheetCommunicator]) to refresh.
 */
class OfferItemSelectionSheetFragment : BottomSheetDialogFragment() {

    /** The host told when the cart changed through the sheet. */
    interface OfferSheetCommunicator {
        fun onRefreshRequired()
    }

    var viewModel: OfferItemSelectionViewModel? = null
        private set
    var adapter: UniversalAdapter? = null
        private set
    var recyclerView: RecyclerView? = null
        private set
    /** The outermost view of the sheet's content. */
    var contentView: View? = null
        private set
    var titleView: ZTextView? = null
        private set
    var bottomButton: ZButton? = null
        private set
    /** The strip at the sheet's bottom holding [bottomButton]. */
    var footerView: View? = null
        private set

    /** Same as [bottomButton], as a plain view (its height is left free above the footer). */
    val bottomButtonView: View?
        get() = bottomButton

    /** The sheet is at most this share of the screen height. */
    val maxHeightRatio: Float = MAX_HEIGHT_RATIO

    private val sheetModel: OfferItemSelectionSheetModel?
        get() = arguments?.getSerializable(KEY_ITEM_DATA) as? OfferItemSelectionSheetModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedModel = (activity as? MenuCartHost)?.get(CartSharedModel::class.java)
        if (sharedModel == null) {
            dismissAllowingStateLoss()
            return
        }
        val model = sheetModel
        viewModel = ViewModelProvider(
            this,
            OfferItemSelectionViewModel.Factory(sharedModel, model, model?.source)
        ).get(OfferItemSelectionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        val title = ZTextView(context)
        title.setPadding(padding, padding, padding, padding / 2)
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val list = RecyclerView(context)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val footer = FrameLayout(context)
        footer.setPadding(padding, padding / 2, padding, padding)
        val button = ZButton(context)
        footer.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        titleView = title
        recyclerView = list
        bottomButton = button
        footerView = footer
        contentView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        val universalAdapter = UniversalAdapter(RendererUtils.create(this))
        adapter = universalAdapter
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = universalAdapter

        // An empty list closes the sheet: there is nothing left to pick.
        vm.rvItems.observe(viewLifecycleOwner) { items ->
            val host = activity
            if (host == null || host.isFinishing) return@observe
            if (items.isNullOrEmpty()) {
                dismissAllowingStateLoss()
            } else {
                universalAdapter.setItems(items)
                view.post { resizeBottomSheetHeightAndBottomBar() }
            }
        }
        vm.itemsReady.observe(viewLifecycleOwner) { ready ->
            if (ready == true) bindHeaderAndButton()
        }
        bottomButton?.setOnClickListener {
            val picked = vm.selectionState.selectedItem
            if (picked != null) {
                vm.sharedModel.freebieAvailedByUser = picked
                (activity as? OfferSheetCommunicator)?.onRefreshRequired()
            }
            dismissAllowingStateLoss()
        }
        vm.loadItems()
    }

    /** Title, header colour and bottom button of the sheet as the offer's state configures them. */
    private fun bindHeaderAndButton() {
        val sheet = viewModel?.buildOfferSheet()
        val title = sheet?.headerTitle?.text
        titleView?.text = title
        titleView?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val context = context
        if (context != null) {
            getColorFromData(context, sheet?.headerBgColor)?.let { contentView?.setBackgroundColor(it) }
        }
        bottomButton?.setButtonData(sheet?.bottomButton)
    }

    /**
     * Opens the sheet at its content height, capped at [maxHeightRatio] of the screen; a taller
     * content is cut to the cap and scrolls.
     */
    fun resizeBottomSheetHeightAndBottomBar() {
        val content = view ?: return
        val maxHeight = (content.resources.displayMetrics.heightPixels * maxHeightRatio).toInt()
        if (content.height > maxHeight) {
            content.layoutParams = content.layoutParams?.apply { height = maxHeight }
            updatePeekHeight(maxHeight)
        } else {
            updatePeekHeight(content.height)
        }
    }

    /** Makes the collapsed sheet [height] pixels tall. */
    fun updatePeekHeight(height: Int) {
        val parent = view?.parent as? View ?: return
        BottomSheetBehavior.from(parent).peekHeight = height
    }

    companion object {
        const val KEY_ITEM_DATA = "item_data"
        const val MAX_HEIGHT_RATIO = 0.8f
    }
}
