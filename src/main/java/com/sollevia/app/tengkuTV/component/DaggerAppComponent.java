package com.sollevia.app.tengkuTV.component;

import android.content.Context;

/**
 * Exposes the Context that AppModule provides. The module is the only input and is kept for the
 * component's lifetime.
 */
public final class DaggerAppComponent implements AppComponent {
    private AppModule appModule;

    /**
     * Private so that instances come only from Builder.build, which has already checked that an
     * AppModule was supplied.
     */
    private DaggerAppComponent(Builder builder) {
      initialize(builder);
    }

    /**
     * Call appModule before build, or build throws.
     */
    public static Builder builder() {
      return new Builder();
    }

    private void initialize(final Builder builder) {
      this.appModule = builder.appModule;
    }

    /**
     * The provision is unscoped, so each call asks the module again; the module always returns the
     * same application.
     */
    @Override
    public Context getContext() {
      return appModule.provideContext();
    }

    /**
     * Collects the AppModule. It is the only input, and it can be neither left unset nor set to
     * null.
     */
    public static final class Builder {
      private AppModule appModule;

      private Builder() {
      }

      public AppComponent build() {
        if (appModule == null) {
          throw new IllegalStateException("appModule must be set");
        }
        return new DaggerAppComponent(this);
      }

      /**
       * Rejects null at once with a NullPointerException. A later call replaces the earlier value.
       */
      public Builder appModule(AppModule appModule) {
        if (appModule == null) {
          throw new NullPointerException("appModule");
        }
        this.appModule = appModule;
        return this;
      }
    }
}
