package com.zomato.ui.lib.organisms.snippets.footer

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The type 1 footer of a page, as a list item; pages leave it out of their item spacing. */
class FooterSnippetType1Data : BaseSnippetData(), UniversalRvData, FooterSnippetData
