package com.library.zomato.ordering.data

import androidx.annotation.Keep

/**
 * Data of the REPORT user action button; everything it carries is in BaseUserActionButtonData.
 */
@Keep
class ReportActionButtonData : BaseUserActionButtonData()
