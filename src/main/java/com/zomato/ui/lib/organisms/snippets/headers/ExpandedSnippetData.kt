package com.zomato.ui.lib.organisms.snippets.headers

import java.io.Serializable

/** Part of a snippet's server data; no snippet code reads its fields yet. */
class ExpandedSnippetData : Serializable
