/*
 * Each test queues one answer on a local mock printer, calls a Print method and then checks what
 * the printer received and what the service logged through Timber. Printing is asynchronous: the
 * Print call returns true once a request is under way, even when the printer will answer 500. The
 * tests therefore wait for the recorded request and poll the captured log lines until the service
 * reports the outcome.
 */
package com.ralderia.print

import com.google.gson.Gson
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * The printer is a MockWebServer on 127.0.0.1:9889, the port PrinterApiFactory names; printer "p1"
 * is registered at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class PrintLabelTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val printer = MockWebServer()
    /**
     * The service logs on its own request thread while the test thread polls, so the list has to
     * tolerate concurrent writes and reads.
     */
    private val logged = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // The tree is planted before bindPrint so the service's first messages are captured, and
        // uprootAll keeps trees from piling up across tests.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged.add(message)
            }
        })
        bindPrint()
        Print.registryDevice("p1", "127.0.0.1")
    }

    @After
    fun tearDown() {
        printer.shutdown()
        Timber.uprootAll()
    }

    /**
     * A default MockResponse answers 200 with an empty body. The answer is queued before start, so
     * the first request gets it.
     */
    private fun startPrinter(answer: MockResponse = MockResponse()) {
        printer.enqueue(answer)
        printer.start(InetAddress.getByName("127.0.0.1"), 9889)
    }

    /** The JSON of the request the printer got, once the service has logged the label as printed. */
    private fun takePrintedJson(path: String): Map<*, *> {
        // The !! fails the test if no request arrives within 10 seconds.
        val request: RecordedRequest = printer.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/pls/api/v0/$path", request.path)
        // Waiting for "Printed" means the body is checked only after the service has handled the
        // printer's answer.
        assertTrue(awaitLog("Printed") != null)
        // Gson reads every JSON number as a Double, which is why size 2 is compared as 2.0.
        return Gson().fromJson(request.body.readUtf8(), Map::class.java)
    }

    private fun awaitLog(prefix: String): String? {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds and returns the first message that matches, or
        // null.
        while (System.currentTimeMillis() < deadline) {
            logged.firstOrNull { it.startsWith(prefix) }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun printBarcodePostsTypeSizeAndData() {
        startPrinter()

        assertTrue(Print.printBarcode("p1", "4607001234567", "ean13", 2))

        assertEquals(mapOf("type" to "ean13", "size" to 2.0, "data" to "4607001234567"), takePrintedJson("barcode"))
    }

    @Test
    fun unknownBarcodeTypeIsSentAsCode128() {
        startPrinter()

        // BarcodeType.getFromCode finds no entry for "no-such-type" and falls back to CODE_128.
        assertTrue(Print.printBarcode("p1", "ABC-1", "no-such-type", 1))

        assertEquals("code128", takePrintedJson("barcode")["type"])
    }

    @Test
    fun printEntityLabelPostsTheEntityCode() {
        startPrinter()

        assertTrue(Print.printEntityLabel("p1", "E-000123"))

        assertEquals(mapOf("entity_code" to "E-000123"), takePrintedJson("label/entity"))
    }

    @Test
    fun printPlaceLabelPostsTypeNameNameAndNumber() {
        startPrinter()

        assertTrue(Print.printPlaceLabel("p1", "Shelf", "A-01-03", "0042"))

        assertEquals(mapOf("type_name" to "Shelf", "name" to "A-01-03", "number" to "0042"), takePrintedJson("label/storageplace"))
    }

    @Test
    fun printShipmentLabelPostsEveryField() {
        startPrinter()

        assertTrue(Print.printShipmentLabel("p1", "Ann Lee", "E7", "2026-12-18", "10:15", "2026-12-19", "ORD-9",
            "Acme", "R12", 12.5, 13.25, "SH-77", "Gate 3", "North", "1 Main St"))

        assertEquals(mapOf(
            "employee" to "Ann Lee", "employee_code" to "E7", "print_date" to "2026-12-18", "print_time" to "10:15",
            "shipment_plan_date" to "2026-12-19", "order_num" to "ORD-9", "supplier" to "Acme", "route" to "R12",
            "weight_netto" to 12.5, "weight_full" to 13.25, "entity_code" to "SH-77", "place" to "Gate 3",
            "affiliate" to "North", "affiliate_address" to "1 Main St"
        ), takePrintedJson("label/shipment"))
    }

    @Test
    fun unregisteredPrinterGivesFalseAndSendsNothing() {
        startPrinter()

        assertFalse(Print.printEntityLabel("unknown", "E-1"))

        // No request within a second shows that the unknown id was rejected before any network
        // call.
        assertNull(printer.takeRequest(1, TimeUnit.SECONDS))
    }

    @Test
    fun errorAnswerReachesTheErrorHandler() {
        // A 500 arrives as an HttpException inside the Result.
        startPrinter(MockResponse().setResponseCode(500))

        assertTrue(Print.printPlaceLabel("p1", "Shelf", "A-01-03", "0042"))

        assertEquals("Print exception class retrofit2.HttpException", awaitLog("Print exception"))
        // Exactly one message confirms the failure is reported once, and the next line confirms it
        // is never logged as printed.
        assertEquals(1, logged.count { it.startsWith("Print exception") })
        assertTrue(logged.none { it.startsWith("Printed") })
    }

    @Test
    fun unreachablePrinterReachesTheErrorHandler() {
        // No printer is started, so nothing listens on 9889 and the connection is refused, giving
        // a ConnectException.
        assertTrue(Print.printBarcode("p1", "123", "code128", 1))

        assertEquals("Print exception class java.net.ConnectException", awaitLog("Print exception"))
    }
}
