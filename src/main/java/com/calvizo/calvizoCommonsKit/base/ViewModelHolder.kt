package com.calvizo.calvizoCommonsKit.base

/** A screen that hands its view model to its child fragments, under the name the tracking sheet reads it by. */
typealias ViewModelHolder = ViewModelProviderHost
