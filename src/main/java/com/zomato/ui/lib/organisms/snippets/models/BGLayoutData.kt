package com.zomato.ui.lib.organisms.snippets.models

import java.io.Serializable

/** Base of the background layouts drawn behind a horizontal list (see [BGLayoutDeserializer]). */
abstract class BGLayoutData : Serializable
