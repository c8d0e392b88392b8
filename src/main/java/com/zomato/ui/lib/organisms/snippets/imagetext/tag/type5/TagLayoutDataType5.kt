/*
 * Holds what one ZTagLayout5 binds: the required tag content, optional padding config used when
 * binding, and a mutable background color property overriding an inherited one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TagLayoutDataType5(val tagData: TagData,
                              val layoutConfigData: LayoutConfigData? = null,
                              override var bgColor: ColorData? = null) : BaseSnippetData(), UniversalRvData, ActionProvider
