/*
 * Shell activity for the card settings form. It inflates the generic edition layout, sets up the
 * toolbar and adds the settings fragment once. It receives the fragment's toolbar models through
 * setToolbarData.
 */
package com.zomato.library.editiontsp.cardsettings

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel

/** Hosts the card settings form; once the change's phone verification succeeds, the screen closes with RESULT_OK. */
class EditionCardSettingsActivity : EditionBaseActivity(), EditionInteractionListener {

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This matches on the fragment's own constant, the code openVerification passes with this
        // activity. Other results leave the form open.
        if (requestCode == EditionCardSettingsFragment.REQUEST_ACTION_OTP_VERIFICATION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        // The fragment is added only on a fresh start, and after recreation the restored fragment
        // is reused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionCardSettingsFragment.newInstance(), "EditionCardSettings")
                .commit()
        }
    }
}
