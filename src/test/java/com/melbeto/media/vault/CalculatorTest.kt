/*
 * Drives the calculator activity's buttons under Robolectric and checks the formula and result
 * text views after each key sequence. setUp stores a PIN, a question and an answer in
 * PreferenceStore before it builds the activity. Each test types through type(), which turns one
 * character into one button tap. clear() resets both displays between the looped cases. The
 * expected strings show the activity's display rules: × and ÷ in the formula, grouping commas and
 * NaN in the result.
 */
package com.melbeto.media.vault

import android.content.ClipboardManager
import android.content.Context
import com.melbeto.media.vault.ui.activities.CalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import utils.PreferenceStore

/** The disguise calculator computes, key by key, as its labels say. */
@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    private lateinit var calc: CalculatorActivity

    @Before
    fun setUp() {
        grantStorage()
        // A non-empty PIN is stored before the activity is built, so operator keys work;
        // operatorsWaitForAPin blanks it afterwards to show operators being refused.
        PreferenceStore.putString("KEY_PIN_PASSWORD", "2580")
        PreferenceStore.putString("KEY_QUESTION", "Q")
        PreferenceStore.putString("KEY_ANSWER_QUESTION", "A")
        calc = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        idle()
    }

    /**
     * Each character maps to one button: the operator symbols to their keys, 'r' to root, '<' to
     * clear, and anything else to a digit at index it - '0', so '7' picks btn7. Any other
     * character falls outside 0..9 and the list lookup throws.
     */
    private fun type(keys: String) = keys.forEach {
        calc.binding.run {
            when (it) {
                '+' -> btnPlus; '-' -> btnMinus; '*' -> btnMultiply; '/' -> btnDivide; '%' -> btnPercent
                '^' -> btnPower; 'r' -> btnRoot; '.' -> btnDecimal; '=' -> btnEquals; '<' -> btnClear
                else -> listOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9)[it - '0']
            }
        }.tap()
    }

    private val formula get() = calc.binding.tvFormula.text.toString()
    private val result get() = calc.binding.tvResult.text.toString()

    /**
     * A long press on clear wipes both displays, while a tap deletes one character, as
     * errorsAndEdits shows; the assertion makes a failed reset stop the loop at once.
     */
    private fun clear() {
        calc.binding.btnClear.performLongClick()
        assertEquals("" to "", formula to result)
    }

    @Test
    fun keysComputeWhatTheirLabelsSay() {
        type("12+3*4=")
        assertEquals("12+3×4" to "24", formula to result)
    }

    @Test
    fun everyOperatorKey() {
        // 2^3^2 giving 512 shows that power binds to the right (3^2 = 9, then 2^9 = 512, not 8^2 =
        // 64), and 50%8 giving 4 shows that % is the remainder.
        val cases = listOf(
            "9-4=" to "5", "7/2=" to "3.5", "50%8=" to "4", "2^10=" to "1,024", "r81=" to "9",
            "0.5+.25=" to "0.75", "1000*1000=" to "1,000,000", "2^3^2=" to "512"
        )
        for ((keys, expected) in cases) {
            type(keys)
            // The keys string is the assertion message, so a failure names the case that broke.
            assertEquals(keys, expected, result)
            clear()
        }
    }

    @Test
    fun equalsRepeatsAndADigitStartsOver() {
        type("2+3=")
        assertEquals("5", result)
        // Each further = repeats the last operation, +3, so 5 becomes 8 and then 11.
        type("==")
        assertEquals("11", result)
        type("+4=")
        assertEquals("11+4" to "15", formula to result)
        // A digit typed after a result starts a new formula instead of appending to 11+4.
        type("7")
        assertEquals("7" to "7", formula to result)
        // = on a lone 7 changes nothing, and a leading '.' starts a fresh number as 0., so .5
        // reads 0.5.
        type("=.5")
        assertEquals("0.5" to "0.5", formula to result)
    }

    @Test
    fun errorsAndEdits() {
        type("5/0=")
        assertEquals("NaN", result)
        // After NaN the digit 7 replaces the divisor 0 instead of starting over, giving 5÷7, with
        // the result rounded to ten decimals.
        type("7")
        assertEquals("5÷7" to "0.7142857143", formula to result)
        clear()
        type("123<")
        assertEquals("12" to "12", formula to result)
        // '+' and then three clears remove +, 2 and 1; the formula falls back to 0 rather than to
        // an empty string.
        type("+<<<")
        assertEquals("0", formula)
        // A second decimal point in the same number is ignored.
        type("..")
        assertEquals("0.", formula)
    }

    @Test
    fun longPressNegatesAndCopies() {
        type("25")
        // A long press on minus negates the current entry in both displays.
        calc.binding.btnMinus.performLongClick()
        assertEquals("-25" to "-25", formula to result)
        type("*2")
        // A long press on the result copies its text to the clipboard; a long press on the formula
        // copies the formula as displayed, with the × sign.
        calc.binding.tvResult.performLongClick()
        val clipboard = calc.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("-50", clipboard.primaryClip!!.getItemAt(0).text.toString())
        calc.binding.tvFormula.performLongClick()
        assertEquals("-25×2", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun operatorsWaitForAPin() {
        // With an empty PIN, + is not appended: the formula stays 3 and the latest toast holds
        // R.string.text_enter_operator.
        PreferenceStore.putString("KEY_PIN_PASSWORD", "")
        type("3+")
        assertEquals("3", formula)
        assertEquals(calc.getString(R.string.text_enter_operator), ShadowToast.getTextOfLatestToast())
    }
}
