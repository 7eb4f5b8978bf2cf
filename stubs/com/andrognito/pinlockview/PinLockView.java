// Stand-in for com.andrognito.pinlockview.PinLockView (PinLockView library, not served by any reachable
// registry): a keypad (1-9, 0 and delete) that builds a PIN of a set length and tells a PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keypad of four rows of three keys, built from plain LinearLayout rows, that grows the PIN one
 * tapped digit at a time up to pinLength and shrinks it with delete, telling attached
 * IndicatorDots and the listener after each change. Unlike the library's view, the AttributeSet
 * goes only to LinearLayout, so XML settings such as the PIN length have no effect and the length
 * stays 4 until setPinLength is called.
 */
public class PinLockView extends LinearLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"};

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int keySize = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            String key = KEYS[i];
            LayoutParams keyParams = new LayoutParams(keySize, keySize);
            if ("delete".equals(key)) {
                ImageButton delete = new ImageButton(context);
                delete.setImageResource(android.R.drawable.ic_input_delete);
                delete.setBackground(null);
                delete.setContentDescription(key);
                delete.setOnClickListener(v -> deleteDigit());
                row.addView(delete, keyParams);
            } else {
                TextView digit = new TextView(context);
                digit.setText(key);
                digit.setGravity(Gravity.CENTER);
                digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                if (!key.isEmpty()) {
                    digit.setOnClickListener(v -> addDigit(key));
                }
                row.addView(digit, keyParams);
            }
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        clearInput();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    /** The dots that show the typed length follow this keypad from now on. */
    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.updateDot(pin.length());
    }

    /** Forgets the typed digits (the listener is not told). */
    public void clearInput() {
        pin.setLength(0);
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    private void addDigit(String digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin.append(digit);
        changed();
        if (pin.length() == pinLength && listener != null) {
            listener.onComplete(pin.toString());
        }
    }

    private void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.setLength(pin.length() - 1);
        changed();
        if (pin.length() == 0 && listener != null) {
            listener.onEmpty();
        }
    }

    private void changed() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }
}
