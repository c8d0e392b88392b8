package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Read and click surface for the drawer header. The getters the header binding reads are typed
 * LiveData of the value each view shows; the rest return a MutableLiveData.
 */
interface DrawerActions {

    fun getHeaderIconData(): LiveData<Boolean?>

    fun getTrailingData(): MutableLiveData<*>

    fun getSideBarSecondData(): LiveData<LayoutConfigData?>

    fun getSecondaryActionData(): LiveData<Int?>

    fun getPrimaryActionData(): LiveData<ImageData?>

    fun getSideBarFirstData(): LiveData<Int?>

    fun getContentDescription(): LiveData<String?>

    fun getHeaderTitle(): LiveData<TextData?>

    fun getBottomTitleData(): LiveData<ButtonData?>

    fun getHeaderText(): LiveData<TextData?>

    fun getHeaderSubtitleData(): LiveData<Int?>

    fun getTagData(): MutableLiveData<*>

    fun getBadgeData(): MutableLiveData<*>

    fun getBadgeTextData(): MutableLiveData<*>

    fun getExtraData(): MutableLiveData<*>

    fun getSubtitleTwoData(): MutableLiveData<*>

    fun getFooterData(): MutableLiveData<*>

    fun getActionBarData(): MutableLiveData<*>

    fun onHeaderClicked()

    fun onBottomButtonClicked()

    fun onSideBarFirstClicked()

    fun onSideBarSecondClicked()

}
