package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row of tags (type 3); no list code reads its fields yet. */
class TagLayoutItemDataType3 : BaseSnippetData(), UniversalRvData
