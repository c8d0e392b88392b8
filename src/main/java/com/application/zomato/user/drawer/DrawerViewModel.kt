/*
 * Holds the drawer header state and turns user clicks into events. One MutableLiveData of
 * HeaderDataWrapper is the source, and each per-view header value is built from it once at
 * construction; the DrawerActions getters hand those same objects to the header binding. Click
 * callbacks from the header, bottom button, tags, listings, action bar and sidebar read
 * headerData's current value, or the clicked item, and post a ConsumableEvent to one of the event
 * streams, most also reporting to ClickTracker. A click therefore reflects whichever header was
 * last set.
 */
package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.library.zomato.ordering.utils.ClickTracker
import com.library.zomato.ordering.utils.CollectionUtils
import com.library.zomato.ordering.views.actionBar.ActionBar
import com.library.zomato.ordering.views.actionBar.ActionBarItemData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagItemVR
import com.zomato.zdatakit.userModals.UserCompact
import payments.zomato.upibind.sushi.data.LiveDataMapper

class DrawerViewModel : ViewModel(), DrawerActions, EditionKycListObserver, TextTagItemVR.Interaction,
    TextListingVR.Interaction, ActionBar.ActionItemClickListener {

    /**
     * Declared first because every initializer below reads it, and Kotlin runs property
     * initializers and init blocks in declaration order; it is the one input for the header views
     * and the header and sidebar click handlers.
     */
    val headerData = MutableLiveData<HeaderDataWrapper?>()

    @JvmField
    val headerImageData = GenericHeaderUtils.mapHeaderData<ImageData?>(6, headerData)

    @JvmField
    val sideBarFirstData = GenericHeaderUtils.mapHeaderData<Int?>(headerData, androidx.room.a(5))

    @JvmField
    val contentDescriptionData = GenericHeaderUtils.mapHeaderData<String?>(headerData, androidx.room.b(7))

    @JvmField
    val secondaryActionData = GenericHeaderUtils.mapHeaderData<Int?>(headerData, androidx.camera.core.g0(7))

    @JvmField
    val sideBarSecondData = GenericHeaderUtils.mapHeaderData<LayoutConfigData?>(headerData, androidx.camera.lifecycle.b(5))

    @JvmField
    val headerTitleData = ViewInflater.mapHeaderData<TextData?>(8, headerData)

    @JvmField
    val headerTextData = GenericHeaderUtils.mapHeaderData<TextData?>(headerData, androidx.room.a(6))

    @JvmField
    val headerIconData = GenericHeaderUtils.mapHeaderData<Boolean?>(9, headerData)

    init {
        // These mappings are created but never kept
        LiveDataMapper.map(headerData, androidx.room.b(8))
        LiveDataMapper.map(headerData, androidx.camera.core.g0(8))
    }

    @JvmField
    val primaryActionData = GenericHeaderUtils.mapHeaderData<ImageData?>(headerData, androidx.room.b(5))

    @JvmField
    val trailingData = LiveDataMapper.map(headerData, androidx.camera.core.g0(5))

    @JvmField
    val bottomTitleData = GenericHeaderUtils.mapHeaderData<ButtonData?>(headerData, androidx.camera.lifecycle.b(3))

    @JvmField
    val footerData = ViewInflater.mapHeaderData<Any?>(6, headerData)

    @JvmField
    val subtitleTwoData = LiveDataMapper.map(headerData, androidx.room.a(4))

    @JvmField
    val extraData = GenericHeaderUtils.mapHeaderData<Any?>(7, headerData)

    @JvmField
    val badgeData = LiveDataMapper.map(headerData, androidx.room.b(6))

    @JvmField
    val tagData = LiveDataMapper.map(headerData, androidx.camera.core.g0(6))

    @JvmField
    val badgeTextData = LiveDataMapper.map(headerData, androidx.camera.lifecycle.b(4))

    @JvmField
    val actionBarData = ViewInflater.mapHeaderData<Any?>(7, headerData)

    @JvmField
    val headerSubtitleData = GenericHeaderUtils.mapHeaderData<Int?>(8, headerData)

    override fun getTagData(): MutableLiveData<*> = tagData

    val userLiveData = MutableLiveData<ConsumableEvent<UserCompact>>()

    val listingLiveData = MutableLiveData<ConsumableEvent<TextListingData>>()

    val tagItemLiveData = MutableLiveData<ConsumableEvent<TextTagItemData>>()

    /**
     * Shared stream for header, bottom-button, action-bar, sidebar and header-image clicks; each
     * post wraps an ActionItemData that may be null.
     */
    val actionItemLiveData = MutableLiveData<ConsumableEvent<ActionItemData?>>()

    /**
     * Posts even when no header or click action is set, so observers can get an event holding
     * null; the click is tracked as "header" either way.
     */
    override fun onHeaderClicked() {
        // postValue can be called off the main thread; if two posts land before dispatch,
        // observers see only the later one.
        actionItemLiveData.postValue(ConsumableEvent(headerData.value?.headerData?.clickAction))
        ClickTracker.trackClick(ClickTracker.instance, "header", null, null, 124)
    }

    override fun getHeaderIconData(): LiveData<Boolean?> = headerIconData

    override fun getTrailingData(): MutableLiveData<*> = trailingData

    override fun getSideBarSecondData(): LiveData<LayoutConfigData?> = sideBarSecondData

    /**
     * Before any header is set, or with no bottom button, the event holds null and the click is
     * tracked with an empty title.
     */
    override fun onBottomButtonClicked() {
        actionItemLiveData.postValue(ConsumableEvent(headerData.value?.headerData?.bottomButton?.clickAction))
        ClickTracker.trackClick(
            ClickTracker.instance,
            headerData.value?.headerData?.bottomButton?.text ?: "",
            "",
            "",
            112
        )
    }

    /**
     * Unlike the action handlers, tag and listing clicks post the whole item to their own stream
     * and leave the choice of action to observers; the title text, or an empty string, is tracked.
     */
    override fun onTagClicked(data: TextTagItemData) {
        tagItemLiveData.postValue(ConsumableEvent(data))
        ClickTracker.trackClick(ClickTracker.instance, data.title?.text ?: "", "", "", 112)
    }

    override fun onListingClicked(data: TextListingData) {
        listingLiveData.postValue(ConsumableEvent(data))
        ClickTracker.trackClick(ClickTracker.instance, data.title?.text ?: "", "", "", 112)
    }

    override fun getSecondaryActionData(): LiveData<Int?> = secondaryActionData

    override fun getPrimaryActionData(): LiveData<ImageData?> = primaryActionData

    override fun getBadgeData(): MutableLiveData<*> = badgeData

    override fun getBadgeTextData(): MutableLiveData<*> = badgeTextData

    override fun getExtraData(): MutableLiveData<*> = extraData

    override fun getSubtitleTwoData(): MutableLiveData<*> = subtitleTwoData

    override fun getHeaderSubtitleData(): LiveData<Int?> = headerSubtitleData

    override fun getContentDescription(): LiveData<String?> = contentDescriptionData

    override fun getHeaderTitle(): LiveData<TextData?> = headerTitleData

    override fun getBottomTitleData(): LiveData<ButtonData?> = bottomTitleData

    override fun getHeaderText(): LiveData<TextData?> = headerTextData

    override fun getFooterData(): MutableLiveData<*> = footerData

    override fun getSideBarFirstData(): LiveData<Int?> = sideBarFirstData

    override fun getActionBarData(): MutableLiveData<*> = actionBarData

    /**
     * Action-bar clicks share actionItemLiveData with the header, so one observer handles both.
     */
    override fun onActionItemClicked(data: ActionBarItemData) {
        actionItemLiveData.postValue(ConsumableEvent(data.clickAction))
        ClickTracker.trackClick(ClickTracker.instance, data.title?.text ?: "", "", "", 112)
    }

    /**
     * Uses the sidebar item at index 0; unlike the header handlers, nothing is posted when the
     * item or its click action is null, and no click is tracked.
     */
    override fun onSideBarFirstClicked() {
        headerData.value?.sideBarContainer?.items?.let {
            val sideBarOptionOne = CollectionUtils.getItemAt(0, it)
            sideBarOptionOne?.let {
                it.clickAction?.let {
                    actionItemLiveData.postValue(ConsumableEvent(it))
                }
            }
        }
    }

    /**
     * Same steps at index 1, so the second sidebar button maps to the second entry of
     * sideBarContainer.items.
     */
    override fun onSideBarSecondClicked() {
        headerData.value?.sideBarContainer?.items?.let {
            val sideBarOptionTwo = CollectionUtils.getItemAt(1, it)
            sideBarOptionTwo?.let {
                it.clickAction?.let {
                    actionItemLiveData.postValue(ConsumableEvent(it))
                }
            }
        }
    }

    /**
     * Not part of DrawerActions, so callers need the concrete class; posts the header image's
     * click action, possibly null, without tracking.
     */
    fun onHeaderImageClicked() {
        actionItemLiveData.postValue(ConsumableEvent(headerData.value?.headerData?.image?.clickAction))
    }
}
