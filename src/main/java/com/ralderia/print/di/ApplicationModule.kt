/*
 * Dagger module that supplies a coroutine scope, and a PrintBarcodeService built from that scope
 * and the injected PrinterApiFactory.
 */
package com.ralderia.print.di

import com.ralderia.print.net.PrinterApiFactory
import com.ralderia.print.service.PrintBarcodeService
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
internal object ApplicationModule {

    @Provides
    fun provideScope(): CoroutineScope {
        // There is no scope annotation, so each injection gets a new scope. The SupervisorJob
        // stops one failed child from cancelling its siblings.
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    @Provides
    fun providePrintBarcodeService(
        scope: CoroutineScope,
        printerApiFactory: PrinterApiFactory
    ): PrintBarcodeService {
        return PrintBarcodeService(scope, printerApiFactory)
    }
}
