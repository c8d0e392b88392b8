/*
 * Shows a bottom sheet that loads a title, the user's collections as check boxes, action rows and
 * a save button from CollectionActionSheetViewModel, using the postback params in its arguments.
 * onCreate builds the view model, onCreateView builds the views and binds the title and button,
 * and onViewCreated observes rows, loading, errors, toasts and action events before it starts the
 * first fetch. Ticking a box flips that row's isSelected in place, so the row list itself holds
 * the selection that a later save sends. Both action rows and action events run their action
 * through the UI-kit provider and then close the sheet.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.c
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.EditionKycTitleObserver
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The "save to collection" sheet (opened with the postback params under [KEY_POSTBACK]): the user's
 * collections to tick, action rows such as "create a new collection", and the save button. The
 * error's Retry loads it again.
 */
class BookmarkActionSheet : BaseBottomSheetProviderFragment(), EditionKycTitleObserver.Interaction {

    companion object {
        /**
         * Handler.refresh rewrites this argument as well, so if the sheet is created again it
         * starts from the latest params.
         */
        const val KEY_POSTBACK = "postback_params"

        /**
         * A null postbackParams is stored as null, and the view model then fetches with an empty
         * body.
         */
        @JvmStatic
        fun newInstance(postbackParams: String?): BookmarkActionSheet =
            BookmarkActionSheet().apply { arguments = Bundle().apply { putString(KEY_POSTBACK, postbackParams) } }
    }

    /** Loads the sheet again; [postbackParams] replace the opening ones when given. */
    inner class Handler {
        /**
         * Both copies are updated because fetchData reads the view model's params, while onCreate
         * reads the arguments if the sheet is created again. With null, the current params are
         * kept and only the data is loaded again.
         */
        fun refresh(postbackParams: String?) {
            if (postbackParams != null) {
                arguments = Bundle().apply { putString(KEY_POSTBACK, postbackParams) }
                viewModel.postbackParams = postbackParams
            }
            // The error block is hidden before fetching. A new failure shows it again only if
            // there are still no rows.
            errorView?.visibility = View.GONE
            viewModel.fetchData()
        }
    }

    /**
     * Uses two view types: 1 for action rows, drawn by EditionKycTitleObserver, and 0 for every
     * other row, drawn as a plain full-width CheckBox. A row that is neither kind gets a check box
     * that onBindViewHolder leaves as it is.
     */
    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<UniversalRvData> = emptyList()

        override fun getItemCount(): Int = rows.size

        override fun getItemViewType(position: Int): Int = if (rows[position] is BookmarkCollectionActionSnippetData) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) EditionKycTitleObserver(parent, this@BookmarkActionSheet)
            else object : RecyclerView.ViewHolder(CheckBox(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is BookmarkCollectionActionSnippetData -> (holder as EditionKycTitleObserver).bind(row)
                is BookmarkCollectionSelectionSnippetData -> (holder.itemView as CheckBox).apply {
                    // The old listener is removed before isChecked is set. Otherwise a recycled
                    // box would fire the previous row's listener while being rebound and flip that
                    // row.
                    setOnCheckedChangeListener(null)
                    text = row.title?.text
                    isChecked = row.isSelected
                    // The listener ignores the box's new state and flips the row's own flag
                    // through the view model, which also publishes the row as pendingCollection.
                    setOnCheckedChangeListener { _, _ -> viewModel.toggle(row) }
                }
            }
        }
    }

    /**
     * Because Handler is an inner class, it reaches this sheet's viewModel and errorView directly.
     */
    val handler = Handler()
    /**
     * Set in onCreate. onCreateView, onViewCreated and Handler.refresh all read it, so none of
     * them may run before onCreate.
     */
    lateinit var viewModel: CollectionActionSheetViewModel
    private val rowsAdapter = RowsAdapter()
    /**
     * errorView and loader are held only while the view exists and are nulled in onDestroyView,
     * which is why every use of them goes through a safe call.
     */
    private var errorView: View? = null
    private var loader: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here from the arguments' postback params, so it exists before any view callback
        // runs.
        viewModel = CollectionActionSheetViewModel(arguments?.getString(KEY_POSTBACK))
    }

    /**
     * Lays the sheet out in code as one padded vertical column: title, list, error block with
     * Retry, progress bar and save button, in that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val title = ZTextView(context)
        root.addView(title)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rowsAdapter
        }
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val error = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        error.addView(ZTextView(context).apply { text = ResourceHelper.getString(R.string.something_went_wrong_generic) })
        error.addView(ZButton(context).apply {
            text = ResourceHelper.getString(R.string.retry_generic)
            setOnClickListener(c(this@BookmarkActionSheet, 1))
        })
        root.addView(error)
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progress)
        val save = ZButton(context).apply { visibility = View.GONE }
        root.addView(save, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        errorView = error
        loader = progress

        // The title and button are observed with the fragment as owner. The rows and events are
        // observed with the view's lifecycle in onViewCreated.
        viewModel.titleLiveData.observe(this) { ViewUtils2.applyTextDataDefaults(title, it) }
        viewModel.buttonLiveData.observe(this) { buttonData ->
            save.setButtonData(buttonData)
            // The click listener is replaced on every button update, so a tap saves with the
            // latest button's click action. When that action is missing, an empty ActionItemData
            // is passed instead.
            save.setOnClickListener {
                val action = buttonData?.clickAction ?: ActionItemData()
                // Each tap starts a separate save and observes that save's own result LiveData.
                viewModel.save().observe(this, ObserverDispatcher(viewModel, 0, action))
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens expanded, so its rows and Save show whole.
        dialog?.setOnShowListener(BottomSheetExpandListener(BottomSheetExpandListener.KIND_BASIC))
        // Every update replaces and redraws the whole list. A null value shows an empty list.
        viewModel.rvItems.observe(viewLifecycleOwner) { rows ->
            rowsAdapter.rows = rows.orEmpty()
            rowsAdapter.notifyDataSetChanged()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loader?.visibility = if (it == true) View.VISIBLE else View.GONE }
        // A failure while no rows are shown reveals the error block with Retry. Once rows exist,
        // it only toasts the message, or the generic text when the message is null.
        viewModel.errorMessageEvent.observe(viewLifecycleOwner) { message ->
            if (viewModel.rvItems.value.isNullOrEmpty()) errorView?.visibility = View.VISIBLE
            else context?.let { Toast.makeText(it, message ?: ResourceHelper.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show() }
        }
        // Uses the toast's message, falling back to its title text. Nothing shows when both are
        // missing or empty.
        viewModel.toastEvent.observe(viewLifecycleOwner) { toast ->
            val message = toast?.message ?: toast?.title?.text
            if (!message.isNullOrEmpty()) context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
        // Every action event runs its action against the activity and then closes the sheet.
        // dismissAllowingStateLoss lets the sheet close even after the state is saved.
        viewModel.actionItemEvent.observe(viewLifecycleOwner) { action ->
            UiKitProviderHolder.provider?.handleClickAction(activity, action)
            dismissAllowingStateLoss()
        }
        // The first fetch starts only after every observer above is registered, so the loader and
        // the first result reach the views.
        viewModel.fetchData()
    }

    /**
     * Tapping an action row does the same as an action event: it runs the action, then closes the
     * sheet.
     */
    override fun onBookmarkActionClicked(actionItemData: ActionItemData) {
        UiKitProviderHolder.provider?.handleClickAction(activity, actionItemData)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorView = null
        loader = null
    }
}
