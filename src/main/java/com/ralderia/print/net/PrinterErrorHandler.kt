/*
 * Reports a failed print call by logging the exception's type at warning level.
 */
package com.ralderia.print.net

import com.ralderia.common.net.ResultErrorHandler

import java.lang.reflect.Type

import javax.inject.Inject

import timber.log.Timber

class PrinterErrorHandler @Inject constructor() : ResultErrorHandler {

    override fun handleException(type: Type) {
        Timber.w("Print exception $type")
    }
}
