/*
 * Collects the views of the order menu layout and keeps its two stubbed sections bound.
 * mapBindings fills a nine-slot array using sViewsWithIds, with slot 0 holding the root. The
 * private constructor casts slots 1 to 8 into the superclass fields in that order. The init block
 * links both stub proxies to this binding and queues a first pass. Each pass only clears the dirty
 * bit and runs the pending bindings of stubs that have already inflated.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

/**
 * Maps the views of fragment_order_menu. The layout has no variables and no expressions, so binding
 * does nothing beyond finding the views.
 */
class FragmentOrderMenuBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentOrderMenuBinding(
    bindingComponent,
    root,
    0,
    bindings[1] as AppBarLayout,
    bindings[2] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[3] as ZTabsLayout,
    ViewStubProxy(bindings[4] as ViewStub),
    ViewStubProxy(bindings[5] as ViewStub),
    bindings[6] as com.zomato.ui.android.overlay.NitroOverlay<*>,
    bindings[7] as ZTextView,
    bindings[8] as ViewPager
) {

    /**
     * Kotlin runs this initializer before the init block below, so the 0x1 that invalidateAll
     * writes is the value that stays.
     */
    private var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
    )

    init {
        (bindings[0] as View).setTag(null)
        // Once linked, a stub that inflates builds its binding with this binding's component.
        menuSubcategoryRailViewStub.setContainingBinding(this)
        menuTopSnippetsAndTabsLayoutViewStub.setContainingBinding(this)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    public override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // binding is null until the stub inflates, so a section that has not inflated is skipped.
        menuSubcategoryRailViewStub.binding?.let { executeBindingsOn(it) }
        menuTopSnippetsAndTabsLayoutViewStub.binding?.let { executeBindingsOn(it) }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * Each value is a slot in the mapBindings array, and the constructor casts by slot.
         * Swapping 3 and 8, for example, would cast the ViewPager as a ZTabsLayout and throw
         * ClassCastException.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.appbar, 1)
            put(R.id.bottomContainer, 2)
            put(R.id.menuCatTabs, 3)
            put(R.id.menuSubcategoryRailViewStub, 4)
            put(R.id.menuTopSnippetsAndTabsLayoutViewStub, 5)
            put(R.id.overlay, 6)
            put(R.id.tapToAddMessage, 7)
            put(R.id.viewPager, 8)
        }
    }
}
