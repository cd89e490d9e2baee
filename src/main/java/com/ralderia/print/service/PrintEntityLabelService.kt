/*
 * Sends an entity label, built from a single barcode string, to a registered printer in the
 * background. It follows the same resolve-then-launch path as PrintBarcodeService: the URL is
 * looked up synchronously, and the request runs in the injected scope on the IO dispatcher.
 */
package com.ralderia.print.service

import com.ralderia.print.model.label.EntityLabel
import com.ralderia.print.net.ApiService
import com.ralderia.print.net.PrinterApiFactory

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class PrintEntityLabelService @Inject constructor(
    private val scope: CoroutineScope,
    private val printerApiFactory: PrinterApiFactory,
) {
    private suspend fun sendEntityLabel(apiService: ApiService, barcode: String): Result<Void> =
        withContext(Dispatchers.IO) {
            apiService.printEntity(EntityLabel(barcode))
        }

    fun print(printerId: String, barcode: String): Boolean {
        val url = printerApiFactory.getDeviceUrl(printerId)

        if (url != null) {
            scope.launch {
                val apiService = printerApiFactory.provideApi(url)
                val result = sendEntityLabel(apiService, barcode)
                if (result.isSuccess) {
                    Timber.d("Printed '$barcode'")
                }
                // Only the class of the exception reaches the error handler, so its message is not
                // logged here.
                result.exceptionOrNull()?.also { error ->
                    printerApiFactory.errorHandler.handleException(error.javaClass)
                }
            }

            return true
        } else {
            return false
        }
    }
}
