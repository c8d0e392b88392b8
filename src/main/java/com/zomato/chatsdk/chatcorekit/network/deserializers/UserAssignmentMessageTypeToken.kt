/*
 * Supplies SystemMessageTextData's type, so user_assignment_message content decodes like a system
 * message.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SystemMessageTextData

class UserAssignmentMessageTypeToken : TypeToken<SystemMessageTextData>()
