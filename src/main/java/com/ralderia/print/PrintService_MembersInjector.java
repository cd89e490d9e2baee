/*
 * Fills the five service fields of a PrintService by field injection, following Dagger's
 * MembersInjector contract. Each field has its own javax.inject Provider, which is held from
 * construction. When injectMembers runs, it asks every provider for a value and hands that value
 * to a matching static setter, which writes the field directly. The static setters can also be
 * called alone to set one field without a provider. Fields are written in a fixed order: barcode,
 * entity label, shipment label, storage-place label, then the printer API factory.
 */
package com.ralderia.print;

import com.ralderia.print.net.PrinterApiFactory;
import com.ralderia.print.service.PrintBarcodeService;
import com.ralderia.print.service.PrintEntityLabelService;
import com.ralderia.print.service.PrintShipmentLabelService;
import com.ralderia.print.service.PrintStoragePlaceLabelService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintService_MembersInjector implements MembersInjector<PrintService> {
  /**
   * Providers are only stored here, and none is called until injectMembers runs, so each injection
   * uses whatever that provider's get() returns at that moment.
   */
  private final Provider<PrintBarcodeService> printBarcodeServiceProvider;

  private final Provider<PrintEntityLabelService> printEntityLabelServiceProvider;

  private final Provider<PrintShipmentLabelService> printShipmentLabelServiceProvider;

  private final Provider<PrintStoragePlaceLabelService> printStoragePlaceLabelServiceProvider;

  private final Provider<PrinterApiFactory> printerApiFactoryProvider;

  public PrintService_MembersInjector(
      Provider<PrintBarcodeService> printBarcodeServiceProvider,
      Provider<PrintEntityLabelService> printEntityLabelServiceProvider,
      Provider<PrintShipmentLabelService> printShipmentLabelServiceProvider,
      Provider<PrintStoragePlaceLabelService> printStoragePlaceLabelServiceProvider,
      Provider<PrinterApiFactory> printerApiFactoryProvider) {
    this.printBarcodeServiceProvider = printBarcodeServiceProvider;
    this.printEntityLabelServiceProvider = printEntityLabelServiceProvider;
    this.printShipmentLabelServiceProvider = printShipmentLabelServiceProvider;
    this.printStoragePlaceLabelServiceProvider = printStoragePlaceLabelServiceProvider;
    this.printerApiFactoryProvider = printerApiFactoryProvider;
  }

  /**
   * Builds the same object as the constructor, but returns it as the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<PrintService> create(
      Provider<PrintBarcodeService> printBarcodeServiceProvider,
      Provider<PrintEntityLabelService> printEntityLabelServiceProvider,
      Provider<PrintShipmentLabelService> printShipmentLabelServiceProvider,
      Provider<PrintStoragePlaceLabelService> printStoragePlaceLabelServiceProvider,
      Provider<PrinterApiFactory> printerApiFactoryProvider) {
    return new PrintService_MembersInjector(printBarcodeServiceProvider, printEntityLabelServiceProvider, printShipmentLabelServiceProvider, printStoragePlaceLabelServiceProvider, printerApiFactoryProvider);
  }

  /**
   * Calling this twice on one instance calls get() on each provider again and overwrites all five
   * fields with the new results.
   */
  @Override
  public void injectMembers(PrintService instance) {
    injectPrintBarcodeService(instance, printBarcodeServiceProvider.get());
    injectPrintEntityLabelService(instance, printEntityLabelServiceProvider.get());
    injectPrintShipmentLabelService(instance, printShipmentLabelServiceProvider.get());
    injectPrintStoragePlaceLabelService(instance, printStoragePlaceLabelServiceProvider.get());
    injectPrinterApiFactory(instance, printerApiFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so PrintService must keep this field visible within the package.
   * No null check is made, so a null argument leaves the field null.
   */
  public static void injectPrintBarcodeService(PrintService instance,
      PrintBarcodeService printBarcodeService) {
    instance.printBarcodeService = printBarcodeService;
  }

  public static void injectPrintEntityLabelService(PrintService instance,
      PrintEntityLabelService printEntityLabelService) {
    instance.printEntityLabelService = printEntityLabelService;
  }

  public static void injectPrintShipmentLabelService(PrintService instance,
      PrintShipmentLabelService printShipmentLabelService) {
    instance.printShipmentLabelService = printShipmentLabelService;
  }

  public static void injectPrintStoragePlaceLabelService(PrintService instance,
      PrintStoragePlaceLabelService printStoragePlaceLabelService) {
    instance.printStoragePlaceLabelService = printStoragePlaceLabelService;
  }

  /**
   * Like the other setters, this assigns without checks, and injectMembers calls it last, after
   * the four barcode and label services.
   */
  public static void injectPrinterApiFactory(PrintService instance,
      PrinterApiFactory printerApiFactory) {
    instance.printerApiFactory = printerApiFactory;
  }
}
