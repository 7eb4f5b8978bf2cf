/*
 * A function object that blanks the result and formula views and resets the calculator activity's
 * controller.
 */
package com.melbeto.media.vault.ui.activities

class ResetCalculatorAction(private val activity: CalculatorActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.tvResult.text = ""
        activity.mBinding.tvFormula.text = ""
        activity.calc.reset()
    }
}
