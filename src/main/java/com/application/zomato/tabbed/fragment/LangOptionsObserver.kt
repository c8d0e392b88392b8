/*
 * Observes home data to show or hide a language options button. The button is shown and given a
 * click listener only when the data asks for language options and suppressOptions is false;
 * otherwise it is hidden.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.tabbed.data.HomeData
import com.zomato.ui.atomiclib.atom.ZButton

class LangOptionsObserver(
    val suppressOptions: Boolean,
    val button: ZButton?,
    val view: View,
    val fragment: TabsFragment) : Observer<Any?> {
    override fun onChanged(param: Any?) {
        // A non-null value that is not HomeData makes this cast throw. A null value counts as not
        // asking for options.
        val data: HomeData? = param as HomeData?

        if (data?.showLangOptions == true && !suppressOptions) {
            button?.visibility = View.VISIBLE
            // The listener gets the view, the fixed value 5 and the fragment.
            button?.setOnClickListener(ClickDispatchListener(view,
                5,
                fragment))
        } else {
            // GONE takes the button out of the layout. A null button makes both branches do
            // nothing.
            button?.visibility = View.GONE
        }
    }
}
