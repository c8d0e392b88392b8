/*
 * ReviewTag subtype; its secondary constructor copies the tag id, text, click action and post key
 * from an existing tag.
 */
package com.application.zomato.review.display.model

import com.zomato.zdatakit.restaurantModals.ReviewTag

class SearchableTag() : ReviewTag() {
    constructor(tag: ReviewTag) : this() {
        tagId = tag.tagId
        text = tag.text
        clickAction = tag.clickAction
        postKey = tag.postKey
    }
}
