package com.library.zomato.ordering.data

import androidx.annotation.Keep

/**
 * Data of the REVIEW user action button; everything it carries is in BaseUserActionButtonData.
 */
@Keep
class ReviewUserActionButtonData : BaseUserActionButtonData()
