/*
 * Connects a fragment to its form LiveData streams, attaching one observer per stream to the
 * fragment's view lifecycle so updates stop when the view is destroyed. The state stream's
 * observer gets the NitroOverlay and the selection stream's observer gets the adapter. The
 * post-response observer receives only the fragment.
 */
package com.zomato.edition.form.base.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.application.zomato.feedingindia.cartPage.domain.CartChangeObserver
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

object FormObserverUtils {
    fun observeFormState(
            fragment: Fragment,
            onStateUpdate: MediatorLiveData<*>,
            onPostResponse: MediatorLiveData<*>,
            onOverlayData: NitroOverlay<in NitroOverlayData>,
            onSelectionForm: LiveData<*>,
            adapter: UniversalAdapter) {
        // isAdded does not guarantee that a view exists. viewLifecycleOwner throws if read before
        // the view is created or after it is destroyed. Each call registers new observers
        // alongside any left from earlier calls.
        if(fragment.isAdded) {
            onStateUpdate.observe(
                    fragment.viewLifecycleOwner,
                    CartChangeObserver(fragment, 16, onOverlayData))
            onPostResponse.observe(
                    fragment.viewLifecycleOwner,
                    ObserverDispatcher(fragment, 26))
            onSelectionForm.observe(
                    fragment.viewLifecycleOwner,
                    CartObserverDispatcher(fragment, 14, adapter))
        }
    }
}
