/*
 * Sends storage-place labels (type name, name, number) to a printer chosen by ID. It uses the same
 * pattern as the shipment label service: URL lookup, a launched coroutine, a request on the IO
 * dispatcher, then a success log or the error handler.
 */
package com.ralderia.print.service

import com.ralderia.print.model.label.StoragePlaceLabel
import com.ralderia.print.net.ApiService
import com.ralderia.print.net.PrinterApiFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PrintStoragePlaceLabelService @Inject constructor(
    private val scope: CoroutineScope,
    private val printerApiFactory: PrinterApiFactory
) {

    /**
     * Wraps the three fields in a StoragePlaceLabel and calls printStorage on the IO dispatcher,
     * returning its Result as is.
     */
    private suspend fun print(
        apiService: ApiService,
        typeName: String,
        name: String,
        number: String
    ): Result<Void> = withContext(Dispatchers.IO) {
        apiService.printStorage(
            body = StoragePlaceLabel(
                typeName = typeName,
                name = name,
                number = number
            )
        )
    }

    fun print(printerId: String, typeName: String, name: String, number: String): Boolean {
        // Returns false only when the factory has no URL for printerId, and nothing is sent in
        // that case.
        val baseUrl = printerApiFactory.getDeviceUrl(printerId) ?: return false

        scope.launch {
            val apiService = printerApiFactory.provideApi(baseUrl)
            val result = print(
                apiService = apiService,
                typeName = typeName,
                name = name,
                number = number
            )
            // On success, only the place number is logged.
            if (result.isSuccess) {
                Timber.d("Printed place '$number'")
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                printerApiFactory.errorHandler.handleException(e::class.java)
            }
        }

        // The outcome of the print is never reported back through this return value.
        return true
    }

}
