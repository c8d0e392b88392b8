package com.zomato.library.editiontsp.redeem

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity

/** Hosts the redeem page of the edition card; the page draws its own header and back button. */
class EditionRedeemActivity : EditionBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        findViewById<View>(R.id.toolbar_edition)?.visibility = View.GONE
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionRedeemFragment(), "EditionRedeemPage")
                .commit()
        }
    }
}
