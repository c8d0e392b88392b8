/*
 * Hands a share Uri to the fragment's cart callback, if one is set.
 */
package com.library.zomato.ordering.menucart.views

import android.net.Uri

internal class CartShareUriHandler(private val fragment: BaseCartFragment) :
    Function1<Uri, Unit> {
    override fun invoke(it: Uri) {
        fragment.cartCallback?.handleUri(it)
    }
}
