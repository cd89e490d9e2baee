/*
 * Dagger module that supplies one PrinterErrorHandler as the ResultErrorHandler, plus a singleton
 * PrinterApiFactory built from the application context, that handler and a fixed name.
 */
package com.ralderia.print.di

import android.content.Context
import com.ralderia.common.net.ResultErrorHandler
import com.ralderia.print.net.PrinterApiFactory
import com.ralderia.print.net.PrinterErrorHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal object NetworkModule {

    @Provides
    @Singleton
    fun provideErrorHandler(): ResultErrorHandler = PrinterErrorHandler()

    @Provides
    @Singleton
    fun provideApiFactory(
        @ApplicationContext context: Context,
        errorHandler: ResultErrorHandler,
    ): PrinterApiFactory {
        // The factory receives the same singleton handler that provideErrorHandler returns, so
        // both share one instance.
        return PrinterApiFactory(
            context,
            "printers",
            errorHandler,
        )
    }
}
