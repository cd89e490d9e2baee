/*
 * Binds from the client side to the print service in another package and forwards device registry
 * and label printing calls through the IRemoteService AIDL proxy. start must run first. Binding
 * completes asynchronously, and only the connection callback stores the proxy and sets bound.
 * Until then, and after a disconnect, every forwarding method logs an error and returns null,
 * false or nothing. Calls that reach the remote side can throw RemoteException to the caller.
 */
package com.ralderia.print

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import timber.log.Timber

object Print {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected, so it is null whenever no
     * connection is live.
     */
    private var printService: IRemoteService? = null
    /**
     * Each forwarding method checks this first. It becomes true only after printService has been
     * assigned.
     */
    private var bound = false

    @JvmStatic
    fun start(activity: Activity) {
        val intent = Intent().apply { component = ComponentName("com.ralderia.print", "com.ralderia.print.PrintService") }
        // The application context keeps the binding alive beyond this activity, and
        // BIND_AUTO_CREATE creates the service if it is not running. The returned flag only says
        // the request was accepted; the proxy arrives later through connection.
        val bindServiceResult = activity.applicationContext.bindService(intent, connection, Activity.BIND_AUTO_CREATE)
        Timber.d("PrintService bind returns $bindServiceResult")
    }

    @Throws(RemoteException::class)
    fun registryDevice(id: String, ip: String) {
        if (!bound) {
            Timber.e("Print service not bound")
            return
        }
        // The ?. call skips the remote call without logging when the proxy is null.
        printService?.registerDevice(id, ip)
    }

    @Throws(RemoteException::class)
    fun removeDevice(id: String) {
        if (!bound) {
            Timber.e("Print service not bound")
            return
        }
        printService?.removeDevice(id)
    }

    @Throws(RemoteException::class)
    fun getDeviceById(id: String): String? {
        if (!bound) {
            Timber.e("Print service not bound")
            return null
        }
        return printService?.getDeviceById(id)
    }

    @Throws(RemoteException::class)
    fun getDeviceList(): MutableMap<Any?, Any?>? {
        if (!bound) {
            Timber.e("Print service not bound")
            return null
        }
        // Reads the AIDL deviceList property, which fetches the whole map in one remote call.
        return printService?.deviceList
    }

    @Throws(RemoteException::class)
    fun printBarcode(printerId: String, barcode: String, type: String, size: Int): Boolean {
        if (!bound) {
            Timber.e("Print service not bound")
            return false
        }
        return if (printService != null) printService!!.printBarcode(printerId, barcode, type, size)
        else false
    }

    @Throws(RemoteException::class)
    fun printEntityLabel(printerId: String, barcode: String): Boolean {
        if (!bound) {
            Timber.e("Print service not bound")
            return false
        }
        return if (printService != null) printService!!.printEntityLabel(printerId, barcode)
        else false
    }

    @Throws(RemoteException::class)
    fun printPlaceLabel(printerId: String, placeType: String, placeNumber: String, barcode: String): Boolean {
        if (!bound) {
            Timber.e("Print service not bound")
            return false
        }
        return if (printService != null) printService!!.printPlaceLabel(printerId, placeType, placeNumber, barcode)
        else false
    }

    @Throws(RemoteException::class)
    fun printShipmentLabel(printerId: String, employee: String, employeeCode: String, date: String, time: String, planDate: String, orderNumber: String, shipmentReceiver: String, route: String, weight: Double, fullWeight: Double, barcode: String, finishPlace: String, affiliate: String, affiliateAddress: String): Boolean {
        if (!bound) {
            Timber.e("Print service not bound")
            return false
        }
        if (printService != null) {
            // Arguments go positionally in the order the AIDL declares. Most are Strings, so a
            // swapped pair would still compile.
            return printService!!.printShipmentLabel(printerId, employee, employeeCode, date, time, planDate, orderNumber, shipmentReceiver, route, weight, fullWeight, barcode, finishPlace, affiliate, affiliateAddress)
        } else return false
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.v("Print service connected.")
            // asInterface wraps the binder in a proxy, or returns the local stub when the service
            // runs in this process.
            printService = IRemoteService.Stub.asInterface(service)
            bound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.v("Print service disconnected.")
            // The system calls this when the service process dies. The binding stays registered,
            // and onServiceConnected can run again when the service restarts.
            bound = false
            printService = null
        }
    }

}
