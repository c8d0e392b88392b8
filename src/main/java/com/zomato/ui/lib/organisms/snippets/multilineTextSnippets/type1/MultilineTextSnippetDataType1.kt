package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A multi-line text snippet (type 1); no list code reads its fields yet. */
class MultilineTextSnippetDataType1 : BaseSnippetData(), UniversalRvData
