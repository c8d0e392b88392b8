/*
 * Binds one location search row to a LocationItemViewModel that it observes as its only local
 * field. setViewmodel registers the model, sets a dirty bit and asks for a rebind. Property
 * changes on the model arrive through onFieldChange and only set dirty bits. executeBindings then
 * takes and clears the bits under a lock and refreshes just the parts whose bits are set: texts,
 * visibilities and icon for the model, and the root's click listener for the listener.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import com.application.zomato.R
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

/**
 * Binds one location row from its view model's LocationItemData: title, address, distance, the top
 * separator and icon, and the share container's click listener.
 */
class LocationItemLocationBindingImpl : LocationItemLocationBinding {
    private val mboundView0: LinearLayout

    /** 0x1: the view model (BR._all); 0x2: its share click listener (BR 385); 0x4: invalidateAll. */
    private var mDirtyFlags: Long = -1L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 762 is the only id accepted here; any other id returns false, so the variable is left
        // unset.
        if (762 == variableId) {
            setViewmodel(variable as LocationItemViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing in one locked step means a change that lands during the pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewmodel: LocationItemViewModel? = mViewmodel
        val item = viewmodel?.locationItem
        // 0x5 covers a new model or invalidateAll. Example: only the listener changed (0x2); 0x2
        // and 0x5 gives 0, so the texts are skipped, while the 0x7 check below still rebinds the
        // click.
        if (dirtyFlags and 0x5L != 0L) {
            title.text = item?.title
            subtitle.text = item?.subTitle
            // A null model or item gives a null subtitle, which counts as empty, so the view is
            // hidden rather than shown blank; distance works the same way.
            subtitle.visibility = if (item?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            distance.text = item?.distance
            distance.visibility = if (item?.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Shown only when the flag is exactly true; a null item hides it.
            separator.visibility = if (item?.showTopSeparator == true) View.VISIBLE else View.GONE
            locationIcon.setIconData(item?.icon, null, View.GONE)
        }
        // The row is clickable only while the view model holds a listener (a tap picks the location).
        if (dirtyFlags and 0x7L != 0L) {
            val shareListener = viewmodel?.shareClickListener
            ViewBindingAdapter.setOnClick(root, shareListener, shareListener != null)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 0x4 alone already passes both checks in
            // executeBindings.
            mDirtyFlags = 0x4L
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

    private fun onChangeViewmodel(fieldId: Int): Boolean {
        // Field id 0 means the whole model changed, so everything is rebound; 385 touches only the
        // click; any other property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        } else if (fieldId == 385) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    override fun setViewmodel(viewmodel: LocationItemViewModel?) {
        // Moves the observer in slot 0 from any earlier model to this one, so the old model's
        // changes stop arriving.
        updateRegistration(0, viewmodel)
        mViewmodel = viewmodel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        // Notifies observers of this binding, not of the model; requestRebind then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(762)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.location_icon, 6)
            put(R.id.location_tag, 7)
            put(R.id.edit, 8)
            put(R.id.btn_share, 9)
        }
    }

    /**
     * mapBindings fills a 10-slot array: slots 6 to 9 from the ids below, and the other slots from
     * the layout's binding tags.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 1,
        bindings[9] as ZIconFontTextView,
        bindings[3] as ZTextView,
        bindings[8] as ZIconFontTextView,
        bindings[6] as ZIconFontTextView,
        bindings[7] as ZTextView,
        bindings[4] as NitroZSeparator,
        bindings[5] as LinearLayout,
        bindings[2] as ZTextView,
        bindings[1] as ZTextView
    ) {
        // The tags were only needed for mapping and are set to null; setRootTag then stores this
        // binding on the root.
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        title.setTag(null)
        subtitle.setTag(null)
        distance.setTag(null)
        separator.setTag(null)
        shareContainer.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
