/*
 * Callback receiving Long values for times, offset, duration and timestamp.
 */
package app.vault.callback

interface LongValueListener {
    fun onStartTime(startTime: Long)
    fun onEndTime(endTime: Long)

    fun onOffset(sliderProgress: Long)

    fun onDuration(sliderProgress: Long)

    fun onTimestamp(value: Long)
}
