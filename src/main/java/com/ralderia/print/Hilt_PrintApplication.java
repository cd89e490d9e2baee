/*
 * Builds the app-wide Dagger component through ApplicationComponentManager when it is first asked
 * for, with this Application as its context. It injects PrintApplication's fields once, before
 * super.onCreate runs.
 */
package com.ralderia.print;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Superclass of PrintApplication, as Hilt generates it for @HiltAndroidApp: owns the singleton
 * component built from PrintApplication_HiltComponents and injects the application in onCreate.
 */
public abstract class Hilt_PrintApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component, and it binds this instance
   * as the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerPrintApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_PrintApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are set before any onCreate body
    // in PrintApplication that follows its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes repeated calls harmless, so the component injects this instance at most once.
    if (!injected) {
      injected = true;
      ((PrintApplication_GeneratedInjector) generatedComponent()).injectPrintApplication(UnsafeCasts.<PrintApplication>unsafeCast(this));
    }
  }
}
