/*
 * Gson model of a storage place label, sent under the keys type_name, name and number, all three
 * as strings.
 */
package com.ralderia.print.model.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoragePlaceLabel(
    @SerializedName(value = "type_name")
    @Expose
    val typeName: String,
    @SerializedName(value = "name")
    @Expose
    val name: String,
    @SerializedName(value = "number")
    @Expose
    val number: String
)
