package app.lock.pattern;

import com.melbeto.media.vault.services.AppLockService;

/**
 * Injector for AppLockService: the service component answers it (Hilt_AppLockService casts to it).
 */
public interface AppLockInjector {
    void inject(AppLockService appLockService);
}
