package com.ralderia.print

import com.google.gson.annotations.SerializedName

/**
 * The barcode kinds the printer takes. A JSON "type" carries the code, which is also what a
 * client passes to Print.printBarcode.
 */
enum class BarcodeType(val code: String) {
    @SerializedName("code128")
    CODE_128("code128"),
    @SerializedName("ean13")
    EAN_13("ean13"),
    @SerializedName("qr")
    QR("qr"),
    @SerializedName("datamatrix")
    DATA_MATRIX("datamatrix");

    companion object {
        /**
         * Runs inside the launched request, where nothing catches a throw, so an unknown code
         * falls back to CODE_128.
         */
        fun getFromCode(code: String): BarcodeType = entries.firstOrNull { it.code == code } ?: CODE_128
    }
}
