package com.calvizo.calvizoCommonsKit.base.viewmodel.factory

/**
 * Same factory as ViewModelFactory, under the name some screens use.
 */
typealias GenericViewModelFactory<T> = ViewModelFactory<T>
