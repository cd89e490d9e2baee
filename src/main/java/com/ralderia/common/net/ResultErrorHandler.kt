package com.ralderia.common.net

import java.lang.reflect.Type

/**
 * Told of each failed request, by the failure's type.
 */
interface ResultErrorHandler {
    fun handleException(type: Type)
}
