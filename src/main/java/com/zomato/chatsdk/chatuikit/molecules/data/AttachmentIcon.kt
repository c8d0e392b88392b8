package com.zomato.chatsdk.chatuikit.molecules.data

/** The kinds of attachment the chat input offers: a photo taken now, one from the gallery, a voice note or a location. */
enum class AttachmentIcon {
    CAMERA,
    LIBRARY,
    AUDIO,
    LOCATION
}
