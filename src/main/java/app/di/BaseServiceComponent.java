/*
 * Gives AppLockService's injection a way in: inject forwards to the abstract injectAppLockService,
 * which the concrete service component implements.
 */
package app.di;

import app.lock.pattern.AppLockInjector;

import com.melbeto.media.vault.services.AppLockService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the service component: the injector Hilt_AppLockService casts to.
 */
public abstract class BaseServiceComponent implements ServiceComponent, GeneratedComponent, AppLockInjector {

    public abstract void injectAppLockService(AppLockService appLockService);

    @Override
    public void inject(AppLockService appLockService) {
        // The service is passed through unchanged, and nothing is kept here.
        injectAppLockService(appLockService);
    }
}
