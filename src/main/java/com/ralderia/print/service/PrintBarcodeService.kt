/*
 * Sends a barcode print job to a registered printer in the background. print resolves the
 * printer's URL synchronously, then launches a coroutine in the injected scope. That coroutine
 * builds the API and posts the request on the IO dispatcher. It then logs success, or passes the
 * failure's class to the factory's error handler.
 */
package com.ralderia.print.service

import com.ralderia.print.BarcodeType
import com.ralderia.print.model.PrintBarcode
import com.ralderia.print.net.ApiService
import com.ralderia.print.net.PrinterApiFactory

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class PrintBarcodeService @Inject constructor(
    private val scope: CoroutineScope,
    private val printerApiFactory: PrinterApiFactory,
) {
    private suspend fun sendBarcode(apiService: ApiService, barcode: String, type: String, size: Int): Result<Void> =
        withContext(Dispatchers.IO) {
            apiService.printBarcode(PrintBarcode(BarcodeType.getFromCode(type), size, barcode))
        }

    /**
     * Returns true as soon as the job is launched, not when printing succeeds. It returns false
     * only when printerId has no registered IP.
     */
    fun print(printerId: String, barcode: String, type: String, size: Int): Boolean {
        val url = printerApiFactory.getDeviceUrl(printerId)

        if (url != null) {
            scope.launch {
                val apiService = printerApiFactory.provideApi(url)
                val result = sendBarcode(apiService, barcode, type, size)
                if (result.isSuccess) {
                    Timber.d("Printed '$barcode'")
                }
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
