/*
 * Sends shipment labels to a printer chosen by ID. The public print looks up the printer's base
 * URL through PrinterApiFactory and, if one exists, launches a coroutine in the injected scope.
 * That coroutine gets an ApiService for the URL, posts a ShipmentLabel on the IO dispatcher, and
 * then logs success or passes the failure's exception class to the factory's error handler. The
 * Boolean is decided before the request runs.
 */
package com.ralderia.print.service

import com.ralderia.print.model.label.ShipmentLabel
import com.ralderia.print.net.ApiService
import com.ralderia.print.net.PrinterApiFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PrintShipmentLabelService @Inject constructor(
    private val scope: CoroutineScope,
    private val printerApiFactory: PrinterApiFactory
) {

    /**
     * Packs the label fields into a ShipmentLabel and calls printShipment on the IO dispatcher, so
     * the network call never runs on the caller's dispatcher; that call's Result is returned
     * unchanged.
     */
    private suspend fun print(
        apiService: ApiService,
        employee: String,
        employeeCode: String,
        date: String,
        time: String,
        planDate: String,
        orderNumber: String,
        shipmentReceiver: String,
        route: String,
        weight: Double,
        fullWeight: Double,
        barcode: String,
        finishPlace: String,
        affiliate: String,
        affiliateAddress: String
    ): Result<Void> = withContext(Dispatchers.IO) {
        apiService.printShipment(
            body = ShipmentLabel(
                employee = employee,
                employeeCode = employeeCode,
                date = date,
                time = time,
                planDate = planDate,
                orderNumber = orderNumber,
                shipmentReceiver = shipmentReceiver,
                route = route,
                weight = weight,
                fullWeight = fullWeight,
                barcode = barcode,
                finishPlace = finishPlace,
                affiliate = affiliate,
                affiliateAddress = affiliateAddress
            )
        )
    }

    fun print(
        printerId: String,
        employee: String,
        employeeCode: String,
        date: String,
        time: String,
        planDate: String,
        orderNumber: String,
        shipmentReceiver: String,
        route: String,
        weight: Double,
        fullWeight: Double,
        barcode: String,
        finishPlace: String,
        affiliate: String,
        affiliateAddress: String
    ): Boolean {
        // An unknown printer ID stops here with false, and no coroutine is launched.
        val baseUrl = printerApiFactory.getDeviceUrl(printerId) ?: return false

        // launch returns at once and the request runs later in scope, so nothing after this line
        // waits for the printer.
        scope.launch {
            val apiService = printerApiFactory.provideApi(baseUrl)
            val result = print(
                apiService = apiService,
                employee = employee,
                employeeCode = employeeCode,
                date = date,
                time = time,
                planDate = planDate,
                orderNumber = orderNumber,
                shipmentReceiver = shipmentReceiver,
                route = route,
                weight = weight,
                fullWeight = fullWeight,
                barcode = barcode,
                finishPlace = finishPlace,
                affiliate = affiliate,
                affiliateAddress = affiliateAddress
            )
            // A Result is either a success or a failure, so exactly one of the log line and the
            // handler call below runs for each request.
            if (result.isSuccess) {
                Timber.d("Printed shipment for '$orderNumber'")
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                // Only the exception's class reaches the handler, not the exception itself or its
                // message.
                printerApiFactory.errorHandler.handleException(e::class.java)
            }
        }

        // true means only that a device URL was found and the job was launched, not that the label
        // printed.
        return true
    }

}
