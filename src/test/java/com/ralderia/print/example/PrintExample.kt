package com.ralderia.print.example

import com.ralderia.print.Print
import com.ralderia.print.bindPrint
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * Not part of the test run: start the stand-in printer (stubs/LabelPrinter.java), then run
 * `mvn -q test -Dtest=PrintExample`. Plays a client app: binds the service, registers a printer at
 * 127.0.0.1 and prints one label of each kind, printing what the service logs.
 */
@RunWith(RobolectricTestRunner::class)
class PrintExample {

    @Test
    fun printOneLabelOfEachKind() {
        val done = CountDownLatch(4)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                println("service: $message")
                if (message.startsWith("Printed") || message.startsWith("Print exception")) done.countDown()
            }
        })
        bindPrint()

        Print.registryDevice("printer-1", "127.0.0.1")
        println("printers: ${Print.getDeviceList()}")
        Print.printBarcode("printer-1", "4607001234567", "ean13", 2)
        Print.printEntityLabel("printer-1", "E-000123")
        Print.printPlaceLabel("printer-1", "Shelf", "A-01-03", "0042")
        Print.printShipmentLabel("printer-1", "Ann Lee", "E7", "2026-12-18", "10:15", "2026-12-19", "ORD-9",
            "Acme", "R12", 12.5, 13.25, "SH-77", "Gate 3", "North", "1 Main St")

        done.await(30, TimeUnit.SECONDS)
    }
}
