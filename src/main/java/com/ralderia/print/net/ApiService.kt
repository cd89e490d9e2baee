/*
 * Declares the printer's HTTP endpoints as suspending Retrofit calls. Each one POSTs a JSON body
 * and returns a Result, which the call adapter installed by PrinterApiFactory produces.
 */
package com.ralderia.print.net

import com.ralderia.print.model.PrintBarcode
import com.ralderia.print.model.label.EntityLabel
import com.ralderia.print.model.label.ShipmentLabel
import com.ralderia.print.model.label.StoragePlaceLabel

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    /**
     * The path is relative, so it resolves under the base URL ending in /pls/api/v0/.
     */
    @POST("barcode")
    suspend fun printBarcode(@Body body: PrintBarcode): Result<Void>

    @POST("label/entity")
    suspend fun printEntity(@Body body: EntityLabel): Result<Void>

    @POST("label/shipment")
    suspend fun printShipment(@Body body: ShipmentLabel): Result<Void>

    @POST("label/storageplace")
    suspend fun printStorage(@Body body: StoragePlaceLabel): Result<Void>
}
