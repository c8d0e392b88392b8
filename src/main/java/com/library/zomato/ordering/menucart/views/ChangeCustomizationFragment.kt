/*
 * The sheet builds its views in code and fills them from the view model's lines LiveData. onCreate
 * needs both the serialized item and the host's CartSharedModel before it creates the view model.
 * When either is missing, the lateinit view model stays unset and the sheet closes, so every later
 * step checks that it was set. Each emission of lines rebuilds all rows, and the minus and plus
 * controls hand that row's line back to the view model. On dismiss the host is told whether the
 * cart changed.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.AddAction
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigatorImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.viewmodels.ChangeCustomizationViewModel
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.MenuCartHost
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Sheet listing the cart lines of an item that is in the cart with customisations: each line shows
 * its picks and a quantity the user can change, and "Add new customisation" opens the item's
 * customisation page for another line. The item comes as [CustomizationHelperData] in the
 * arguments (the key the navigator uses); the cart comes from the hosting [MenuCartHost]. The sheet
 * closes itself once the item has no line left.
 */
class ChangeCustomizationFragment : BottomSheetDialogFragment() {

    /** The host screen opens the customisation page for a new line of the item. */
    interface ChangeCustomizationCommunicator {
        fun openMenuCustomisation(customizationHelperData: CustomizationHelperData)
    }

    companion object {
        /**
         * The data goes under the navigator's key, and onCreate reads it back from that same key,
         * so the two must stay in step.
         */
        fun newInstance(data: CustomizationHelperData): ChangeCustomizationFragment =
            ChangeCustomizationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MenuCartNavigatorImpl.KEY_CUSTOMIZATION_HELPER_DATA, data)
                }
            }
    }

    /**
     * Only onCreate assigns this, and it stays unassigned when the item or the shared model is
     * missing. That is why onViewCreated, openNewCustomisation and onDismiss each check
     * isInitialized before touching it.
     */
    lateinit var viewModel: ChangeCustomizationViewModel
        private set

    fun getCustomizationViewModel(): ChangeCustomizationViewModel = viewModel

    /**
     * This is held only between onCreateView and onDestroyView, so bindLines does nothing when it
     * runs without a view.
     */
    private var linesContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments?.getSerializable(MenuCartNavigatorImpl.KEY_CUSTOMIZATION_HELPER_DATA) as? CustomizationHelperData
        val sharedModel = (activity as? MenuCartHost)?.get(CartSharedModel::class.java)
        // Either input missing closes the sheet and returns before any view model is made.
        if (data == null || sharedModel == null) {
            dismissAllowingStateLoss()
            return
        }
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

        val title = ZTextView(context)
        title.setText(R.string.change_customisation_title)
        root.addView(title)

        val scroll = ScrollView(context)
        val lines = LinearLayout(context)
        lines.orientation = LinearLayout.VERTICAL
        scroll.addView(lines)
        // A height of 0 with weight 1 gives the scroll view whatever height the root has left
        // after the title and the button.
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        linesContainer = lines

        val addNew = ZButton(context)
        addNew.setText(R.string.change_customisation_add_new)
        addNew.setOnClickListener { openNewCustomisation() }
        root.addView(addNew, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::viewModel.isInitialized) return
        // Observing with viewLifecycleOwner ties updates to the current view. A null or empty list
        // means the item has no line left in the cart, so the sheet closes instead of showing
        // nothing.
        viewModel.lines.observe(viewLifecycleOwner) { lines ->
            if (lines.isNullOrEmpty()) {
                dismissAllowingStateLoss()
            } else {
                bindLines(lines)
            }
        }
    }

    private fun bindLines(lines: List<OrderItem>) {
        val container = linesContainer ?: return
        // Every emission clears the container and builds all rows again, so rows never pile up and
        // each quantity shown comes from the latest list.
        container.removeAllViews()
        val context = container.context
        val spacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        lines.forEach { line ->
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(0, spacing, 0, 0)

            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            val name = ZTextView(context)
            name.text = line.item_name
            texts.addView(name)
            // The picks text is added only when it is non-empty, so a line without choices shows
            // just its name.
            val choices = CartUtils.getChoiceText(line)
            if (choices.isNotEmpty()) {
                val picks = ZTextView(context)
                picks.text = choices
                texts.addView(picks)
            }
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

            val minus = ZTextView(context)
            minus.text = "−"
            minus.setPadding(spacing, 0, spacing, 0)
            // The click lambdas capture this row's OrderItem, so a tap acts on the line as it was
            // when the row was last built.
            minus.setOnClickListener { viewModel.removeOne(line) }
            row.addView(minus)
            val quantity = ZTextView(context)
            quantity.text = line.quantity.toString()
            row.addView(quantity)
            val plus = ZTextView(context)
            plus.text = "+"
            plus.setPadding(spacing, 0, spacing, 0)
            plus.setOnClickListener { viewModel.addOne(line) }
            row.addView(plus)
            container.addView(row)
        }
    }

    /** Opens the item's customisation page for a new line and closes this sheet. */
    private fun openNewCustomisation() {
        if (!this::viewModel.isInitialized) return
        // The item's fields are copied into a new CustomizationHelperData with the add action set
        // to ADD_NEW. Fields not passed here take the constructor's defaults.
        val data = viewModel.customizationHelperData
        (activity as? ChangeCustomizationCommunicator)?.openMenuCustomisation(
            CustomizationHelperData(
                itemId = data.itemId,
                categoryId = data.categoryId,
                menuName = data.menuName,
                position = data.position,
                addAction = AddAction.ADD_NEW,
                uuid = data.uuid,
                customisationConfig = data.customisationConfig,
                openedFrom = data.openedFrom,
                source = data.source
            )
        )
        // The sheet closes whether or not the activity implements the communicator.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model's isCartChanged is passed to the host on every dismiss, including the
        // ones the sheet triggers itself.
        if (this::viewModel.isInitialized) {
            (activity as? MenuCartHost)?.onSheetDismissed(viewModel.isCartChanged)
        }
    }

    override fun onDestroyView() {
        // Dropping the container lets the destroyed view tree go while the fragment itself lives
        // on.
        linesContainer = null
        super.onDestroyView()
    }
}
