package com.ralderia.print

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Does the Android host's part for a bound service (Robolectric creates none by itself): builds
 * PrintService, hands its binder to bindService for its component, then lets Print.start bind it
 * as a client app does. Returns the created service.
 */
fun bindPrint(): PrintService {
    val service = Robolectric.buildService(PrintService::class.java).create().get()
    val component = ComponentName("com.ralderia.print", "com.ralderia.print.PrintService")
    val binder = service.onBind(Intent().setComponent(component))
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(component, binder)
    Print.start(Robolectric.buildActivity(Activity::class.java).setup().get())
    ShadowLooper.idleMainLooper()
    return service
}
