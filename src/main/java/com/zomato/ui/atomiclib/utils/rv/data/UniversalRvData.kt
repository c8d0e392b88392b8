package com.zomato.ui.atomiclib.utils.rv.data
import java.io.Serializable

/** An item of a list shown by UniversalAdapter; each type has its own renderer. */
interface UniversalRvData : Serializable
