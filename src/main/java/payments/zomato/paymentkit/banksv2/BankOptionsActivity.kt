/*
 * Builds the bank list screen in code as one vertical column: a search field, a progress bar, a
 * retry button and the list. A BankOptionsViewModel, created for the bank type, owns the data.
 * Typed text goes to its onQueryChanged, row taps go to its onBankClicked, and its loading and
 * error flags show or hide the progress bar and the retry button. The first load starts here only
 * when the view model has never loaded.
 */
package payments.zomato.paymentkit.banksv2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter

/**
 * The bank list for net banking or a bank transfer (the "bank_type" extra, a [BankTypes]): a search
 * field over the banks; the picked bank goes back to the caller with RESULT_OK under "saved_bank" or
 * "bank_transfer".
 */
class BankOptionsActivity : PaymentBaseActivity() {

    lateinit var viewModel: BankOptionsViewModel
    private lateinit var adapter: BankOptionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a BankTypes, falls back to net banking.
        val bankType = intent.getSerializableExtra("bank_type") as? BankTypes ?: BankTypes.NETBANKING
        // A factory is needed because the view model takes the bank type in its constructor. On
        // recreation the kept view model is returned and create is not called again.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BankOptionsViewModel(bankType) as T
        }).get(BankOptionsViewModel::class.java)

        val search = EditText(this).apply { setHint(R.string.payments_search_bank) }
        val progress = ProgressBar(this)
        val retry = Button(this).apply {
            setText(R.string.data_kit_try_again)
            visibility = View.GONE
            // Retrying calls loadBanks, which sets the error flag back to false, hiding this
            // button, and shows the progress bar.
            setOnClickListener { viewModel.loadBanks() }
        }
        adapter = BankOptionsAdapter { viewModel.onBankClicked(it) }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BankOptionsActivity)
            // The qualified name is needed because inside apply a plain adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@BankOptionsActivity.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(progress)
            addView(retry)
            // A height of 0 with weight 1 makes the list take all the height left below the other
            // three views.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit sends the whole current text, so the filter is recomputed from the full
            // list each time; a null Editable becomes an empty query.
            override fun afterTextChanged(s: Editable?) = viewModel.onQueryChanged(s?.toString())
        })

        viewModel.banksLiveData.observe(this, com.zomato.chatsdk.viewmodels.ObserverDispatcher(adapter, 25))
        viewModel.selectionLiveData.observe(this, ObserverDispatcher(this, 26))
        // Only true shows the progress bar; false or null hides it.
        viewModel.loadingLiveData.observe(this) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.errorLiveData.observe(this) { retry.visibility = if (it == true) View.VISIBLE else View.GONE }
        // After a rotation the kept view model already has a loading value, so the banks are not
        // requested a second time.
        if (viewModel.loadingLiveData.value == null) viewModel.loadBanks()
    }
}
