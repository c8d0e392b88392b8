package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.utils.MenuCartHost
import com.zomato.android.zcommons.baseClasses.findInHosts
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The full-screen dialog of the combo builder (the EDV screen) without its content: the header
 * (cover image, title, description and the toolbar title) over the tab row. The view model is made
 * in [onCreate] ([initViewModel]); once the subclass has found its own views, [setupViews] and
 * then [setupObservers] run, once for each view.
 */
abstract class BaseEDVFragment : DialogFragment() {

    lateinit var title: ZTextView
    lateinit var description: ZTextView
    lateinit var toolbarTitle: ZTextView

    /** The top bar (back arrow and [toolbarTitle]); it takes the status bar inset as top padding. */
    lateinit var toolbar: View
    lateinit var tabsContainer: View
    lateinit var scrollableHeader: View
    lateinit var headerImage: ImageView

    private var isViewSetUp = false

    abstract fun initViewModel()

    abstract fun setupObservers()

    open fun setupViews() {}

    /** What this screen or its hosts provide of type [clazz] (the child pages ask for it). */
    open fun <T : Any> get(clazz: Class<T>): T? = findInHosts(this, clazz)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.title)
        description = view.findViewById(R.id.description)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        toolbar = toolbarTitle.parent as View
        tabsContainer = view.findViewById(R.id.tabs_container)
        scrollableHeader = view.findViewById(R.id.scrollable_header)
        headerImage = view.findViewById(R.id.header_image)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (!isViewSetUp && view != null) {
            isViewSetUp = true
            setupViews()
            setupObservers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewSetUp = false
    }

    /** Shows [data] in [view] in the view's own text style. */
    fun setTextAndColorData(view: ZTextView, data: TextData) {
        view.setTextData(data)
    }

    /** The header scrolls away under the tabs only when [collapsible]; otherwise it stays put. */
    fun setHeaderCollapsible(collapsible: Boolean) {
        val params = scrollableHeader.layoutParams as? AppBarLayout.LayoutParams ?: return
        params.scrollFlags = if (collapsible) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            0
        }
        scrollableHeader.layoutParams = params
    }

    /**
     * Brings the menu's cart in line with what the combo changed: the menu-and-cart screen reloads
     * its cart, then [onDismissListener] hears that the sync is over. [reload] false only tells the
     * listener.
     */
    fun openSyncCart(onDismissListener: DialogInterface.OnDismissListener?, reload: Boolean) {
        if (reload) {
            (activity as? MenuCartHost)?.reloadCart()
        }
        onDismissListener?.onDismiss(dialog)
    }
}
