/*
 * Shows the image row while its view model holds image data and hides it otherwise. setViewmodel
 * registers the model in observable slot 0, marks bit 0x1 and requests a rebind. A notifyChange on
 * the model reaches onFieldChange and sets the same bit. executeBindings takes and clears the
 * flags under the lock, then sets the visibility of the root.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemViewModel

/**
 * Binds the image row of the location search list: it is shown only while the view model holds an image.
 */
class ImageItemBindingImpl : ImageItemBinding {
    private val boundView0: View

    /** 0x1: the view model; 0x2: invalidateAll. Any change redoes every view. */
    private var mDirtyFlags: Long = -1L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 762 is the variable id that this binding accepts, and setViewmodel notifies the same id.
        if (762 == variableId) {
            setViewmodel(variable as ImageItemViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewmodel: ImageItemViewModel? = mViewmodel
        // The 0x3 mask covers both bits. For example, after setViewmodel with imageData null,
        // flags of 0x1 give a nonzero result and the root turns GONE.
        if (dirtyFlags and 0x3L != 0L) {
            // A null view model, imageItem or imageData each gives GONE.
            boundView0.visibility = if (viewmodel?.imageItem?.imageData != null) View.VISIBLE else View.GONE
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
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

    override fun setViewmodel(viewmodel: ImageItemViewModel?) {
        // Moves the listener from any previous model to this one; passing null just unregisters.
        updateRegistration(0, viewmodel)
        mViewmodel = viewmodel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        // Notifies observers of this binding itself, such as an enclosing binding, that the
        // variable changed.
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

    /**
     * Passing 1 to super reserves the single registration slot that setViewmodel uses.
     */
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
