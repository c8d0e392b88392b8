package com.zomato.ui.lib.utils.rv.pulltorefresh

import java.io.Serializable

/** Pull-to-refresh config of a page; its presence enables pulling to refresh. */
class PullToRefreshData : Serializable
