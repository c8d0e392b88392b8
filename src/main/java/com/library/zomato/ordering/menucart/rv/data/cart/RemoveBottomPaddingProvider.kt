package com.library.zomato.ordering.menucart.rv.data.cart

/** A cart bill row that can drop its bottom padding (when it is the last row of its block). */
interface RemoveBottomPaddingProvider {
    var removeBottomPadding: Boolean
}
