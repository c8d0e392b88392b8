/*
 * Empty, open Serializable base that every form GetRequest type parameter must extend.
 */
package com.zomato.edition.form.base.models

import java.io.Serializable

open class FormGetRequestModel : Serializable
