/*
 * Hosts the card dashboard in the generic edition layout and acts as the edition interaction
 * listener that sets the toolbar. onCreate sets the layout and toolbar, then adds the dashboard
 * fragment under the tag "EditionDashboard", passing the intent's activate_card flag (false when
 * absent).
 */
package com.zomato.library.editiontsp.dashboard.views

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** Hosts the card dashboard; "activate_card" (from the deep link) asks the page for card activation. */
class EditionDashboardActivity : EditionBaseActivity(), EditionInteractionListener {

    override fun setToolbarData(model: ZEditionToolbarModel) {
        // The toolbar is nullable, so when it is missing the model is dropped.
        toolbar?.bind(model, this)
    }

    override fun setToolbarTitle(title: TextData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second dashboard.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_edition_container,
                    EditionDashboardFragment.newInstance(intent?.getBooleanExtra("activate_card", false) ?: false),
                    "EditionDashboard"
                )
                .commit()
        }
    }
}
