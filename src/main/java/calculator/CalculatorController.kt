package calculator

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds the calculator's input and evaluates it. [expression] is kept as shown, with "," thousand
 * separators; "−" is the minus operator and a leading "-" the sign of a number. The formula goes
 * to the view's formula line and its value, live, to the result line.
 * [lastInput] is "digit", "decimal", "equals", "clear" or the name of the last operator pressed.
 */
class CalculatorController(private val view: CalculatorView, private val context: Context) {
    @JvmField
    var expression = ""

    @JvmField
    var lastInput = ""

    /** "equals" when a digit follows "=", so that the digit starts a new calculation. */
    @JvmField
    var previousInput = ""

    /** The right operand of the last operation, repeated when "=" is pressed again. */
    @JvmField
    var value = 0.0

    /** Name of the last operator in the last computed formula, "" when it has none. */
    @JvmField
    var lastOperator = ""

    @JvmField
    val operators = listOf("+", "−", "×", "÷", "%", "^", "√")

    @JvmField
    val operatorRegex = "[+−×÷%^√]"

    private val symbols = mapOf(
        "plus" to "+", "minus" to "−", "multiply" to "×", "divide" to "÷",
        "percent" to "%", "power" to "^", "root" to "√"
    )

    /** The value of the last computed formula. */
    private var result = 0.0

    fun appendDigit(digit: Int) {
        if (previousInput == "equals") {
            expression = ""
            previousInput = ""
        }
        // A lone "0" is replaced by the digit rather than followed by it.
        val plain = expression.replace(",", "")
        val current = if (plain.substring(plain.lastIndexOfAny(operators) + 1).trimStart('-') == "0") {
            expression.dropLast(1)
        } else {
            expression
        }
        updateDisplay(current + digit)
    }

    /** Shows [text] as the formula (separators redone) and its value as the result. */
    fun updateDisplay(text: String) {
        expression = Regex("(?<![.\\d])\\d+").replace(text.replace(",", "")) {
            it.value.reversed().chunked(3).joinToString(",").reversed()
        }
        val preview = evaluate(expression)
        view.setFormulaText(expression, context)
        view.setResultText(if (preview == null || !preview.isFinite()) "" else format(preview), context)
    }

    /**
     * "plus", "minus", "multiply", "divide", "percent" and "power" follow the formula (replacing
     * an operator it ends with); "root" goes in front of the number the formula ends with, or
     * starts the next number. After "=" the result is the operand.
     */
    fun handleOperator(operator: String) {
        val symbol = symbols[operator] ?: return
        var text = expression
        if (lastInput == "equals") {
            if (!result.isFinite()) return
            text = format(result)
        }
        text = text.trimEnd('.')
        lastInput = operator
        previousInput = ""
        if (operator == "root") {
            val start = text.lastIndexOfAny(operators) + 1
            if (start < text.length) {
                // The formula ends with a number: the root applies to it.
                val at = if (text[start] == '-') start + 1 else start
                text = text.substring(0, at) + symbol + text.substring(at)
                lastInput = "digit"
            } else {
                text += symbol
            }
        } else {
            text = text.trimEnd { it == '.' || it.toString() in operators }
            if (text.isEmpty() || text == "-") text = "0"
            text += symbol
        }
        updateDisplay(text)
    }

    /** "=": computes the formula; pressed again, repeats the last operation on the result. */
    fun compute() {
        if (lastInput == "equals" && lastOperator.isNotEmpty() && result.isFinite()) {
            val repeated = if (lastOperator == "root") "√" + format(result)
            else format(result) + symbols[lastOperator] + format(value)
            updateDisplay(repeated)
        }
        result = evaluate(expression) ?: return
        val at = expression.lastIndexOfAny(operators)
        lastOperator = if (at < 0) "" else symbols.entries.first { it.value == expression[at].toString() }.key
        view.setFormulaText(expression, context)
        view.setResultText(format(result), context)
    }

    /** The number the formula ends with, 0 when it ends with an operator. */
    fun parseInput(): Double {
        val plain = expression.replace(",", "")
        return plain.substring(plain.lastIndexOfAny(operators) + 1).toDoubleOrNull() ?: 0.0
    }

    /** Clears the input and both lines. */
    fun clear() {
        reset()
        view.setFormulaText("", context)
        view.setResultText("", context)
    }

    /** Forgets the input and the last result; the lines are left to the caller. */
    fun reset() {
        expression = ""
        lastInput = ""
        previousInput = ""
        value = 0.0
        lastOperator = ""
        result = 0.0
    }

    /** "NaN" for a result that is not a number (0 ÷ 0, a root of a negative number, ÷ 0). */
    private fun format(number: Double): String {
        if (!number.isFinite()) return "NaN"
        val text = DecimalFormat("#,##0.##########", DecimalFormatSymbols(Locale.US)).format(number)
        return if (text == "-0") "0" else text
    }

    /** The value of [text] with × ÷ % before + −, ^ before those, right to left; null if empty. */
    private fun evaluate(text: String): Double? {
        val plain = text.replace(",", "").trimEnd { it == '.' || it.toString() in operators }
        if (plain.isEmpty() || plain == "-") return null
        return try {
            Evaluator(plain).run()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /** Recursive descent over a formula without separators. "a % b" is a percent of b. */
    private class Evaluator(private val text: String) {
        private var index = 0

        private fun next(): Char? = text.getOrNull(index)

        fun run(): Double {
            val number = sum()
            if (index < text.length) throw NumberFormatException(text)
            return number
        }

        private fun sum(): Double {
            var number = product()
            while (next() == '+' || next() == '−') {
                number = if (text[index++] == '+') number + product() else number - product()
            }
            return number
        }

        private fun product(): Double {
            var number = power()
            while (next() == '×' || next() == '÷' || next() == '%' || next() == '√') {
                // A root right after a number multiplies it.
                val operator = text[index]
                if (operator != '√') index++
                val right = power()
                number = when (operator) {
                    '÷' -> number / right
                    '%' -> number / 100 * right
                    else -> number * right
                }
            }
            return number
        }

        private fun power(): Double {
            val base = unary()
            if (next() != '^') return base
            index++
            return Math.pow(base, power())
        }

        private fun unary(): Double {
            when (next()) {
                '-' -> { index++; return -unary() }
                '√' -> { index++; return Math.sqrt(unary()) }
            }
            val start = index
            while (next()?.let { it.isDigit() || it == '.' } == true) index++
            return text.substring(start, index).toDouble()
        }
    }
}
