package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import java.io.Serializable

/** Part of a snippet's server data; no snippet code reads its fields yet. */
class CircularIconData : Serializable
