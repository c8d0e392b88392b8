/*
 * Searches the menu's dish rows in a dialog whose host supplies the rows and cart through a
 * MenuCartContract, found by walking up the parent fragments and activity in get. showResults
 * recomputes the results from the current query and the menu tab's rvItems. It runs once when the
 * view is created, after every edit of the query box and on every new rows value. Each run passes
 * the tab's filter strip or pill row to MenuSearchObserver and keeps only the dish rows whose name
 * or description contains the query. The query survives recreation through the saved state.
 * Dismissing the dialog hides the keyboard and then tells the host the search closed.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.viewholders.CartItemListener
import com.library.zomato.ordering.menucart.viewmodels.MenuCartContract
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.baseClasses.ClassProvider
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Search over the menu: a query box over the rows of the menu tab, with the tab's filter strip (or
 * pill row) on top. Typing narrows the list to the dishes whose name or description holds the
 * query. The rows, the cart and the filters come from the [MenuCartContract] the host provides;
 * the host hears the search close through [MenuSearchCommunicator].
 */
class MenuSearchFragment : DialogFragment(), ClassProvider {

    /** What the host of the search hears. */
    interface MenuSearchCommunicator {
        /**
         * Called from onDismiss, after the keyboard is hidden and the dialog has gone.
         */
        fun onSearchClosed()
        fun onBottomButtonClicked(buttons: BottomButtons?)
    }

    /**
     * Looked up in onCreate; when no host provides it, onViewCreated stops before observing
     * anything and showResults lists no rows.
     */
    var menuCartContract: MenuCartContract? = null

    /** The search works on the menu's contract: cart changes and linked dishes go through it. */
    val viewModel: MenuCartContract?
        get() = menuCartContract

    var communicator: MenuSearchCommunicator? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var searchInput: EditText? = null
    var searchFilterView: LinearLayout? = null
    /**
     * Built in onViewCreated over searchFilterView, with a MenuSearchFilterListener for this
     * fragment.
     */
    var cartItemListener: CartItemListener? = null
    var horizontalPillView: HorizontalPillView? = null

    /** The filter strip of the menu as first shown here; later updates keep its filters. */
    var filterSearchData: MenuFilterSearchData? = null

    /**
     * The trimmed text of the box; an empty query lets every dish row through.
     */
    private var query: String = ""

    /** What the hosts above provide (the parent fragment's, then the activity's). */
    override fun <T> get(clazz: Class<T>): T? {
        // The search starts at the parent fragment, or at the activity when there is none, and
        // moves one host up each step.
        var host: Any? = parentFragment ?: activity
        while (host != null) {
            if (clazz.isInstance(host)) return clazz.cast(host)
            // A ClassProvider host answers for itself and for everything above it, so its answer
            // ends the search even when that answer is null.
            if (host is ClassProvider) return host.get(clazz)
            // A non-fragment host, such as the activity, has nothing above it, so the loop ends
            // and get returns null.
            host = (host as? Fragment)?.let { it.parentFragment ?: it.activity }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuCartContract = get(MenuCartContract::class.java)
        communicator = get(MenuSearchCommunicator::class.java)
        // A saved query wins over the argument; when neither is present, the query is empty.
        query = savedInstanceState?.getString(KEY_QUERY) ?: arguments?.getString(KEY_QUERY) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
        }
        val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        searchInput = EditText(context).apply {
            setSingleLine(true)
            setPadding(padding, padding, padding, padding)
            // The text is set before onViewCreated adds the watcher, so filling the box does not
            // trigger an early showResults.
            setText(query)
        }
        searchFilterView = menuFilterStrip(context)
        horizontalPillView = HorizontalPillView(context).apply { visibility = View.GONE }
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
        }
        val wrap = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.addView(searchInput, wrap)
        root.addView(searchFilterView, LinearLayout.LayoutParams(wrap))
        root.addView(horizontalPillView, LinearLayout.LayoutParams(wrap))
        // Height 0 with weight 1 makes the list fill whatever height the box, the strip and the
        // pill row leave.
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = UniversalAdapter(RendererUtils.create(menuCartContract))
        recyclerView?.adapter = adapter
        cartItemListener = CartItemListener(searchFilterView, MenuSearchFilterListener(this))
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A query of "  pan " becomes "pan", and a box holding only spaces shows every
                // dish.
                query = s?.toString()?.trim().orEmpty()
                showResults()
            }
        })
        // Scrolling the results puts the keyboard away.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a drag hides the keyboard; a fling that is already settling or
                // a programmatic scroll leaves it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard()
            }
        })
        // Without a contract the list stays empty and the query box edits an empty list.
        val contract = menuCartContract ?: return
        // Any change to the tab's rows reruns the current query over the new rows.
        contract.getMenuTabViewModel().rvItems.observe(viewLifecycleOwner) { showResults() }
        contract.updateItemEvent.observe(viewLifecycleOwner, MenuSearchObserver(this, 0))
        // This runs the query restored in onCreate against the rows present now.
        showResults()
    }

    /** Binds the tab's filter strip or pill row, and lists the dishes matching the query. */
    fun showResults() {
        // When the contract or its rows are missing, the list is treated as empty and every result
        // is cleared.
        val rows: List<UniversalRvData> = menuCartContract?.getMenuTabViewModel()?.rvItems?.value ?: emptyList()
        val header = rows.firstOrNull { it is MenuFilterSearchData || it is HorizontalPillRvData }
        if (header is MenuFilterSearchData && filterSearchData == null) filterSearchData = header
        // The header row is bound again on every run, even when only the query changed.
        if (header != null) MenuSearchObserver(this, 1).onChanged(header)
        // Only MenuItemData rows can pass, so headers and other rows never appear. For example,
        // "pan" matches a dish named "Paneer Roll" or one whose description contains "Pan".
        val results = rows.filter { row ->
            row is MenuItemData && (query.isEmpty() ||
                row.name.contains(query, ignoreCase = true) || row.desc.contains(query, ignoreCase = true))
        }
        adapter?.setItems(results)
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(searchInput)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this value back in preference to the argument.
        outState.putString(KEY_QUERY, query)
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
        // The keyboard is hidden before super.onDismiss, while the input view is still present.
        super.onDismiss(dialog)
        communicator?.onSearchClosed()
    }

    companion object {
        const val KEY_QUERY = "query"

        /**
         * A null query is stored as null; getString then returns null, so onCreate falls back to
         * an empty query.
         */
        fun newInstance(query: String?): MenuSearchFragment = MenuSearchFragment().apply {
            arguments = Bundle().apply { putString(KEY_QUERY, query) }
        }
    }
}
