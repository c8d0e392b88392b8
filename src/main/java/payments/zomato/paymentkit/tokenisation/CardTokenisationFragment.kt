/*
 * Shows the saved cards that still need verifying and reloads them after a card is verified.
 * onViewCreated finds the views, gets the view model through a factory fed by the arguments,
 * attaches the adapter and observes the view model's LiveData. Each new load state is handed back
 * to processResponse, which posts the loader state, rows, header, toast and popup that the
 * observers then draw. Data is fetched on first creation, or whenever no rows exist yet.
 */
package payments.zomato.paymentkit.tokenisation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader
import java.lang.ref.WeakReference
import payments.zomato.TextBindingUtils
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.ViewModelFactory

/**
 * The card tokenisation page: the saved cards that still have to be verified, each with a "verify now"
 * action (see [CardClickEventsImpl]). Its arguments carry the [TokenisationInitData] under "init_data".
 * A verified card (request code 10 coming back with RESULT_OK) reloads the list.
 */
class CardTokenisationFragment : Fragment() {

    lateinit var ncv: PaymentsNoContentView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var image: ZRoundedImageView
    private var recyclerView: RecyclerView? = null

    /**
     * Set in onViewCreated and null before it, so the retry and activity-result paths reach it
     * through safe calls.
     */
    var viewModel: CardTokenisationViewModel? = null

    /** The card whose verification was started last. */
    var card: ZCard? = null

    private var adapter: TokenisationAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.payments_card_tokenisation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ncv = view.findViewById(R.id.ncv)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        image = view.findViewById(R.id.image)
        recyclerView = view.findViewById(R.id.recycler_view)

        // If the arguments are missing or of another type, this is null, and fetchData then sends
        // no source, cart or order fields.
        val initData = arguments?.getSerializable(KEY_INIT_DATA) as? TokenisationInitData
        val contextHolder = CardTokenisationViewModel.ContextHolder(WeakReference(context))
        // The factory lambda runs only when this fragment has no retained view model, so after
        // recreation the first init data and context holder stay in use.
        val vm = ViewModelProvider(this, ViewModelFactory { CardTokenisationViewModel(contextHolder, initData) })
            .get(CardTokenisationViewModel::class.java)
        viewModel = vm

        adapter = TokenisationAdapter(CardClickEventsImpl(this))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Retry goes through fetchData, which cancels any call still running before it starts a
        // new one.
        ncv.setOnRetryClickListener { viewModel?.fetchData() }

        val retainedResource = vm.tokenisationResource.value
        // A new observer gets LiveData's current value at once. Comparing by identity with the
        // value held at view creation keeps a retained resource from being processed again after
        // recreation, while every later post is still processed.
        vm.tokenisationResource.observe(viewLifecycleOwner) { if (it !== retainedResource) vm.processResponse(it) }
        vm.loaderVisible.observe(viewLifecycleOwner) { visible ->
            ncv.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // False marks a failed load, which turns the empty view into its error state with a retry.
        vm.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) ncv.setLoadingState() else ncv.setErrorState(ncv.context)
        }
        vm.itemsData.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        vm.headerData.observe(viewLifecycleOwner) { bindHeader(it) }
        vm.toastMessage.observe(viewLifecycleOwner) { showToast(it) }
        vm.popupData.observe(viewLifecycleOwner) { popup ->
            if (popup != null && isAdded) {
                kotlin.jvm.internal.t.k(childFragmentManager, popup, true)
            }
        }

        // On rotation, savedInstanceState is set and the retained rows exist, so nothing is
        // fetched. If the earlier load never produced rows, it fetches again.
        if (savedInstanceState == null || vm.itemsData.value == null) {
            vm.fetchData()
        }
    }

    private fun bindHeader(data: HeaderData) {
        TextBindingUtils.setText(title, data.title, null)
        TextBindingUtils.setText(subtitle, data.subtitle, null)
        val bgImageUrl = data.bgImageUrl
        if (bgImageUrl != null) {
            image.visibility = View.VISIBLE
            ZImageLoader.loadImage(bgImageUrl, image)
        } else {
            image.visibility = View.GONE
        }
    }

    private fun showToast(message: String?) {
        val activity = activity ?: return
        // No toast for a blank message or for an activity that is finishing or already gone.
        if (message.isNullOrBlank() || activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the list unchanged.
        if (requestCode == REQUEST_VERIFY_CARD && resultCode == Activity.RESULT_OK) {
            // The verified card leaves the list; the host also reports the change to its caller.
            activity?.setResult(Activity.RESULT_OK)
            viewModel?.fetchData()
        }
    }

    companion object {
        const val KEY_INIT_DATA = "init_data"

        /** The request code [CardClickEventsImpl] starts a card's verification with. */
        const val REQUEST_VERIFY_CARD = 10
    }
}
