package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.AddAction
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigatorImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.viewholders.ViewHolderClickListener
import com.library.zomato.ordering.menucart.viewmodels.ChangeCustomizationViewModel
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.MenuCartHost
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Asked when an item already in the cart with customisations is added again: "repeat" adds one
 * more of the item's last cart line, "I'll choose" opens the item's customisation page for a new
 * line. The item comes as [CustomizationHelperData] in the arguments (the navigator's key); the
 * cart comes from the hosting [MenuCartHost].
 */
class RepeatCustomisationFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The data rides in the arguments under the navigator's key, so it is still there when the
         * fragment is re-created.
         */
        fun newInstance(data: CustomizationHelperData): RepeatCustomisationFragment =
            RepeatCustomisationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MenuCartNavigatorImpl.KEY_CUSTOMIZATION_HELPER_DATA, data)
                }
            }
    }

    /**
     * Set only in onCreate when both inputs exist. Readers either check isInitialized or run only
     * after the observer has set lastLine, which itself needs the view model.
     */
    lateinit var viewModel: ChangeCustomizationViewModel
        private set

    /**
     * Kept so the observer can update the text. It is cleared in onDestroyView so no view outlives
     * its lifecycle.
     */
    private var lastLineText: ZTextView? = null
    /**
     * Null until the first non-empty lines arrive; until then the repeat tap does nothing.
     */
    private var lastLine: OrderItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments?.getSerializable(MenuCartNavigatorImpl.KEY_CUSTOMIZATION_HELPER_DATA) as? CustomizationHelperData
        val sharedModel = (activity as? MenuCartHost)?.get(CartSharedModel::class.java)
        // Dismissing here and returning leaves viewModel unset, which the later isInitialized
        // checks rely on.
        if (data == null || sharedModel == null) {
            dismissAllowingStateLoss()
            return
        }
        // The provider is scoped to this fragment, so the same view model, with its factory
        // inputs, is kept across a configuration change.
        viewModel = ViewModelProvider(
            this,
            ChangeCustomizationViewModel.ChangeCustomizationViewModelFactory(sharedModel, data)
        ).get(ChangeCustomizationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val title = ZTextView(context)
        title.setText(R.string.repeat_customisation_title)
        // Width 0 with weight 1 gives the title all the space left, keeping the close mark at the
        // row's end.
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val close = ZTextView(context)
        close.text = "✕"
        close.setPadding(padding, 0, 0, 0)
        close.setOnClickListener(ViewHolderClickListener(this, 16))
        header.addView(close)
        root.addView(header)

        val line = ZTextView(context)
        line.setPadding(0, padding, 0, padding)
        root.addView(line)
        lastLineText = line

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val choose = ZButton(context)
        choose.setText(R.string.repeat_customisation_choose)
        choose.setOnClickListener { openNewCustomisation() }
        // Both buttons get weight 1 and width 0, so they split the row in equal halves.
        buttons.addView(choose, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val repeat = ZButton(context)
        repeat.setText(R.string.repeat_customisation_repeat)
        repeat.setOnClickListener { repeatLastLine() }
        buttons.addView(repeat, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No view model means the sheet is already dismissing, so there is nothing to observe.
        if (!this::viewModel.isInitialized) return
        // The view lifecycle owner stops updates once the view is destroyed, so the cleared
        // lastLineText is not touched.
        viewModel.lines.observe(viewLifecycleOwner) { lines ->
            val line = lines?.lastOrNull()
            if (line == null) {
                dismissAllowingStateLoss()
            } else {
                lastLine = line
                // When the choice text is empty the item name is shown instead, and an empty
                // string when the name is also null.
                lastLineText?.text = CartUtils.getChoiceText(line).ifEmpty { line.item_name ?: "" }
            }
        }
    }

    /** Closes the sheet without changing the cart. */
    fun closeSheet() {
        dismissAllowingStateLoss()
    }

    /** Adds one more of the item's last cart line and closes the sheet. */
    private fun repeatLastLine() {
        val line = lastLine ?: return
        // The dismissal that follows reaches onDismiss, which reports the view model's
        // isCartChanged to the host.
        viewModel.addOne(line)
        dismissAllowingStateLoss()
    }

    /** Opens the item's customisation page for a new line and closes this sheet. */
    private fun openNewCustomisation() {
        if (!this::viewModel.isInitialized) return
        // The copy asks for a new line (ADD_NEW) and is not marked as a repeat. The original
        // helper data in the view model stays unchanged.
        val data = viewModel.customizationHelperData
        (activity as? ChangeCustomizationFragment.ChangeCustomizationCommunicator)?.openMenuCustomisation(
            data.copy(addAction = AddAction.ADD_NEW, isRepeatCustomisation = false)
        )
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reported only when the view model exists; an early dismissal from onCreate tells the
        // host nothing.
        if (this::viewModel.isInitialized) {
            (activity as? MenuCartHost)?.onSheetDismissed(viewModel.isCartChanged)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the reference goes with the old view.
        lastLineText = null
        super.onDestroyView()
    }
}
