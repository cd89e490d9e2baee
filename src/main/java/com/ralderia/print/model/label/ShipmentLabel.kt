package com.ralderia.print.model.label

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from property names: planDate is sent as "shipment_plan_date",
 * shipmentReceiver as "supplier", barcode as "entity_code". Date and time go out as preformatted
 * strings. Both weights are JSON numbers.
 */
data class ShipmentLabel(
    @SerializedName(value = "employee")
    @Expose
    val employee: String,
    @SerializedName(value = "employee_code")
    @Expose
    val employeeCode: String,
    @SerializedName(value = "print_date")
    @Expose
    val date: String,
    @SerializedName(value = "print_time")
    @Expose
    val time: String,
    @SerializedName(value = "shipment_plan_date")
    @Expose
    val planDate: String,
    @SerializedName(value = "order_num")
    @Expose
    val orderNumber: String,
    @SerializedName(value = "supplier")
    @Expose
    val shipmentReceiver: String,
    @SerializedName(value = "route")
    @Expose
    val route: String,
    @SerializedName(value = "weight_netto")
    @Expose
    val weight: Double,
    @SerializedName(value = "weight_full")
    @Expose
    val fullWeight: Double,
    @SerializedName(value = "entity_code")
    @Expose
    val barcode: String,
    @SerializedName(value = "place")
    @Expose
    val finishPlace: String,
    @SerializedName(value = "affiliate")
    @Expose
    val affiliate: String,
    @SerializedName(value = "affiliate_address")
    @Expose
    val affiliateAddress: String,
)
