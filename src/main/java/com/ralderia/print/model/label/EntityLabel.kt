/*
 * Carries an entity label's code, which Gson writes under the JSON key entity_code.
 */
package com.ralderia.print.model.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EntityLabel(
    @SerializedName(value = "entity_code")
    @Expose
    val barcode: String
)
