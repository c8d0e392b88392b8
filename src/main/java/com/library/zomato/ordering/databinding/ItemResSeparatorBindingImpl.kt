/*
 * Binds a ResSeparatorViewModel to one NitroZSeparator root view and turns its data into the
 * view's height, visibility, top and bottom margins and a both-side indent flag. Setting the view
 * model, or a change notice from it, only ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings then takes those bits, recomputes only the values their masks touch, and pushes
 * those values to the view.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.viewmodels.ResSeparatorViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.MarginBindingUtils

class ItemResSeparatorBindingImpl : ItemResSeparatorBinding {
    private val boundView0: NitroZSeparator
    /**
     * Bit 0x1 marks the view model, bits 0x2 to 0x10 each mark one property (see
     * onChangeViewmodel), and 0x20 marks a full invalidation; the constructor's call to
     * invalidateAll replaces the all-ones start value with 0x20.
     */
    private var mDirtyFlags: Long = -1L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (762 == variableId) {
            setViewmodel(variable as ResSeparatorViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared under the lock, so a notice that arrives during the
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var visibilityVal = 0
        var viewmodelTopPaddingEnabled = 0
        var viewmodelCustomHeight = 0
        var bothSideIndented = false
        var viewmodelBottomPaddingEnabledViewmodelBottomCustomPaddingInt = 0
        val viewmodel: ResSeparatorViewModel? = mViewmodel
        // Each output has its own mask: height 0x23, visibility 0x25, top margin 0x29, bottom
        // margin 0x31 and indent 0x21; a notice that sets only 0x4 redoes visibility alone, while
        // 0x1 or 0x20 redoes all five.
        if (dirtyFlags and 0x3fL != 0L) {
            if (dirtyFlags and 0x25L != 0L) {
                // safeUnbox turns a missing view model or missing data into 0, which is
                // View.VISIBLE.
                visibilityVal = ViewDataBinding.safeUnbox(viewmodel?.data?.visiblity)
            }
            if (dirtyFlags and 0x29L != 0L && viewmodel != null) {
                viewmodelTopPaddingEnabled = if (viewmodel.data?.topPaddingEnabled == true) {
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                } else {
                    0
                }
            }
            if (dirtyFlags and 0x23L != 0L && viewmodel != null) {
                val data = viewmodel.data
                // Without data the height falls back to the pico spacing; with data, customHeight
                // is read as a dimension id and must be non-null.
                viewmodelCustomHeight = if (data == null) {
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                } else {
                    ResourceHelper.getDimensionPixelOffset(data.customHeight!!)
                }
            }
            // A null view model gives a null Boolean, which safeUnbox turns into false.
            if (dirtyFlags and 0x21L != 0L) {
                // Indented on both sides only when no spacing configuration is set
                bothSideIndented = ViewDataBinding.safeUnbox(
                    if (viewmodel != null) viewmodel.data?.spacingConfiguration == null else null
                )
            }
            if (dirtyFlags and 0x31L != 0L && viewmodel != null) {
                // The bottom margin stays 0 unless bottom padding is enabled; then
                // bottomCustomPadding is used as the dimension id if it is set, otherwise the
                // extra spacing is used.
                if (viewmodel.data?.bottomPaddingEnabled == true) {
                    viewmodelBottomPaddingEnabledViewmodelBottomCustomPaddingInt =
                        if (viewmodel.data?.bottomCustomPadding != null) {
                            ResourceHelper.getDimensionPixelOffset(viewmodel.data?.bottomCustomPadding!!)
                        } else {
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        }
                }
            }
        }
        // With a null view model the guarded steps above are skipped, so the view gets height 0,
        // margins of 0 and no indent.
        if (dirtyFlags and 0x23L != 0L) {
            ViewBindingAdapters.setHeight(viewmodelCustomHeight, boundView0)
        }
        if (dirtyFlags and 0x25L != 0L) {
            boundView0.setVisibility(visibilityVal)
        }
        if (dirtyFlags and 0x29L != 0L) {
            ViewBindingAdapters.setMarginTop(boundView0, viewmodelTopPaddingEnabled)
        }
        if (dirtyFlags and 0x31L != 0L) {
            MarginBindingUtils.setMarginBottom(boundView0, viewmodelBottomPaddingEnabledViewmodelBottomCustomPaddingInt)
        }
        if (dirtyFlags and 0x21L != 0L) {
            boundView0.setBothSideIntented(bothSideIndented)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwriting any pending bits loses nothing, because 0x20 lies in every output mask
            // and so all five values are reapplied.
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewmodel(`object` as ResSeparatorViewModel?, fieldId)
        }
        return false
    }

    // fieldId values are the generated BR ids of the view model's bindable properties
    private fun onChangeViewmodel(ViewmodelRaw: ResSeparatorViewModel?, fieldId: Int): Boolean {
        // fieldId 0 is the whole-object notice and sets 0x1, which redoes everything; each other
        // listed id sets one property bit, and an unknown id returns false without scheduling
        // work.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        } else if (fieldId == 250) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        } else if (fieldId == 764) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        } else if (fieldId == 722) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            return true
        } else if (fieldId == 53) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            return true
        }
        return false
    }

    override fun setViewmodel(Viewmodel: ResSeparatorViewModel?) {
        // Registering under local field id 0 routes the view model's later notices through
        // onFieldChange into onChangeViewmodel.
        updateRegistration(0, Viewmodel)
        mViewmodel = Viewmodel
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
    ): super(bindingComponent, root, 1
    ) {
        // mapBindings looked up one view, so slot 0 is the root separator; its layout tag is
        // cleared, and invalidateAll schedules the first full bind.
        boundView0 = bindings[0] as NitroZSeparator
        boundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
