/*
 * The host shows the dish sheet as a child dialog and watches its own child fragment manager. When
 * that sheet is destroyed while being removed, the host dismisses itself as well. The watcher is
 * registered in onViewCreated and unregistered in onDestroyView, so it acts only while the host's
 * view exists.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.library.zomato.ordering.data.CustomizationHelperData

/**
 * Shows the customisation sheet of a dish picked outside its restaurant's menu (dish search). The
 * dish comes in the arguments under "customizationHelperData"; this transparent host shows the
 * sheet and closes itself once the sheet is closed. Without a dish it closes at once.
 */
class CustomizationContainerFragment : DialogFragment() {

    val customizationHelperData: CustomizationHelperData?
        get() = arguments?.getSerializable(KEY_CUSTOMIZATION_HELPER_DATA) as? CustomizationHelperData

    private val sheetCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // isRemoving separates a real close from destruction during recreation, when the sheet
            // comes back. isAdded keeps a host that is already detached from dismissing again.
            if (f is DishSearchMenuCustomizationFragment && f.isRemoving && isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a translucent theme keep the host itself invisible behind the sheet.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = customizationHelperData
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        // Passing false watches only the direct children of this manager.
        childFragmentManager.registerFragmentLifecycleCallbacks(sheetCallbacks, false)
        // After recreation the child manager restores the sheet on its own, so showing it again
        // would add a second sheet.
        if (savedInstanceState == null) {
            DishSearchMenuCustomizationFragment.newInstance(data).show(childFragmentManager, TAG_SHEET)
        }
    }

    override fun onDestroyView() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(sheetCallbacks)
        super.onDestroyView()
    }

    companion object {
        const val KEY_CUSTOMIZATION_HELPER_DATA = "customizationHelperData"
        private const val TAG_SHEET = "DishSearchMenuCustomizationFragment"
    }
}
