package com.calvizo.calvizoCommonsKit.models.base

import java.io.Serializable

/**
 * Base of the page responses whose body is a list of snippet widgets.
 */
abstract class BaseSnippetisedPageResponse : Serializable
