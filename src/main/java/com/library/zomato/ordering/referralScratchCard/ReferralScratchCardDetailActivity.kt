package com.library.zomato.ordering.referralScratchCard

import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity

/** The scratch card page under the name some callers use; it is [DetailedScratchCardActivity]. */
typealias ReferralScratchCardDetailActivity = DetailedScratchCardActivity
