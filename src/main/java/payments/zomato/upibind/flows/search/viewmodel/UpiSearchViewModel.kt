/*
 * Keeps the bank search's state across configuration changes: the full bank list, the filtered
 * rows, and the empty and loading flags. Each mutable property and its plain twin are the same
 * LiveData object: the activity writes to one and observes the other.
 */
package payments.zomato.upibind.flows.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.Bank

class UpiSearchViewModel : ViewModel() {

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    val mutableEmpty = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = mutableEmpty

    val mutableResults = MutableLiveData<List<UniversalRvData>>()
    val results: MutableLiveData<List<UniversalRvData>> = mutableResults

    val banks = MutableLiveData<List<Bank>>()
}
