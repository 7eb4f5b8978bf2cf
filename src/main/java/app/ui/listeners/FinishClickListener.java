/*
 * Closes the host activity when the dialog button is pressed, whether the host is the calculator
 * or the main screen. The constructor records which one it is.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
   /**
    * 0 means the CalculatorActivity constructor was used and 1 means the MainActivity one. Both
    * branches call finish.
    */
   public final int type;
   public final Object activity;

   public FinishClickListener(CalculatorActivity calculatorActivity) {
      this.type = 0;
      this.activity = calculatorActivity;
   }

   public FinishClickListener(MainActivity mainActivity) {
      this.type = 1;
      this.activity = mainActivity;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.type) {
         case 0: {
            // The cast checks that the held object is of the type the constructor recorded.
            Activity calculatorActivity = (CalculatorActivity) this.activity;
            calculatorActivity.finish();
            return;
         }
         default: {
            Activity mainActivity = (MainActivity) this.activity;
            mainActivity.finish();
            return;
         }
      }
   }
}
