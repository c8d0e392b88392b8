package com.zomato.ui.lib.organisms.snippets.imagetext.v2type60

import java.io.Serializable

/** Part of a snippet's server data; no snippet code reads its fields yet. */
class SnippetType3RightContainerData : Serializable
