/*
 * Row view model that shows a header image and text taken from HeaderData.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class EditorialHeaderViewModel : ItemViewModel() {
    /**
     * 40% of screen width, with height kept at a 4.32:1 ratio; for example, a 1080 px screen gives
     * 432 by 100.
     */
    val imageWidth = (ViewUtils.getScreenWidth() * 0.4f).toInt()
    val imageHeight: Int = (imageWidth / 4.32f).toInt()
    var imageUrl: String? = null
    var text: String? = null
    override fun setItem(item: Any?) {
        val data = item as HeaderData?
        if (data != null) {
            imageUrl = data.imageUrl
            text = data.text
            notifyChange()
        }
    }
}
