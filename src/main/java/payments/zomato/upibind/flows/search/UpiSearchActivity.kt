/*
 * Seeds the view model's bank list once from the latest SearchFlowHelper, then filters it again on
 * every text change. Each search writes the matching rows, an empty flag and a loading flag to the
 * view model, and the observers set up in onCreate show them in the list, the no-content view and
 * the loader. Rows are drawn by BankRowRenderer, whose snippet views report taps back to this
 * activity, which then finishes with the tapped row.
 */
package payments.zomato.upibind.flows.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetType26View
import payments.zomato.upibind.flows.search.viewmodel.UpiSearchViewModel
import payments.zomato.upibind.generic.emptystates.views.UpiNoContentView
import java.util.Locale

/**
 * The bank search of UPI onboarding: lists the banks of the [SearchFlowHelper] it was opened with, narrows
 * them as the user types, and returns the bank tapped (under "SELECTED_BANK_KEY", with the helper's
 * "next_screen_data") as RESULT_OK.
 */
class UpiSearchActivity : AppCompatActivity(), ImageTextSnippetType26View.Interaction {

    lateinit var adapter: UniversalAdapter
    var viewModel: UpiSearchViewModel? = null
    var noContentView: UpiNoContentView? = null
    var loaderContainer: View? = null

    /**
     * Taken from SearchFlowHelper.latest rather than the intent. If no helper was ever built, it
     * is null: the list starts empty and the result carries no next screen data.
     */
    private var helper: SearchFlowHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_upi_search)
        helper = SearchFlowHelper.latest
        noContentView = findViewById(R.id.no_content_view)
        loaderContainer = findViewById(R.id.loader_container)

        adapter = UniversalAdapter(listOf(BankRowRenderer(this)))
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@UpiSearchActivity)
            adapter = this@UpiSearchActivity.adapter
        }

        // The view model outlives configuration changes, so its bank list and results survive a
        // rotation, while onCreate runs again.
        val vm = ViewModelProvider(this).get(UpiSearchViewModel::class.java)
        viewModel = vm
        vm.results.observe(this) { adapter.setItems(it) }
        vm.loading.observe(this) { loading -> loaderContainer?.visibility = if (loading == true) View.VISIBLE else View.GONE }
        vm.empty.observe(this) { empty ->
            noContentView?.visibility = if (empty == true) View.VISIBLE else View.GONE
        }
        // Seeds the banks only when unset, so a recreated activity keeps the list it already had
        // instead of rereading the helper's.
        if (vm.banks.value == null) vm.banks.value = helper?.banks.orEmpty()

        findViewById<EditText>(R.id.search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString())
            }
        })
        // With a null query every bank is listed before the user types anything.
        search(null)
    }

    /**
     * Lists the banks whose name (without spaces, any case) contains [query]; every bank for a blank query.
     */
    fun search(query: String?) {
        // Returns without effect until onCreate has set the view model.
        val vm = viewModel ?: return
        vm.mutableLoading.value = true
        val banks = vm.banks.value.orEmpty()
        val options = ArrayList<UniversalRvData>()
        for (bank in banks) {
            // Banks without otherBankData are skipped. The row listed is that data itself, not the
            // bank.
            val row = bank.otherBankData ?: continue
            // Spaces are removed from both the name and the query, and the match ignores case. For
            // example, the title "State Bank" becomes "statebank", which the query "Bank "
            // (reduced to "Bank") matches. A bank with no title text never matches a non-blank
            // query.
            val name = row.titleData?.text?.filter { !it.isWhitespace() }?.lowercase(Locale.getDefault())
            if (query.isNullOrBlank() || name?.contains(query.filter { !it.isWhitespace() }, ignoreCase = true) == true) options.add(row)
        }
        vm.mutableResults.value = options
        vm.mutableEmpty.value = options.isEmpty()
        vm.mutableLoading.value = false
    }

    /**
     * A null row is ignored and the screen stays open. Otherwise the tapped row itself is
     * returned, and next_screen_data is added only when a helper exists.
     */
    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        data ?: return
        val result = Intent().apply {
            putExtra("SELECTED_BANK_KEY", data)
            helper?.nextScreenData?.let { putExtra("next_screen_data", it) }
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /** A bank row of the search list. */
    private class BankRowRenderer(private val interaction: ImageTextSnippetType26View.Interaction) :
        ViewRenderer<ImageTextSnippetDataType26, BindableViewHolder<ImageTextSnippetType26View>>(ImageTextSnippetDataType26::class.java) {

        override fun createViewHolder(parent: android.view.ViewGroup): RecyclerView.ViewHolder {
            // Passing the activity as listener is what routes row taps to
            // onImageTextType26ItemClicked.
            val view = ImageTextSnippetType26View(parent.context, listener = interaction)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return BindableViewHolder(view, view)
        }
    }
}
