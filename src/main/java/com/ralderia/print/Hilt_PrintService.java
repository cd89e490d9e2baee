package com.ralderia.print;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Superclass of PrintService, as Hilt generates it for @AndroidEntryPoint: builds a ServiceC under
 * the application's component and injects PrintService's fields in onCreate.
 */
public abstract class Hilt_PrintService extends Service implements GeneratedComponentManagerHolder {
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrintService_GeneratedInjector) this.generatedComponent()).injectPrintService(UnsafeCasts.<PrintService>unsafeCast(this));
    }
  }
}
