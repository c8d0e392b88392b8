/*
 * Base for tab fragments that applies the status bar every time the fragment is shown, through the
 * StatusBarHandler that getFromParent returns.
 */
package com.zomato.ui.android.baseClasses

import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.lib.data.interfaces.GoToTopLevelHandler

abstract class TabFragment : LazyStubFragment(), GoToTopLevelHandler {

    override fun onFragmentShown() {
        super.onFragmentShown()
        setupStatusBar()
    }

    open fun setupStatusBar() {
        // Does nothing when getFromParent returns null. Only applyStatusBar is called, so the
        // handler keeps whatever config it already holds.
        getFromParent(
            StatusBarHandler::class.java
        )?.run {
            applyStatusBar()
        }
    }

    override fun goToTopLevel(): Boolean {
        return false
    }
}
