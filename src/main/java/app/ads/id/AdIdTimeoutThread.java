/*
 * Watchdog that ends an AdvertisingIdClient's work when it takes too long. The constructor starts
 * the thread at once. run() waits up to timeoutMillis on a one-count latch. If no one counts the
 * latch down in time, or the wait is interrupted, it calls finish() on the client and sets
 * finished.
 */
package app.ads.id;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    /**
     * Held weakly so the watchdog does not keep the client alive. If the client has already been
     * collected, finish() is skipped and finished stays false.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutMillis) {
        this.clientRef = new WeakReference<>(advertisingIdClient);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        this.start();
    }

    @Override
    public final void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = clientRef.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.finish();
                    this.finished = true;
                }
            }
        } catch (InterruptedException expected) {
            AdvertisingIdClient advertisingIdClient = clientRef.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.finish();
                this.finished = true;
            }
        }
    }
}
