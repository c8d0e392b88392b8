package com.zomato.ui.lib.data.map

import java.io.Serializable

/** A map shown on a card; no card code reads its fields yet. */
class MapData : Serializable
