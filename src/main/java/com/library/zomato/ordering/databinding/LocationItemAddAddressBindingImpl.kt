/*
 * Makes the add-address row's root view forward taps to the bound AddAddressViewModel.
 * mDirtyFlags, guarded by this, carries pending work: setViewmodel and notifyChange() on the model
 * OR in 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the flags before
 * touching the view. The constructors map the root, drop its tag and call invalidateAll, so the
 * first frame binds even when no model has been set.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressViewModel

/**
 * Binds the "add address" row: the whole row is the view model's click target.
 */
class LocationItemAddAddressBindingImpl : LocationItemAddAddressBinding {
    private val boundView0: View

    /** 0x1: the view model; 0x2: invalidateAll. Any change redoes every view. */
    private var mDirtyFlags: Long = -1L

    /**
     * 762 is the id routed to setViewmodel. Any other id returns false, so generic callers know
     * this layout lacks that variable. A non-null value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (762 == variableId) {
            setViewmodel(variable as AddAddressViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Taking and clearing under the lock means a flag set while the view is updated starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewmodel: AddAddressViewModel? = mViewmodel
        // A tap on the row goes to the view model's listener; without a view model the row is not
        // clickable.
        if (dirtyFlags and 0x3L != 0L) {
            // Example: right after construction the flags are 0x2. A setViewmodel before the next
            // frame makes them 0x3, the mask is nonzero, and the listener is applied once.
            ViewBindingAdapter.setOnClick(boundView0, viewmodel?.onClickListener, viewmodel != null)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: this replaces the -1 start value.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewmodel(fieldId)
        }
        return false
    }

    // Only fieldId 0 (BR._all, from notifyChange()) rebinds; the view models notify nothing else.
    private fun onChangeViewmodel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun setViewmodel(viewmodel: AddAddressViewModel?) {
        // Registers the model as local field 0 so its notifyChange() reaches onFieldChange, and
        // unregisters the previous one.
        updateRegistration(0, viewmodel)
        mViewmodel = viewmodel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(762)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1) {
        boundView0 = bindings[0] as View
        boundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
