package com.zomato.ui.atomiclib.data

import java.io.Serializable

/** Marks the data of an asset placed at a position inside a scrollable game snippet. */
interface AssetPosition : Serializable
