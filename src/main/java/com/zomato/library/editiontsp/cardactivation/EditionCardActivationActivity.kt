/*
 * Shell activity for card activation. It inflates the generic edition layout, sets up the toolbar
 * and adds the activation form fragment. As the fragment's EditionInteractionListener, it draws
 * the toolbar models and shows the error messages the fragment sends. A verified phone result is
 * passed back to this screen's caller.
 */
package com.zomato.library.editiontsp.cardactivation

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.application.zomato.R
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Hosts the card activation form. Its errors show as toasts; once the phone verification it
 * opened (request code 9779) succeeds, the card is active and the screen closes with RESULT_OK.
 */
class EditionCardActivationActivity : EditionBaseActivity(), EditionInteractionListener {

    companion object {
        private const val REQUEST_ACTION_OTP_VERIFICATION: Int = 9779
    }

    override fun setToolbarData(model: ZEditionToolbarModel) {
        toolbar?.bind(model, this)
    }

    override fun showError(errorText: TextData) {
        // A toast needs a live window, so an error that arrives while the activity is closing is
        // dropped.
        if (isFinishing || isDestroyed) return
        // Null or empty text shows no toast at all.
        errorText.text?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled verification, leaves the form open so the user
        // can try again.
        if (requestCode == REQUEST_ACTION_OTP_VERIFICATION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_generic)
        setUpToolbar()
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // a fresh start keeps exactly one form in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_edition_container, EditionCardActivationFragment.newInstance(), "EditionCardActivation")
                .commit()
        }
    }
}
