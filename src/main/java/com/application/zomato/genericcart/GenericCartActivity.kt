/*
 * Shows the cart sheet on first creation and passes it the intent's extras as its arguments. The
 * activity finishes once the sheet's fragment is destroyed, unless a configuration change caused
 * it. Actions handed up by the cart are run on the sheet, which is found by its tag.
 */
package com.application.zomato.genericcart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Hosts the generic cart sheet ([GenericCartFragment]) for the page at the url it was started with,
 * runs the actions the cart hands up, and closes once the sheet is gone.
 */
class GenericCartActivity : BaseActivity(), GenericCartFragment.ActionHandler {

    companion object {
        const val FRAGMENT_TAG = "GenericCartFragment"

        /**
         * Stores the url, source and extra info under the fragment's own keys, so the sheet reads
         * them straight from its arguments.
         */
        @JvmStatic
        fun newIntent(context: Context, url: String, source: String?, extraInfo: String?): Intent =
            Intent(context, GenericCartActivity::class.java)
                .putExtra(GenericCartFragment.KEY_URL, url)
                .putExtra(GenericCartFragment.KEY_SOURCE, source)
                .putExtra(GenericCartFragment.KEY_EXTRA_INFO, extraInfo)
    }

    /**
     * Looked up on each access, so it is null before the sheet is shown and after it is removed;
     * handleActionItem then does nothing.
     */
    private val cartFragment: GenericCartFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? GenericCartFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false flag watches only this manager's fragments, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // A rotation destroys and re-creates the sheet, so finishing then would close the
                // activity under it.
                if (f is GenericCartFragment && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            GenericCartFragment().apply { arguments = intent?.extras }.show(supportFragmentManager, FRAGMENT_TAG)
        }
    }

    override fun handleActionItem(data: ActionItemData?) {
        cartFragment?.let { GenericCartFragment.handleActionItemData(it, data) }
    }
}
