package com.calvizo.calvizoCommonsKit.base.gms

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Hears the actions the map screen's views ask for (a tap on a map button or marker). */
interface MapActionListener {
    fun onAction(actionItemData: ActionItemData)
}
