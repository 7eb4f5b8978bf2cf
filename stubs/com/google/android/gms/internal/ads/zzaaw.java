// Stand-in for the Google Mobile Ads SDK's internal crypto exception com.google.android.gms.internal
// .ads.zzaaw (inside play-services-ads, which this build replaces with stand-ins), thrown by
// ads.wiring.AesCipher when encrypting or decrypting fails.
package com.google.android.gms.internal.ads;

public class zzaaw extends Exception {
    public zzaaw() {
    }

    public zzaaw(Throwable cause) {
        super(cause);
    }
}
