package com.zomato.ui.atomiclib.data.button

/** The circular icon button data lives with the list-action snippet; its data names it here. */
typealias CircularIconData = com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.CircularIconData
