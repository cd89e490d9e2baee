/*
 * Binds the real service through bindPrint and checks that Print's device calls reach the
 * service's printer table. The table is stored in the "printers" preferences. Once the connection
 * is dropped, every Print call returns null or false and leaves the service untouched.
 */
package com.ralderia.print

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrintTest {

    private lateinit var service: PrintService

    @Before
    fun setUp() {
        // The service is kept so tests can inspect its state directly rather than only through
        // Print.
        service = bindPrint()
    }

    @Test
    fun startBindsTheInjectedServiceThroughHilt() {
        assertTrue(RuntimeEnvironment.getApplication() is PrintApplication)
        // The binder reports the test's own process id, which shows the service runs in this
        // process.
        val binder = IRemoteService.Stub.asInterface(service.onBind(Intent()))
        assertEquals(Process.myPid(), binder.pid)

        Print.registryDevice("p1", "127.0.0.1")
        // Registering through Print reaches the service's injected printerApiFactory.
        assertEquals("127.0.0.1", service.printerApiFactory.getDeviceById("p1"))
    }

    @Test
    fun registeredPrintersAreStoredInThePrintersPreferences() {
        Print.registryDevice("p1", "127.0.0.1")
        Print.registryDevice("p2", "127.0.0.2")

        // The preferences are read directly to show that registrations are stored under the
        // "printers" name.
        val printers = RuntimeEnvironment.getApplication().getSharedPreferences("printers", Context.MODE_PRIVATE)
        assertEquals("127.0.0.1", printers.getString("p1", null))
        assertEquals("127.0.0.2", printers.getString("p2", null))
    }

    @Test
    fun getDeviceByIdGivesTheIpOrNullForAnUnknownId() {
        Print.registryDevice("p1", "127.0.0.1")
        Print.registryDevice("p2", "127.0.0.2")

        assertEquals("127.0.0.1", Print.getDeviceById("p1"))
        assertEquals("127.0.0.2", Print.getDeviceById("p2"))
        assertNull(Print.getDeviceById("unknown"))
    }

    @Test
    fun getDeviceListGivesEveryPrinter() {
        Print.registryDevice("p1", "127.0.0.1")
        Print.registryDevice("p2", "127.0.0.2")

        assertEquals(mapOf("p1" to "127.0.0.1", "p2" to "127.0.0.2"), Print.getDeviceList())
    }

    @Test
    fun removeDeviceForgetsOnlyThatPrinter() {
        Print.registryDevice("p1", "127.0.0.1")
        Print.registryDevice("p2", "127.0.0.2")

        Print.removeDevice("p1")

        assertNull(Print.getDeviceById("p1"))
        assertEquals(mapOf("p2" to "127.0.0.2"), Print.getDeviceList())
    }

    @Test
    fun callsWhileNotBoundReturnNullOrFalseWithoutReachingTheService() {
        Print.registryDevice("p1", "127.0.0.1")
        val component = ComponentName("com.ralderia.print", "com.ralderia.print.PrintService")
        // Calling onServiceDisconnected on every recorded connection imitates the service going
        // away, so Print treats itself as unbound.
        shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.forEach { it.onServiceDisconnected(component) }

        Print.registryDevice("p2", "127.0.0.2")
        Print.removeDevice("p1")
        assertNull(Print.getDeviceById("p1"))
        assertNull(Print.getDeviceList())
        assertFalse(Print.printBarcode("p1", "123", "code128", 1))
        assertFalse(Print.printEntityLabel("p1", "123"))
        assertFalse(Print.printPlaceLabel("p1", "Shelf", "A-1", "123"))
        assertFalse(Print.printShipmentLabel("p1", "e", "c", "d", "t", "p", "o", "s", "r", 1.0, 2.0, "b", "f", "a", "aa"))
        // The service still holds only p1, so the p2 registration and the p1 removal made while
        // unbound never reached it.
        assertEquals(mapOf("p1" to "127.0.0.1"), service.printerApiFactory.getDeviceList())
    }
}
