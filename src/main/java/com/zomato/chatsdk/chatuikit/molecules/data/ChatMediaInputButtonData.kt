package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import java.io.Serializable

/** A button of a form's media field that picks files one way (camera, gallery, ...). */
data class ChatMediaInputButtonData(val data: ChatFormButtonData) : Serializable
