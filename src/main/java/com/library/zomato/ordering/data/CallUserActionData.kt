package com.library.zomato.ordering.data

import androidx.annotation.Keep

/**
 * Data of the CALL user action button; everything it carries is in BaseUserActionButtonData.
 */
@Keep
class CallUserActionData : BaseUserActionButtonData()
