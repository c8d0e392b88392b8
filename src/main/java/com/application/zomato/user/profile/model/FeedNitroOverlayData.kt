package com.application.zomato.user.profile.model

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * An overlay (loader or error with retry) shown as the last row of a paged feed, so the rows
 * already loaded stay visible while the next page loads or after it fails.
 */
class FeedNitroOverlayData : NitroOverlayData(), UniversalRvData
