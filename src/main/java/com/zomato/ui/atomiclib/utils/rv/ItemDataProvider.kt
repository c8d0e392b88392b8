package com.zomato.ui.atomiclib.utils.rv

/** An item that carries data of type [T]. */
interface ItemDataProvider<T>
