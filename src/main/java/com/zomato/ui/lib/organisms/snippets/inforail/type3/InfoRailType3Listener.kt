package com.zomato.ui.lib.organisms.snippets.inforail.type3

/** Holds the callback a tapped info rail (type 3) is reported to. */
interface InfoRailType3Listener {
    val interaction: InfoRailType3ViewHolder.InfoRailType3Callback?
}
