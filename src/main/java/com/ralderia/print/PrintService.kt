/*
 * Runs as a bound service that serves the IRemoteService AIDL interface to client processes. Hilt
 * injects four printing services and the printer API factory. The binder stub passes each remote
 * call straight to one of them and returns its result unchanged. Every bind receives the same
 * stub, so calls from several clients arrive on binder threads and can run concurrently.
 */
package com.ralderia.print

import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.ralderia.print.net.PrinterApiFactory
import com.ralderia.print.service.PrintBarcodeService
import com.ralderia.print.service.PrintEntityLabelService
import com.ralderia.print.service.PrintShipmentLabelService
import com.ralderia.print.service.PrintStoragePlaceLabelService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class PrintService : Hilt_PrintService() {

    /**
     * Hilt fills these fields in the generated base during onCreate, so the binder methods work
     * only after the service has been created.
     */
    @Inject
    lateinit var printBarcodeService: PrintBarcodeService
    @Inject
    lateinit var printEntityLabelService: PrintEntityLabelService
    @Inject
    lateinit var printShipmentLabelService: PrintShipmentLabelService
    @Inject
    lateinit var printStoragePlaceLabelService: PrintStoragePlaceLabelService
    @Inject
    lateinit var printerApiFactory: PrinterApiFactory

    /**
     * That class implements our interface.
     * We must implement all methods that we have defined in our aidl.
     * */
    private val binder = object : IRemoteService.Stub() {

        // Reports the service's own process id, which differs from the caller's when bound across
        // packages.
        override fun getPid(): Int {
            return Process.myPid()
        }

        override fun registerDevice(id: String, ip: String) {
            printerApiFactory.registerDevice(id, ip)
        }

        override fun removeDevice(id: String) {
            printerApiFactory.removeDevice(id)
        }

        override fun getDeviceById(id: String): String? {
            return printerApiFactory.getDeviceById(id)
        }

        override fun getDeviceList(): MutableMap<String?, String?>? {
            // toMutableMap builds a new map, so the factory's own map is not handed to the
            // marshalling code.
            return printerApiFactory.getDeviceList().toMutableMap()
        }

        override fun printBarcode(printerId: String, barcode: String, type: String, size: Int): Boolean {
            return printBarcodeService.print(printerId, barcode, type, size)
        }

        override fun printEntityLabel(printerId: String, barcode: String): Boolean {
            return printEntityLabelService.print(printerId, barcode)
        }

        override fun printPlaceLabel(printerId: String, placeType: String, placeNumber: String, barcode: String): Boolean {
            return printStoragePlaceLabelService.print(printerId, placeType, placeNumber, barcode)
        }

        override fun printShipmentLabel(printerId: String,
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
                                        affiliateAddress: String): Boolean {
            // Forwards all fifteen values positionally. The order must match both the AIDL
            // declaration and PrintShipmentLabelService.print.
            return printShipmentLabelService.print(printerId, employee, employeeCode, date, time, planDate, orderNumber, shipmentReceiver, route, weight, fullWeight, barcode, finishPlace, affiliate, affiliateAddress)
        }

    }

    override fun onCreate() {
        // Keep this super call, because the generated Hilt base performs field injection there.
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. It applies only
        // when the service was started, and Print.start only binds.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        Timber.v("Binding print process...")
        // The same stub instance is returned for every bind.
        return binder
    }

}
