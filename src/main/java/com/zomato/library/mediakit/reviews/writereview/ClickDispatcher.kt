/*
 * Routes View clicks from many unrelated screens and snippets through one listener class. Each
 * instance is built with a target object and an integer code, and onClick casts the target to the
 * type that code implies before acting on it. Most branches read the target's current data and
 * pass it to the target's interaction or listener when that is non-null. Some branches also send
 * data to an analytics tracker, and a few change state directly, such as flipping a checkbox,
 * advancing a pager or toggling an expanded flag. Instances share no state, and each click reads
 * the target's fields as they are at click time.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.content.Intent
import android.net.Uri
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.fab.FabMenuController
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider
import com.zomato.ui.atomiclib.molecules.CheckableMolecule
import com.zomato.ui.atomiclib.molecules.ToggleMolecule
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButton3Snippet
import com.zomato.ui.lib.data.dates.DatePickerType1View
import com.zomato.ui.lib.organisms.snippets.accordion.type3.AccordionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType6View
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType3View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetType22View
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43View
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22
import kotlin.jvm.internal.t

// Click listener shared by several views; clickType selects the handler and target is the object it acts on.
// Any clickType not listed below is handled as a ZV2ImageTextSnippetType22 click.
class ClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {
    /**
     * Each value picks one branch of onClick. The value must match the runtime type of target, or
     * the as-cast in that branch throws ClassCastException when the view is clicked.
     */
    companion object {
        const val WRITE_REVIEW_HEADER_VIEW_BOOKMARK_ONCLICK = 0
        const val TAG_CLICK_LISTENER = 1
        const val SHOW_SETTINGS = 2
        const val SCROLL_TO_NEXT_WIDGET = 3
        const val CHOICE_CLICK = 4
        const val FAB_MENU_CONTROLLER_ON_CLICK = 5
        const val SNIPPET_RADIO_BUTTON_4_HORIZONTAL_ALIGN_BUTTON_CLICK = 6
        const val SNIPPET_ATOM_TOGGLE_ID_CLICK = 7
        const val SNIPPET_ATOM_CHECKABLE_ID_CLICK = 8
        const val SNIPPET_ATOM_STEPPER_ID_CLICK = 9
        const val SNIPPET_RADIO_BUTTON_3_ID_CLICK = 10
        const val SNIPPET_DATE_PICKER_TYPE_1_CLICK = 11
        const val ACCORDION_SNIPPET_TYPE_3_ON_CLICK = 12
        const val ACCORDION_SNIPPET_TYPE_8_TITLE_CLICK = 13
        const val CRYSTAL_OFFER_SNIPPET_EXPAND_COLLAPSE_CLICK = 14
        const val CRYSTAL_SNIPPET_TYPE_5_EXPAND_CLICK = 15
        const val CRYSTAL_SNIPPET_TYPE_2_CLICK = 16
        const val HEADER_SNIPPET_TYPE_6_BOTTOM_CONTAINER_CLICK = 17
        const val SNIPPET_HEADER_TYPE_3_ON_CLICK = 18
        const val INTERACTIVE_SNIPPET_TYPE_1_ON_TAP = 19
        const val IMAGE_TEXT_SNIPPET_TYPE_10_ON_ITEM_CLICK = 20
        const val IMAGE_TEXT_SNIPPET_TYPE_15_ON_ITEM_CLICK = 21
        const val GALLERY_RV_DATA_GALLERY_INTERACTION_BOTTOM_RIGHT_TAG_CLICK = 22
        const val IMAGE_TEXT_SNIPPET_TYPE_22_ON_ITEM_CLICK = 23
        const val IMAGE_TEXT_SNIPPET_TYPE_26_ON_ITEM_CLICK = 24
        const val IMAGE_TEXT_SNIPPET_TYPE_3_ON_ITEM_CLICK = 25
        const val IMAGE_TEXT_SNIPPET_TYPE_33_ON_ITEM_CLICK = 26
        const val IMAGE_TEXT_SNIPPET_TYPE_43_ON_ITEM_CLICK = 27
        const val IMAGE_TEXT_SNIPPET_TYPE_6_ON_ITEM_CLICK = 28
    }

    /**
     * The View argument is never read, so all input comes from target. A mismatched code and
     * target is only detected here, at click time, not when the dispatcher is constructed. The
     * early returns in the date picker and accordion type 3 branches exit onClick, skipping the
     * rest of that branch.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            WRITE_REVIEW_HEADER_VIEW_BOOKMARK_ONCLICK -> {
                val _this = target as WriteReviewFragment
                // The close call is posted to the fragment's handler rather than run inline, so it
                // runs after the current click dispatch returns. If handler is null, the safe call
                // skips the post and the screen does not close.
                _this.handler?.post {
                    _this.closeWriteReviewScreen(null)
                }
            }
            TAG_CLICK_LISTENER -> {
                val tagInputLayout = target as TagInputLayout
                // Focus is set before the listener check, so a tap focuses the tag layout even
                // when no listener is attached.
                tagInputLayout.setFocus(true)
                val onTagClickListener = tagInputLayout.onTagClickListener
                if (onTagClickListener != null) {
                    onTagClickListener.onCrossIC()
                }
            }
            SHOW_SETTINGS -> {
                val notificationPermissionFragment = target as NotificationPermissionFragment
                // The result of this check picks one of two paths. True sends the user to the
                // app's settings page, and false launches the runtime permission request.
                val shouldShowRequestPermissionRationale: Boolean = notificationPermissionFragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                if (shouldShowRequestPermissionRationale) {
                    // Open this app's system settings page in a new task
                    val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.addFlags(268435456)
                    // The package URI is built from the fragment's own package name, so the
                    // settings screen shows this app's details. requireContext throws if the
                    // fragment is no longer attached.
                    val uriFromParts: Uri = Uri.fromParts("package", notificationPermissionFragment.requireContext().getPackageName(), null)
                    intent.setData(uriFromParts)
                    notificationPermissionFragment.startActivity(intent)
                    // The dismiss listener is told only after startActivity has been called with
                    // the settings intent.
                    val onDismissListener = notificationPermissionFragment.dismissListener
                    if (onDismissListener != null) {
                        onDismissListener.routeToSettingsPage()
                    }
                } else {
                    // If the launcher is null, no request is made on this path, but the fragment
                    // is still dismissed below.
                    val activityResultLauncher = notificationPermissionFragment.requestPermissionLauncher
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
                // Dismissal runs on both paths. The allowing-state-loss variant lets it proceed
                // even after the host's state has been saved.
                notificationPermissionFragment.dismissAllowingStateLoss()
            }
            SCROLL_TO_NEXT_WIDGET -> {
                val restaurantTabsFragment = target as RestaurantTabsFragment
                // Moves the pager one page forward from its current position, for example from
                // page 2 to page 3.
                val currentItem = restaurantTabsFragment.viewPager.currentItem + 1
                restaurantTabsFragment.viewPager.currentItem = currentItem
            }
            CHOICE_CLICK -> {
                val countryChooserActivity = target as CountryChooserActivity
                // The keyboard is hidden before going back, so it does not remain open over the
                // previous screen.
                KeyboardHelper.hideKeyboard(countryChooserActivity)
                countryChooserActivity.onBackPressed()
            }
            FAB_MENU_CONTROLLER_ON_CLICK -> {
                val fabMenuController = target as FabMenuController
                // Both the item data and the listener must be non-null, or the click does nothing.
                // The controller's position is passed along with the data.
                val fabData = fabMenuController.fabListData
                if (fabData != null) {
                    val fabListener = fabMenuController.listener
                    if (fabListener != null) {
                        fabListener.onFabItemClicked(fabData, fabMenuController.position)
                    }
                }
            }
            SNIPPET_RADIO_BUTTON_4_HORIZONTAL_ALIGN_BUTTON_CLICK -> {
                val radioButton4View = target as RadioButton4View
                // This branch only tracks the tap and changes no state on the radio button. If
                // crashLogger or its tracker is null, tracking is skipped.
                AppUtils.crashLogger?.getAnalyticsTracker()
                    ?.trackEvent(radioButton4View.currentData)
            }
            SNIPPET_ATOM_TOGGLE_ID_CLICK -> {
                val toggleMolecule = target as ToggleMolecule
                // Delegates to the inner toggle's own toggle() method, so the state change happens
                // there.
                toggleMolecule.toggle.toggle()
            }
            SNIPPET_ATOM_CHECKABLE_ID_CLICK -> {
                val checkableMolecule = target as CheckableMolecule
                // Each tap flips the box, so tapping a checked box unchecks it.
                checkableMolecule.checkBox.isChecked = !checkableMolecule.checkBox.isChecked
            }
            SNIPPET_ATOM_STEPPER_ID_CLICK -> {
                val zStepperV3 = target as ZStepperV3
                // A binary stepper only reports taps while its count is non-zero
                if (zStepperV3.stepperType != ZStepperV3.StepperType.BINARY || zStepperV3.count != 0) {
                    // Example: a BINARY stepper with count 0 skips the listener. A BINARY stepper
                    // with count 1, or a non-binary stepper with count 0, reaches this line.
                    val zStepperListener = zStepperV3.listener
                    if (zStepperListener != null) {
                        zStepperListener.onStepperTap()
                    }
                }
            }
            SNIPPET_RADIO_BUTTON_3_ID_CLICK -> {
                val this_ = target as RadioButton3Snippet
                AppUtils.crashLogger?.getAnalyticsTracker()
                    ?.trackEvent(this_.data)
            }
            SNIPPET_DATE_PICKER_TYPE_1_CLICK -> {
                val this_ = target as DatePickerType1View
                // Returns from onClick when data or its date list is null. Nothing is tracked or
                // selected in that case.
                val dateInfoData = this_.data?.dateInfoData ?: return
                // Only the first entry of dateInfoData is used. If getItemAt yields null, or that
                // entry's dateButton is null, the click ends here.
                val buttonData = ListUtils.getItemAt(0, dateInfoData)
                    ?.dateButton ?: return

                AppUtils.crashLogger?.getAnalyticsTracker()
                    ?.trackEvent(buttonData)
                // The first entry is read from data again rather than reused from above, so the
                // interaction receives the same first item while data is unchanged.
                this_.interaction?.onDateSelected(
                    this_.data?.dateInfoData?.let { ListUtils.getItemAt(0, it) }
                )
            }
            ACCORDION_SNIPPET_TYPE_3_ON_CLICK -> {
                val _this = target as AccordionSnippetType3View
                // A tap counts only while the toggle indicator is VISIBLE. When it is invisible or
                // gone, nothing is tracked, flipped or redrawn.
                if (_this.toggleView.visibility != View.VISIBLE) {
                    return
                }
                val accordionSnippetDataType3 = _this.data
                if (accordionSnippetDataType3 != null) {
                    // The flag is flipped first, so tracking, the interaction and the redraw below
                    // all see the new state.
                    accordionSnippetDataType3.expanded = !accordionSnippetDataType3.expanded
                }
                val provider: AtomicLibInitProvider? = t.h
                if (provider != null) {
                    val RT: AnalyticsTracker? = provider.getAnalyticsTracker()
                    if (RT != null) {
                        val data = _this.data
                        // Records the new state under expandedStateKey as "1" when expanded and
                        // "0" otherwise. For example, tapping a collapsed snippet logs "1", and
                        // null data logs "0".
                        val pairs = arrayOf(
                            Pair(
                                _this.expandedStateKey,
                                if (data != null && data.expanded) "1" else "0"
                            )
                        )
                        RT.trackEvent(data, mapOf(*pairs))
                    }
                }
                val interaction = _this.interaction
                if (interaction != null) {
                    interaction.handleAccordionSnippetType3Tap(_this.data)
                }
                // Redraws from the updated flag and treats null data as collapsed. The second
                // argument is always false here.
                _this.updateExpandState(
                    _this.data?.expanded ?: false,
                    false
                )
            }
            ACCORDION_SNIPPET_TYPE_8_TITLE_CLICK -> {
                val this_ = target as AccordionSnippetType8View
                val provider = t.h
                if (provider != null) {
                    val RT = provider.getAnalyticsTracker()
                    if (RT != null) {
                        // Tracking runs before the interaction call. Both still run when data is
                        // null, and the null is passed along.
                        RT.trackEvent(this_.data)
                    }
                }
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onAccordion8TitleButtonClicked(this_.data?.clickAction)
                }
            }
            CRYSTAL_OFFER_SNIPPET_EXPAND_COLLAPSE_CLICK -> {
                val this_ = target as CrystalOfferSnippetView
                val crystalOfferSnippetData = this_.snippetData
                if (crystalOfferSnippetData != null) {
                    val bool = crystalOfferSnippetData.isExpanded
                    // A null isExpanded is treated as collapsed, so the first tap sets it to true.
                    crystalOfferSnippetData.isExpanded = !(bool ?: false)
                }
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onExpandCollapseTriggered(this_.snippetData)
                }
                // setData runs after the interaction has been notified, so the view rebinds with
                // the flipped flag.
                this_.setData(this_.snippetData)
            }
            CRYSTAL_SNIPPET_TYPE_5_EXPAND_CLICK -> {
                val this_ = target as CrystalSnippetType5View
                val crystalSnippetDataType5 = this_.snippetData
                if (crystalSnippetDataType5 != null) {
                    // The flag is set to true rather than flipped, so repeated taps leave the
                    // snippet expanded.
                    crystalSnippetDataType5.isExpanded = true
                }
                // The view state is updated before the interaction is told, and the interaction
                // always receives true.
                this_.updateExpandedState()
                val crystalSnippetType5Interaction = this_.interaction
                if (crystalSnippetType5Interaction != null) {
                    crystalSnippetType5Interaction.onSnippetExpanded(this_.snippetData, true)
                }
            }
            CRYSTAL_SNIPPET_TYPE_2_CLICK -> {
                val this_ = target as CrystalSnippetView

                val viewData: CrystalSnippetDataType2? = this_.snippetData
                if (viewData != null) {
                    // Only a snippet with a non-null clickAction reaches the interaction;
                    // otherwise the tap is ignored.
                    val data: ActionItemData? = viewData.clickAction
                    if (data != null) {
                        this_.interaction?.onCrystalSnippetV2Type2Clicked(data)
                    }
                }
            }
            HEADER_SNIPPET_TYPE_6_BOTTOM_CONTAINER_CLICK -> {
                val this_ = target as HeaderSnippetType6View
                // The interaction receives the view's bottomContainerButtonData as it is at click
                // time, even if that value is null.
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onHeaderSnippetType6BottomContainerButtonClicked(this_.bottomContainerButtonData)
                }
            }
            SNIPPET_HEADER_TYPE_3_ON_CLICK -> {
                val this_ = target as SnippetHeaderType3View
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onHeaderType3Clicked(this_.headerData)
                }
            }
            INTERACTIVE_SNIPPET_TYPE_1_ON_TAP -> {
                val this_ = target as InteractiveSnippetType1
                // The snippet handles this tap itself through onSubmitClick, without going through
                // an interaction object.
                this_.onSubmitClick()
            }
            IMAGE_TEXT_SNIPPET_TYPE_10_ON_ITEM_CLICK -> {
                val this_ = target as ZImageTextSnippetType10
                val interaction = this_.imageTextType10Interaction
                if (interaction != null) {
                    interaction.onImageTextType10ButtonClicked(this_.snippetData)
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_15_ON_ITEM_CLICK -> {
                // The target here is the nested ViewHolder of ZImageTextSnippetType15, not the
                // snippet view. The interaction runs only when snippetData is non-null.
                val this_ = target as ZImageTextSnippetType15.ViewHolder
                val interaction = this_.interaction
                if (interaction != null) {
                    this_.snippetData?.let { interaction.onSnippetClicked(it) }
                }
            }
            GALLERY_RV_DATA_GALLERY_INTERACTION_BOTTOM_RIGHT_TAG_CLICK -> {
                val this_ = target as CarouselGalleryView
                val snippetItemData = this_.data
                if (snippetItemData != null) {
                    val dataTag = snippetItemData.bottomRightTagData
                    if (dataTag != null) {
                        // The interaction is held through a WeakReference. A null reference, or
                        // one whose object has been collected, drops the click. The data and its
                        // bottomRightTagData must also be non-null.
                        val weakReference = this_.interaction
                        if (weakReference != null) {
                            val interaction = weakReference.get()
                            if (interaction != null) {
                                // Passes the tag's clickAction, the whole item data and the tag
                                // itself.
                                interaction.onCarouselBottomRightTagClicked(
                                    dataTag.clickAction,
                                    this_.data,
                                    dataTag
                                )
                            }
                        }
                    }
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_22_ON_ITEM_CLICK -> {
                val this_ = target as ImageTextSnippetType22View
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onImageTextType22Click(this_.data)
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_26_ON_ITEM_CLICK -> {
                val this_ = target as ImageTextSnippetType26View
                // This branch notifies the view's listener field instead of an interaction.
                val listener = this_.listener
                if (listener != null) {
                    listener.onImageTextType26ItemClicked(this_.data)
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_3_ON_ITEM_CLICK -> {
                val this_ = target as ZImageTextSnippetType3
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onImageTextType3Click(this_.data)
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_33_ON_ITEM_CLICK -> {
                val this_ = target as ZImageTextSnippetType33
                val data = this_.data
                // Data must be non-null before the interaction is consulted. Branches 23, 25 and
                // 28 instead pass data through even when it is null.
                if (data != null) {
                    val interaction = this_.interaction
                    if (interaction != null) {
                        interaction.onImageTextSnippetType33Clicked(data)
                    }
                }
            }
            IMAGE_TEXT_SNIPPET_TYPE_43_ON_ITEM_CLICK -> {
                val imageTextSnippetType43View = target as ImageTextSnippetType43View
                val imageTextSnippetType43Interaction = imageTextSnippetType43View.interaction
                if (imageTextSnippetType43Interaction != null) {
                    val imageTextSnippetDataType43 = imageTextSnippetType43View.snippetData
                    // Stays null when the snippet data, its button or the button's clickAction is
                    // missing, and the interaction is still called with that null.
                    var actionItemData: ActionItemData? = null

                    if (imageTextSnippetDataType43 != null) {
                        val buttonData: ButtonData? = imageTextSnippetDataType43.button
                        if (buttonData != null) {
                            actionItemData = buttonData.clickAction
                        }
                    }

                    imageTextSnippetType43Interaction.onImageTextType43Click(actionItemData)
                }

                // Tracking runs whether or not an interaction exists and uses the button data,
                // which may be null.
                AppUtils.crashLogger?.getAnalyticsTracker()
                    ?.trackEvent(imageTextSnippetType43View.snippetData?.button)
            }
            IMAGE_TEXT_SNIPPET_TYPE_6_ON_ITEM_CLICK -> {
                val this_ = target as ImageTextSnippetType6View
                val interaction = this_.interaction
                if (interaction != null) {
                    interaction.onImageTextType6Click(this_.data)
                }
            }
            else -> {
                // Reached by every unmatched code, for example 29 or -1. A target of any other
                // type throws on this cast.
                val this_ = target as ZV2ImageTextSnippetType22
                val interaction = this_.interaction
                if (interaction != null) {
                    val itemData = this_.data
                    interaction.onZV2ImageTextSnippetType22Clicked(
                        itemData
                    )
                }
            }
        }
    }
}
