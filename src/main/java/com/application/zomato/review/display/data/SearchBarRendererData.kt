/*
 * Universal recycler item with no fields; its class alone marks the row type.
 */
package com.application.zomato.review.display.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SearchBarRendererData : UniversalRvData {
}
