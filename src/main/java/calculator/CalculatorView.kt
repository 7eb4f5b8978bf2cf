package calculator

import android.content.Context

/** Shows what the calculator computes: the formula being typed and its result. */
interface CalculatorView {
    fun setFormulaText(value: String, context: Context)

    fun setResultText(value: String, context: Context)
}
