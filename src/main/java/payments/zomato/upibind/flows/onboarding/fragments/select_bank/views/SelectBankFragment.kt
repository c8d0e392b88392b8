/*
 * Shows the select-bank page from the init model in the arguments and hands the user's choice to
 * the activity-scoped shared view model. onViewCreated fills the title and search bar, builds a
 * grid of popular bank tiles and a list of other-bank rows, and registers this fragment as the
 * listener for both. Both click paths end in the same onBankSelected call with the same arguments.
 * A tap on the search bar posts the banks and the next-screen data to the view model's screenData
 * instead of opening anything itself.
 */
package payments.zomato.upibind.flows.onboarding.fragments.select_bank.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetType26View
import payments.zomato.upibind.flows.onboarding.UpiSharedViewModelFactory
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.NextScreenData
import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.SelectBankInitModel
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * The select-bank page of UPI onboarding ([SelectBankInitModel] under "init_model"): the popular banks as
 * tiles, every other bank as a row, and a search bar that opens the bank search. The bank picked goes to
 * the onboarding's shared view model, which shows the page that looks up its accounts.
 */
class SelectBankFragment : Fragment(), PopularBankView.Interaction, ImageTextSnippetType26View.Interaction {

    /**
     * Set only in onViewCreated, so openSearch and the click handlers read the page data from
     * here; openSearch returns early while it is null.
     */
    private var initModel: SelectBankInitModel? = null
    private var sharedViewModel: UpiSharedViewModelImpl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_fragment_select_bank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getSerializable(INIT_MODEL) as? SelectBankInitModel
        initModel = model
        // Scoped to the activity, so this is the same instance that other fragments of the
        // activity get. requireActivity throws if the fragment is not attached.
        sharedViewModel = ViewModelProvider(requireActivity(), UpiSharedViewModelFactory()).get(UpiSharedViewModelImpl::class.java)

        ViewUtils2.applyZTextDataDefaults(view.findViewById<ZTextView>(R.id.title), ZTextData.create(24, model?.title))
        val searchBar = view.findViewById<ZTextView>(R.id.search_bar)
        // The layout's own text stays unless the model has placeholder text.
        model?.searchBar?.placeholder?.text?.let { searchBar.text = it }
        searchBar.setOnClickListener { openSearch() }

        val grid = view.findViewById<GridLayout>(R.id.popular_banks)
        // Adds one tile per popular bank; a null list adds none, and the grid stays empty.
        model?.popularBanks.orEmpty().forEach { bank ->
            val tile = PopularBankView(view.context).apply { interaction = this@SelectBankFragment }
            tile.bankView.let { payments.zomato.upibind.upiui.popularbankview.ZPopularBankView.bindData(it, bank) }
            grid.addView(tile, GridLayout.LayoutParams().apply {
                // A width of 0 with a column weight of 1f makes the columns share the grid's width
                // equally; the column count comes from the layout.
                width = 0
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            })
        }

        val adapter = UniversalAdapter(listOf(BankRowRenderer(this)))
        view.findViewById<RecyclerView>(R.id.other_banks).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Rows without otherBankData are dropped, so five banks with one missing its data give
        // four rows.
        adapter.setItems(model?.otherBanks.orEmpty().mapNotNull { it.otherBankData })
    }

    /** Opens the bank search over every bank of the page. */
    private fun openSearch() {
        val model = initModel ?: return
        // The search gets every Bank entry, including any that have no row data and so were left
        // out of the list.
        val banks = ArrayList(model.otherBanks.orEmpty())
        // Without search-bar data, the next screen falls back to the verification title and has no
        // animation.
        val nextScreen = model.searchBar?.nextScreenData ?: NextScreenData(model.verificationTitle)
        // Nothing else happens here; the search only opens through whatever observes screenData.
        sharedViewModel?.screenData?.value = Pair(banks, nextScreen)
    }

    override fun onPopularBankClicked(data: PopularBankViewData?) {
        data ?: return
        // The fourth argument is always null from this page, and the tile's own image wins over
        // the verification image.
        sharedViewModel?.onBankSelected(data.clickAction, initModel?.verificationTitle, data.titleData, null, data.imageData ?: initModel?.verificationImage)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        data ?: return
        // Mirrors the tile path, so a bank picked from either list reaches the view model in the
        // same way.
        sharedViewModel?.onBankSelected(data.clickAction, initModel?.verificationTitle, data.titleData, null, data.imageData ?: initModel?.verificationImage)
    }

    /** A row of the other banks. */
    private class BankRowRenderer(private val interaction: ImageTextSnippetType26View.Interaction) :
        ViewRenderer<ImageTextSnippetDataType26, BindableViewHolder<ImageTextSnippetType26View>>(ImageTextSnippetDataType26::class.java) {

        /**
         * Each row view is created with the fragment as its listener, so a row tap arrives at
         * onImageTextType26ItemClicked.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = ImageTextSnippetType26View(parent.context, listener = interaction)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return BindableViewHolder(view, view)
        }
    }

    companion object {
        /**
         * The argument key that onViewCreated reads the SelectBankInitModel from.
         */
        const val INIT_MODEL = "init_model"
    }
}
