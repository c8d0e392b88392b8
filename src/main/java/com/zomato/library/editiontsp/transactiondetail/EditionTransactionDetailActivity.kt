/*
 * Shows one transaction's detail page. On first creation it lays out the edition container, sets
 * up the toolbar and adds the detail fragment, passing along the intent's "payload" extra, which
 * may be null.
 */
package com.zomato.library.editiontsp.transactiondetail

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel

/** Hosts one transaction's page; "payload" (from the deep link) names the transaction. */
class EditionTransactionDetailActivity : EditionBaseActivity(), EditionInteractionListener {

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment, so adding it here again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_edition_container,
                    EditionTransactionDetailFragment.newInstance(intent?.getStringExtra("payload")),
                    "EditionTransactionDetailPage"
                )
                .commit()
        }
    }
}
