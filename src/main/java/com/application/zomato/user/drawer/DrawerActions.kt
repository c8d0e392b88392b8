package com.application.zomato.user.drawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as x
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Read and click surface for the drawer header. Every getter returns an x except the header title,
 * which is typed LiveData<TextData?>.
 */
interface DrawerActions {

    fun getHeaderIconData(): x<*>

    fun getTrailingData(): x<*>

    fun getSideBarSecondData(): x<*>

    fun getSecondaryActionData(): x<*>

    fun getPrimaryActionData(): x<*>

    fun getSideBarFirstData(): x<*>

    fun getContentDescription(): x<*>

    fun getHeaderTitle(): LiveData<TextData?>

    fun getBottomTitleData(): x<*>

    fun getHeaderTextData(): x<*>

    fun onHeaderClicked()

    fun onBottomButtonClicked()

}
