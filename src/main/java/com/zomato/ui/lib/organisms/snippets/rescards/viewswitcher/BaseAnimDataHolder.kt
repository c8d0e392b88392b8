package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

/** Data whose view runs a switcher animation; holds where that animation is. */
interface BaseAnimDataHolder {
    var baseAnimData: BaseAnimData?
}
