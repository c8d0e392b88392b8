package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1

/**
 * A "bottomSheet" action opens a sheet of buttons; this keeps BottomSheetDataTypeV1 available as a runtime Type.
 */
class BottomSheetActionTypeToken : TypeToken<BottomSheetDataTypeV1>()
