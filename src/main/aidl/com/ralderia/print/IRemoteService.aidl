// The binder that PrintService hands to Print: printer table and label printing.
package com.ralderia.print;

interface IRemoteService {
    int getPid();

    void registerDevice(String id, String ip);

    void removeDevice(String id);

    String getDeviceById(String id);

    Map getDeviceList();

    boolean printBarcode(String printerId, String barcode, String type, int size);

    boolean printEntityLabel(String printerId, String barcode);

    boolean printPlaceLabel(String printerId, String placeType, String placeNumber, String barcode);

    boolean printShipmentLabel(String printerId, String employee, String employeeCode, String date, String time, String planDate, String orderNumber, String shipmentReceiver, String route, double weight, double fullWeight, String barcode, String finishPlace, String affiliate, String affiliateAddress);
}
