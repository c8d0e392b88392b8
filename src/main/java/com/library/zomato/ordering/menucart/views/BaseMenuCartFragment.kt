package com.library.zomato.ordering.menucart.views

import android.content.Context
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The base of the menu screen's fragments: the layout ([getLayoutResourceId]) is inflated lazily
 * and handed to [onViewInflated]. A subclass says which context its view models work in, and may
 * act on the buttons of its snippet dialogs and on the mini cart opening or closing.
 */
abstract class BaseMenuCartFragment : LazyStubFragment() {

    /** The context the screen's view models work in; null once the fragment is detached. */
    abstract fun getHostContext(): Context?

    /** A button of a snippet dialog shown by this screen was tapped; nothing by default. */
    open fun onDialogActionClicked(data: ActionItemData?) {}

    /** The mini cart was expanded or collapsed ([isClicked]: by a tap on it); nothing by default. */
    open fun onMiniCartToggled(isExpanded: Boolean, isClicked: Boolean) {}
}
