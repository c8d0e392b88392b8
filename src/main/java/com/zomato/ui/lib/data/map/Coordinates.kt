package com.zomato.ui.lib.data.map

import java.io.Serializable

/** Part of a snippet's server data; no snippet code reads its fields yet. */
class Coordinates : Serializable
