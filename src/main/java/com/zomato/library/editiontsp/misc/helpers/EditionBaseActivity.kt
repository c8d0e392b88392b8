package com.zomato.library.editiontsp.misc.helpers

import com.application.zomato.R
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * An edition card screen: its toolbar, which the screen finds in its layout in onCreate and binds
 * from its page's toolbar data. Null until then, and when the layout has none (toolbar calls then do
 * nothing).
 */
open class EditionBaseActivity : BaseActivity() {

    var toolbar: EditionToolbar? = null

    /** [toolbar], under the name some screens use. */
    var editionToolbar: EditionToolbar?
        get() = toolbar
        set(value) {
            toolbar = value
        }

    /** Finds [toolbar] in the layout set (activity_edition_generic); its back closes the screen. */
    protected fun setUpToolbar() {
        toolbar = findViewById(R.id.toolbar_edition)
        toolbar?.setInteraction(object : EditionToolbar.Interaction {
            override fun onBack() = finish()
        })
    }
}
