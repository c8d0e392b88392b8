/*
 * Binds a CurrentLocationViewModel to a location row, setting a title text, a subtitle text and a
 * click handler on the root ConstraintLayout. There are only two dirty bits, 0x1 for the view
 * model and 0x2 for full invalidation, so any pending change recomputes all three outputs
 * together. Both texts are chosen at bind time from the item's loading state and from the
 * permission and device checks in LocationFacade.LocationHelpers.
 */
package com.library.zomato.ordering.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationViewModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import payments.zomato.TextBindingUtils

class LocationItemCurrentLocationV2BindingImpl : LocationItemCurrentLocationV2Binding {
    private val boundView0: ConstraintLayout
    private var mDirtyFlags: Long = -1L

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (762 == variableId) {
            setViewmodel(variable as CurrentLocationViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a notice that arrives during the
            // update leaves bits set for another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var clickListener: View.OnClickListener? = null
        var safeUnboxViewmodelCurrentLocationVMLoading: String? = null
        var locationTitle: String? = null
        var viewmodelCurrentLocationVMLoading = false
        var clickable = false
        val viewmodel: CurrentLocationViewModel? = mViewmodel
        // With a null view model every value keeps its default, so both texts get null and the
        // root gets no listener and is not clickable.
        if (dirtyFlags and 0x3L != 0L && viewmodel != null) {
            clickListener = viewmodel.onClickListener
            val data = viewmodel.currentLocationItem
            // The subtitle is set only when the item is absent or not loading; the checks run in
            // order: no location permission, then no fine permission, then both the GPS provider
            // and location off, and only after that the item's own title.
            if (data == null || !data.loading) {
                safeUnboxViewmodelCurrentLocationVMLoading = if (!LocationFacade.LocationHelpers.hasLocationPermission()) {
                    ResourceHelper.getString(R.string.tap_here_to_enable_permission_for_a_better_experience)
                } else if (!LocationFacade.LocationHelpers.hasFineLocationPermission()) {
                    ResourceHelper.getString(R.string.tap_here_to_enable_precise_location_for_a_better_delivery_experience)
                } else if (!LocationFacade.LocationHelpers.isGpsProviderEnabled() && !LocationFacade.LocationHelpers.isLocationEnabled()) {
                    ResourceHelper.getString(R.string.tap_here_to_enable_your_device_location_for_a_better_experience)
                } else {
                    viewmodel.currentLocationItem?.title
                }
            }
            if (viewmodel.currentLocationItem?.loading == true) {
                viewmodelCurrentLocationVMLoading = true
            }
            // The title follows the same order after the loading check; for example, with both
            // permissions granted and GPS off but location enabled, the title is the
            // use-current-location string and the subtitle is the item's title.
            locationTitle = if (viewmodelCurrentLocationVMLoading) {
                ResourceHelper.getString(R.string.detecting_location)
            } else if (!LocationFacade.LocationHelpers.hasLocationPermission()) {
                ResourceHelper.getString(R.string.location_permission_not_enabled)
            } else if (!LocationFacade.LocationHelpers.hasFineLocationPermission()) {
                ResourceHelper.getString(R.string.precise_location_not_enabled)
            } else if (!LocationFacade.LocationHelpers.isGpsProviderEnabled() && !LocationFacade.LocationHelpers.isLocationEnabled()) {
                ResourceHelper.getString(R.string.device_location_not_enabled)
            } else {
                ResourceHelper.getString(R.string.uikit_use_current_location)
            }
            // This is the only place clickable is set, so a bound view model always leaves the row
            // clickable, even while loading.
            clickable = true
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextBindingUtils.setText(locationItem, locationTitle, null)
            // While the item is loading this passes null, because the subtitle branch above was
            // skipped.
            ViewBindingAdapters.setTextOrHide(locationSubtitle, safeUnboxViewmodelCurrentLocationVMLoading)
            ViewBindingAdapter.setOnClick(boundView0, clickListener, clickable)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 lies in the only mask, 0x3, so an invalidation reruns every output.
            mDirtyFlags = 0x2L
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
            0 -> return onChangeViewmodel(`object` as CurrentLocationViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeViewmodel(ViewmodelRaw: CurrentLocationViewModel?, fieldId: Int): Boolean {
        // Only the whole-object notice marks the binding dirty, and any single-property notice
        // returns false without a rebind; permission and device location state are re-read only
        // when a flag here gets set.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun setViewmodel(Viewmodel: CurrentLocationViewModel?) {
        // Registering under local field id 0 routes the view model's notices to onFieldChange.
        updateRegistration(0, Viewmodel)
        mViewmodel = Viewmodel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(762)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These id-only views, which have no bound expressions, are placed in slots 3 to 5;
            // together with the root in slot 0 and the two bound text views in slots 1 and 2, they
            // fill the six slots that the public constructor maps.
            sViewsWithIds.put(R.id.location_icon, 3)
            sViewsWithIds.put(R.id.next_icon, 4)
            sViewsWithIds.put(R.id.seperator, 5)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding
            .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    /**
     * The slots are handed to the base constructor in its parameter order, so slot 3 comes first;
     * the two text views and the root then have their layout tags cleared before invalidateAll
     * schedules the first full bind.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ): super(bindingComponent, root, 1, bindings[3] as ZIconFontTextView,
        bindings[1] as ZTextView, bindings[2] as ZTextView,
        bindings[4] as ZIconFontTextView, bindings[5] as NitroZSeparator
    ) {
        this.locationItem.setTag(null)
        this.locationSubtitle.setTag(null)
        boundView0 = bindings[0] as ConstraintLayout
        boundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
