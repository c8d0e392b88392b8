package com.zomato.crystal.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A snippet shown in the order tracking page's header; the page measures its header around it.
 */
open class CrystalSnippetData : UniversalRvData, Serializable
