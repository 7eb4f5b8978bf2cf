/*
 * Drives AppLockActivity's set-pattern screen as a draw-twice confirmation. The first drawing is
 * staged in PreferenceStore and the prompt switches to the create and again texts. A second
 * drawing equal to the staged one hides the prompt and setup container, writes it to KEY_PATTERN
 * and clears the view, while a different one shows the wrong-pattern text.
 * activity.hasPendingCheck chooses whether staging uses KEY_PATTERN_CHANGE or KEY_PATTERN itself.
 * Each non-matching drawing schedules UiRunnable on the activity 500 ms later.
 */
package app.ui.listeners

import ad.admob.hide
import ad.admob.show
import android.os.Handler
import com.andrognito.patternlockview.PatternLockView
import com.melbeto.media.vault.ui.activities.AppLockActivity
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import utils.PreferenceStore

internal class PatternSetupListener(
    private val activity: AppLockActivity,
    private val patternView: PatternLockView,
) : PatternLockViewListener {
    override fun onStarted() {}

    /**
     * Both prompt views are shown on every progress event, undoing the hide done after a
     * successful confirmation.
     */
    override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
        activity.mBinding.setPasswordInclude.passwordText.show()
        activity.mBinding.setPasswordInclude.tvPasswordAgain.show()
    }

    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        // Change flow: the new pattern is staged under KEY_PATTERN_CHANGE, so KEY_PATTERN keeps
        // its current value until a second drawing matches.
        if (activity.hasPendingCheck) {
            val savedChangePattern = PreferenceStore.getString("KEY_PATTERN_CHANGE", "")
            if (savedChangePattern == PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern)) {
                activity.mBinding.setPasswordInclude.passwordText.hide()
                activity.mBinding.setPasswordInclude.tvPasswordAgain.hide()
                activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_draw_pattern))
                activity.mBinding.rlContainerSetupPassword.hide()
                PreferenceStore.putString("KEY_PATTERN", PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern))
                // Emptying the staging key makes the next drawing start a fresh two-step round.
                PreferenceStore.putString("KEY_PATTERN_CHANGE", "")
                activity.mBinding.setPasswordInclude.patternLock.clearPattern()
            } else {
                // An empty staging key means this is the first drawing, so it is stored and the
                // user is asked to repeat it. Example: drawing A is staged; drawing A again
                // confirms it, while drawing B shows the wrong text and leaves A staged.
                if (PreferenceStore.getString("KEY_PATTERN_CHANGE", "") == "") {
                    PreferenceStore.putString("KEY_PATTERN_CHANGE", PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern))
                    activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_create_pattern))
                    activity.mBinding.setPasswordInclude.tvPasswordAgain.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_again))
                } else {
                    activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_pattern_wrong))
                    activity.mBinding.setPasswordInclude.tvPasswordAgain.show()
                }
                val handler = Handler()
                // Runs after both a first drawing and a mismatch; the Handler is bound to the
                // calling thread's Looper.
                handler.postDelayed(UiRunnable(activity), 500)
            }
        } else {
            // Without a pending check the first drawing goes straight into KEY_PATTERN, so it is
            // saved before being confirmed; a matching second drawing writes the same value again.
            val savedPattern = PreferenceStore.getString("KEY_PATTERN", "")
            if (savedPattern == PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern)) {
                activity.mBinding.setPasswordInclude.passwordText.hide()
                activity.mBinding.setPasswordInclude.tvPasswordAgain.hide()
                activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_draw_pattern))
                activity.mBinding.rlContainerSetupPassword.hide()
                PreferenceStore.putString("KEY_PATTERN", PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern))
                activity.mBinding.setPasswordInclude.patternLock.clearPattern()
            } else {
                // Same first-drawing test as the change flow, applied to KEY_PATTERN.
                if (PreferenceStore.getString("KEY_PATTERN", "") == "") {
                    PreferenceStore.putString("KEY_PATTERN", PatternLockUtils.patternToString(activity.mBinding.setPasswordInclude.patternLock, pattern))
                    activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_create_pattern))
                    activity.mBinding.setPasswordInclude.tvPasswordAgain.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_again))
                } else {
                    activity.mBinding.setPasswordInclude.passwordText.setText(patternView.resources.getString(com.melbeto.media.vault.R.string.text_pattern_wrong))
                    activity.mBinding.setPasswordInclude.tvPasswordAgain.show()
                }
                val handler = Handler()
                handler.postDelayed(UiRunnable(activity), 500)
            }
        }
    }

    override fun onCleared() {}
}
