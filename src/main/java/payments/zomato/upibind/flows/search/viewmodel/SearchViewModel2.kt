package payments.zomato.upibind.flows.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as x
import androidx.lifecycle.MutableLiveData as z

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import payments.zomato.upibind.flows.onboarding.fragments.select_bank.data.Bank

class SearchViewModel2 : ViewModel() {

    /**
     * Each public value is the same object as its mutable field, so writers and observers share
     * one instance.
     */
    val mutableLoading = z<Boolean>()
    val loading: z<Boolean> = mutableLoading

    val mutableEmpty = z<Boolean>()
    val empty: z<Boolean> = mutableEmpty

    val mutableResults = x<List<UniversalRvData>>()
    val results: x<List<UniversalRvData>> = mutableResults

    val banks = z<List<Bank>>()
}
