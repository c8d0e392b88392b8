/*
 * Fills the timing popup from a TimingPopupData. setViewmodel stores the data and marks the
 * binding dirty; the library later calls executeBindings, which takes and clears the flags and
 * rebuilds both timing lists and the disclaimer. The secondary constructor maps the inflated tree
 * into a six-slot array through sViewsWithIds, and the primary one hands slots 1 to 5 to the base
 * class, so the table and the casts must agree. mDirtyFlags is touched only inside blocks
 * synchronized on the instance, so a bit set after executeBindings takes its snapshot waits for
 * the next pass.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.library.zomato.ordering.popup.TimingPopupData
import com.library.zomato.ordering.popup.TimingPopupItem

/**
 * Binding of item_res_timing_popup. The popup data is not observable, so one dirty bit (0x1) marks
 * a new view model and 0x2 marks invalidateAll; each bind refills both timing lists.
 */
class ItemResTimingPopupBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemResTimingPopupBinding(
    bindingComponent, root, 0,
    bindings[1] as TextView,
    bindings[2] as LinearLayout,
    bindings[3] as TextView,
    bindings[4] as LinearLayout,
    bindings[5] as TextView
) {
    private val mboundView0: LinearLayout = bindings[0] as LinearLayout
    /**
     * All bits are set at first; the init block's invalidateAll then replaces them with 0x2.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * The array has 6 slots: the root at 0 and the five ids of sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id returns false; a value that is not a TimingPopupData fails the cast with an
        // exception.
        if (variableId == VIEWMODEL_ID) {
            setViewmodel(variable as TimingPopupData?)
            return true
        }
        return false
    }

    override fun setViewmodel(viewmodel: TimingPopupData?) {
        mViewmodel = viewmodel
        // OR keeps a pending bit, e.g. 0x2 from invalidateAll becomes 0x3, and one rebind serves
        // both.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(VIEWMODEL_ID)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Either bit rebuilds everything; with no bit set the run returns without touching the
        // views.
        if (dirtyFlags and 0x3L == 0L) return
        val viewmodel = mViewmodel
        bindList(timingPopupOpeningTitle, timingPopupOpeningContainer, viewmodel?.openingHours)
        bindList(timingPopupHappyTitle, timingPopupHappyContainer, viewmodel?.happyHours)
        val disclaimer = viewmodel?.disclaimerText
        timingPopupDisclaimer.text = disclaimer
        timingPopupDisclaimer.visibility = if (disclaimer.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** Shows one row per item under its title; an empty list hides the title and the rows. */
    private fun bindList(title: TextView, container: LinearLayout, items: List<TimingPopupItem>?) {
        // Old rows go first, so a rebind never duplicates them and an empty list leaves none.
        container.removeAllViews()
        if (items.isNullOrEmpty()) {
            title.visibility = View.GONE
            container.visibility = View.GONE
            return
        }
        title.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(container.context)
        for (item in items) {
            // Passing the container without attaching gives the row LinearLayout params before
            // addView.
            val row = inflater.inflate(R.layout.item_res_timing_popup_row, container, false)
            // ?. skips a row lacking this id instead of throwing; three items give three rows in
            // list order.
            row.findViewById<TextView>(R.id.timing_popup_row_days)?.text = item.days
            row.findViewById<TextView>(R.id.timing_popup_row_hours)?.text = item.hours
            container.addView(row)
        }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, dropping a pending 0x1, which is harmless because any set bit
        // rebinds everything.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /** The generated id of the "viewmodel" variable, as the other ordering bindings use it. */
        private const val VIEWMODEL_ID = 762

        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.timing_popup_opening_title, 1)
            put(R.id.timing_popup_opening_container, 2)
            put(R.id.timing_popup_happy_title, 3)
            put(R.id.timing_popup_happy_container, 4)
            put(R.id.timing_popup_disclaimer, 5)
        }
    }
}
