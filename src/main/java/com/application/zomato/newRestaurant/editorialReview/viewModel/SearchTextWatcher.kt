/*
 * Copies each edit of the search field into the view model's SearchData, then raises
 * bound-property changes chosen by the kind of edit.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val viewModel: SearchItemViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.searchItem?.text = s.toString()
        when {
            // Count 0 means nothing was inserted, as in a deletion; focus is cleared and notified
            // only if it was set.
            count == 0 -> {
                viewModel.notifyPropertyChanged(257)
                if (viewModel.searchItem?.hasFocus == true) {
                    viewModel.searchItem?.hasFocus = false
                    viewModel.notifyPropertyChanged(173)
                }
            }
            // A pure insertion replacing nothing; edits that replace text raise no notice.
            before == 0 && count >= 1 -> {
                viewModel.notifyPropertyChanged(131)
                viewModel.notifyPropertyChanged(257)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

}
