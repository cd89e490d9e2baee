/*
 * Declares the application class whose Hilt annotation builds the injection container used by
 * PrintService.
 */
package com.ralderia.print

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class PrintApplication : Hilt_PrintApplication() {
}
