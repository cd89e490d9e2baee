/*
 * Gson payload that describes a barcode to print, serialised under the keys type, size and data.
 */
package com.ralderia.print.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralderia.print.BarcodeType

data class PrintBarcode(
    @SerializedName(value = "type")
    @Expose
    val barcodeType: BarcodeType,
    @SerializedName(value = "size")
    @Expose
    val size: Int,
    @SerializedName(value = "data")
    @Expose
    val data: String
)
