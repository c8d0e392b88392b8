package payments.zomato.upibind.generic.emptystates.data

import com.zomato.android.zcommons.nocontentview.NoContentViewData

/**
 * What an [payments.zomato.upibind.generic.emptystates.views.EmptyStateFragment] shows: the texts, image
 * and button of an empty UPI page. Travels in the fragment's arguments under "init_model".
 */
class EmptyStateInitModel @JvmOverloads constructor(
    title: Any? = null,
    image: Int = 0,
    button: Any? = null
) : NoContentViewData(title, image, button)
