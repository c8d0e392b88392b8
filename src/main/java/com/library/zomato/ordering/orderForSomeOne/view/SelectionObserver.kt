package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Index 0 inserts an item into the list; any other index returns the chosen contact id to the caller.
 */
class SelectionObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val data = value as UniversalRvData?
                if (data != null) {
                    fragment.adapter?.let { adapter ->
                        val items = adapter.items
                        // Insert right after the last contact section item, or at the end if there is none
                        val lastContactIndex = items.indexOfLast { it is ContactSectionItem }
                        // For example, items [header, contact, contact, footer] give
                        // lastContactIndex 2, so the new item goes in at 3.
                        adapter.addItem(if (lastContactIndex == -1) items.size else lastContactIndex + 1, data)
                    }
                }
            }
            else -> {
                // The id is returned under "contact_id", the same key createIntent uses for its
                // input.
                val contactId = value as String?
                val intent = Intent().apply { putExtra("contact_id", contactId) }
                // setResult has to run before finish() for the caller to receive the id.
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
        }
    }
}
