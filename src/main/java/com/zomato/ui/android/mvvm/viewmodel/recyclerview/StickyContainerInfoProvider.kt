package com.zomato.ui.android.mvvm.viewmodel.recyclerview

/** Tells a list where its sticky views go: the container at the top or at the bottom of the screen. */
interface StickyContainerInfoProvider {

    enum class ContainerPosition {
        TOP,
        BOTTOM
    }

    fun getContainerPosition(): ContainerPosition

    /** The top of the screen's bottom bar in screen coordinates, where a BOTTOM container docks. */
    fun getBottomBarY(): Int
}
