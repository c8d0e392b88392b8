/*
 * Shows the transactions list. On first creation it lays out the edition container, sets up the
 * toolbar and adds the list fragment with the intent's "type" extra. The fragment reaches back
 * through both listener interfaces this activity implements, one for its toolbar model and one for
 * its page title.
 */
package com.zomato.library.editiontsp.transactions

import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** Hosts the transactions page; "type" (from the deep link) narrows it to one kind of transaction. */
class EditionTransactionsActivity : EditionBaseActivity(), EditionInteractionListener,
    EditionTransactionsFragment.ToolbarListener {

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    /**
     * Routes the fragment's toolbar model through setToolbarData, so both listener paths bind the
     * toolbar the same way.
     */
    override fun onToolbarModelChanged(model: ZEditionToolbarModel) = setToolbarData(model)

    override fun setToolbarTitle(title: TextData) {
        // Wraps the title with ZTextData.create before setting it. Nothing happens while toolbar
        // is null.
        toolbar?.setToolbarTitle(ZTextData.create(25, title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionTransactionsFragment.newInstance(intent?.getStringExtra("type")), "EditionTransactionsPage")
                .commit()
        }
    }
}
