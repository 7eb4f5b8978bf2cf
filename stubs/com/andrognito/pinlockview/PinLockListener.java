// Stand-in for com.andrognito.pinlockview.PinLockListener (PinLockView library, not served by any reachable
// registry): what a PinLockView tells about the PIN being typed.
package com.andrognito.pinlockview;

public interface PinLockListener {
    /** The typed PIN reached the PIN length. */
    void onComplete(String pin);

    /** The last digit was deleted: nothing is typed. */
    void onEmpty();

    /** A digit was added or deleted; {@code pinLength} is the typed length, {@code intermediatePin} the digits. */
    void onPinChange(int pinLength, String intermediatePin);
}
