package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationErrorViewModel

/**
 * Binds the no-result/error row of the location search: it is shown only while the view model holds an
 * error item, with the item's query as its text.
 */
class LocationItemErrorBindingImpl : LocationItemErrorBinding {
    private val boundView0: View
    private val boundView1: TextView

    /** 0x1: the view model; 0x2: invalidateAll. Any change redoes every view. */
    private var mDirtyFlags: Long = -1L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR_DATA == variableId) {
            setData(variable as LocationErrorViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val data: LocationErrorViewModel? = mData
        if (dirtyFlags and 0x3L != 0L) {
            boundView0.visibility = if (data?.errorItem != null) View.VISIBLE else View.GONE
            boundView1.text = data?.errorItem?.query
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

    override fun setData(data: LocationErrorViewModel?) {
        updateRegistration(0, data)
        mData = data
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR_DATA)
        super.requestRebind()
    }

    companion object {
        /** BR id of the layout variable "data" (guessed; the first commit keeps no BR class). */
        const val BR_DATA = 149

        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1) {
        boundView0 = bindings[0] as View
        boundView0.setTag(null)
        boundView1 = bindings[1] as TextView
        boundView1.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
