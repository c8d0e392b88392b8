package com.application.zomato.user.contactPermissions.data

import java.io.Serializable

/** What the contact permissions screen is opened with: the parameters it posts back with its requests. */
class ContactPermissionsInitModel(val params: HashMap<String, String>) : Serializable
