package com.daldelia.quickdelivery.base

/**
 * The quick-delivery screens use the commons kit's view model factory.
 */
typealias ViewModelFactory<T> = com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory<T>
