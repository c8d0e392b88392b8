package com.zomato.ui.lib.utils.rv.viewrenderer

/** The interactive snippet (type 1) renderer under the name the search page uses. */
typealias InteractiveSnippetRenderer = InteractiveSnippetType1VR
