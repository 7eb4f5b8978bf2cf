/*
 * Shows an app-lock screen where the user picks which installed apps to lock, switches the
 * background AppLockService on or off, searches the app list, and sets an unlock pattern.
 * initViews wires the list adapter, switch, debounced search field, permission dialog and pattern
 * view, then asks the view model for the locked and installed app lists and observes both. Search
 * runs on a Timer thread in SearchTask and hands its matches back to the UI thread for the
 * adapter. onResume rechecks the usage-access and overlay permissions each time the screen
 * returns, either showing the permission dialog or showing or hiding the pattern setup panel.
 */
package com.melbeto.media.vault.ui.activities

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.AppAdapter
import app.ui.adapter.LockClickListener
import app.listener.TouchListener as OnCustomClickListener
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.rxpatternlockview.RxPatternLockView
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AppModel
import com.melbeto.media.vault.services.AppLockService
import com.melbeto.media.vault.viewmodels.AppLockViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChangePasswordBinding2
import app.databinding.SearchBinding
import app.dialog.PermissionAppLockDialog
import ad.admob.ToastUtils
import ad.admob.hide
import ad.admob.setSize as setSizeOrDefault
import ad.admob.show
import app.ui.listeners.AppLockSwitchListener
import app.ui.listeners.AppObserver
import app.ui.listeners.ObserverAdapter
import app.ui.listeners.PatternCompleteLogger
import app.ui.listeners.PatternEventLogger
import app.ui.listeners.PatternSetupListener
import tasks.ResetPatternTask
import utils.PreferenceStore
import utils.dpToPx
import app.utils.setTouchListener as setClickListener
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class AppLockActivity : Hilt_AppLockActivity<SearchBinding>(), OnCustomClickListener {
    /**
     * Created in initViews as an indeterminate spinner that the user cannot cancel by back press
     * or outside touch.
     */
    var loadingDialog: ProgressDialog? = null
    var permissionDialog: PermissionAppLockDialog? = null
    var hasPendingCheck: Boolean = false
    /**
     * Holds at most one pending search. Each edit cancels and replaces it, and onDestroy cancels
     * it so no queued search starts after the activity is gone.
     */
    private var timer = Timer() // Initialize a timer

    override fun initViews() {
        // Each row click stores the lock state the row toggled, then broadcasts the "LOCKEDAPP"
        // action once the table is written, so the service reloads the new list.
        appAdapter = AppAdapter { item, position ->
            val intent = Intent("LOCKEDAPP")
            viewModel.clickLockApp(item).invokeOnCompletion { sendBroadcast(intent) }
        }
        mBinding.appList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AppLockActivity)
            adapter = appAdapter
        }

        val lockSwitchStatus = PreferenceStore.getBoolean("KEY_ON_OFF_LOCK_APP", false)
        toggleService(lockSwitchStatus)
        mBinding.switchOnOff.apply {
            isChecked = lockSwitchStatus
            setOnCheckedChangeListener(AppLockSwitchListener(this@AppLockActivity))
        }

        // Debounces the search: every edit cancels the queued search, so only a pause of 500 ms
        // runs SearchTask. Typing "ca" quickly queues two tasks, but only the one for "ca" runs.
        // The task keeps the live Editable, so it reads whatever the field holds when it fires.
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                timer.cancel() // Cancel any previous timers
                timer = Timer() // Create a new timer instance

                // Schedule a task to be executed after 500ms delay
                timer.schedule(SearchTask(s, this@AppLockActivity), 500)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Closing the dialog finishes the activity only while at least one of the two permissions
        // is still missing.
        val onFinish = {
            if (!hasUsageAccess() || !hasOverlayPermission()) finish()
        }
        val onOverlay = {
            if (!hasOverlayPermission()) {
                try {
                    // The overlay settings screen exists from API 23 on. Below that,
                    // hasOverlayPermission returns true, so this branch is not reached and the
                    // toast shows instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // No result handler is shown here. The grant is picked up because onResume
                        // rechecks both permissions when this screen returns.
                        startActivityForResult(intent, 1)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                ToastUtils.show(resources.getString(R.string.text_permission_granted))
            }
        }
        val onData = {
            if (!hasUsageAccess()) {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // First tries the usage-access screen scoped to this package. If that launch
                // throws, it retries with no package so the system's general list opens. The retry
                // is not wrapped in a try.
                try {
                    intent.setPackage(packageName)
                    startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    intent.setPackage(null)
                    startActivity(intent)
                }
            } else {
                ToastUtils.show(resources.getString(R.string.text_permission_granted))
            }
        }
        permissionDialog = PermissionAppLockDialog(
            this,
            onClose = onFinish, onOverlay = onOverlay, onData = onData
        )

        // The boolean argument makes the spinner indeterminate; the empty string is the dialog
        // title.
        loadingDialog = ProgressDialog.show(
            this,
            "",
            resources.getString(R.string.text_loading_app),
            true
        ).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Each list is requested before its LiveData is observed. The observer also receives any
        // value already present once the activity is at least started.
        viewModel.getListAppLock()
        viewModel.lockedApps.observe(this, AppObserver(this))

        viewModel.getListApp()
        viewModel.installedApps.observe(this, ObserverAdapter(this))

        // An empty stored pattern means none has been saved yet. With a saved pattern, the prompt
        // asks the user to enter it rather than create one.
        if (PreferenceStore.getString("KEY_PATTERN", "") != "") {
            mBinding.setPasswordInclude.passwordText.text =
                resources.getString(R.string.text_enter_pattern)
        }

        //Config pattern lock view
        val patternLockView = mBinding.setPasswordInclude.patternLock
        // Three dots per side gives the usual 3 by 3 grid.
        val numberOfCells = 3
        patternLockView.dotCount = numberOfCells
        patternLockView.dotNormalSize =
            resources.getDimension(R.dimen.pattern_lock_dot_size).toInt()
        patternLockView.dotSelectedSize =
            resources.getDimension(R.dimen.pattern_lock_dot_selected_size).toInt()
        patternLockView.pathWidth =
            resources.getDimension(R.dimen.pattern_lock_path_width).toInt()
        patternLockView.isAspectRatioEnabled = true
        patternLockView.aspectRatio = PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS
        patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT)
        patternLockView.dotAnimationDuration = 150
        patternLockView.pathEndAnimationDuration = 100
        patternLockView.correctStateColor = ContextCompat.getColor(this, R.color.white)
        patternLockView.isInStealthMode = false
        patternLockView.isTactileFeedbackEnabled = true
        patternLockView.isInputEnabled = true
        val patternSetupListener = PatternSetupListener(this, patternLockView)
        patternLockView.addPatternLockListener(patternSetupListener)

        RxPatternLockView.patternComplete(mBinding.setPasswordInclude.patternLock)
            .subscribe(PatternCompleteLogger())
        RxPatternLockView.patternChanges(mBinding.setPasswordInclude.patternLock)
            .subscribe(PatternEventLogger(this))
    }

    /**
     * All four header icons route to onTouch, which dispatches on the view id.
     */
    override fun initListeners() {
        mBinding.ivBack.setClickListener(this)
        mBinding.ivMore.setClickListener(this)
        mBinding.ivSearch.setClickListener(this)
        mBinding.ivClear.setClickListener(this)
    }

    override fun initViewSizes() {
        mBinding.ivBack.setSizeOrDefault(64)
        mBinding.ivMore.setSizeOrDefault(64)
        mBinding.ivSearch.setSizeOrDefault(64)
        mBinding.ivClear.setSizeOrDefault(64)
    }

    /**
     * Runs on the Timer's background thread. It builds the match list there and changes
     * searchResults and the adapter only inside runOnUiThread, so the RecyclerView is touched from
     * the main thread alone. Matching is a case-insensitive substring test in the default locale.
     * For example, "Cam" and "Camera" lower to "cam" and "camera", so Camera matches.
     */
    private class SearchTask(
        private val text: Editable,
        private val activity: AppLockActivity,
    ) : TimerTask() {
        override fun run() {

            if (text.isEmpty()) {
                // Empty text, such as after the clear icon, hands off to ResetPatternTask on the
                // UI thread instead of filtering.
                activity.runOnUiThread(ResetPatternTask(activity))
            } else {
                val matches = ArrayList<AppModel>()
                // Reads whichever list allApps references at this moment. A list assigned later is
                // seen only by the next search.
                for (item in activity.allApps) {
                    val appName = item.appName.lowercase(Locale.getDefault())
                    val textToSearch = text.toString().lowercase(Locale.getDefault())
                    if (appName.contains(textToSearch)) {
                        matches.add(item)
                    }
                }
                activity.runOnUiThread {
                    activity.searchResults.clear()
                    activity.searchResults.addAll(matches)
                    activity.appAdapter.setItems(activity.searchResults)
                }
            }
        }

    }

    /**
     * True starts AppLockService as a foreground service. False stops it only when
     * getRunningServices lists a service with its class name. Either way, the label text is set to
     * the action the switch would do next, for example "turn off" while the lock is running.
     */
    fun toggleService(status: Boolean) {
        if (status) {
            ContextCompat.startForegroundService(
                this@AppLockActivity, Intent(
                    this@AppLockActivity,
                    AppLockService::class.java
                )
            )
            mBinding.onOffText.text = resources.getString(R.string.text_turn_off_lock_app)
        } else {
            val manager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (AppLockService::class.java.name == service.service.className) {
                    stopService(Intent(this@AppLockActivity, AppLockService::class.java))
                    break
                }
            }
            mBinding.onOffText.text = resources.getString(R.string.text_turn_on_lock_app)
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so it keeps the loaded lists
     * across configuration changes.
     */
    val viewModel: AppLockViewModel by viewModels()

    lateinit var appAdapter: AppAdapter

    /**
     * Holds the full list that SearchTask filters. searchResults is reused and refilled so the
     * adapter always gets the same list object.
     */
    var allApps: List<AppModel> = ArrayList()
    var selectedApps: List<AppModel> = ArrayList()
    var searchResults: ArrayList<AppModel> = ArrayList()

    /**
     * Asks AppOps about the usage-stats operation for this app's own uid. Only MODE_ALLOWED counts
     * as granted, so MODE_DEFAULT or MODE_IGNORED give false. Any exception, such as the package
     * lookup failing, also gives false.
     */
    fun hasUsageAccess(): Boolean {
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid, applicationInfo.packageName
            )
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Before API 23 the overlay permission is granted at install time, so it is reported as held.
     */
    fun hasOverlayPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return Settings.canDrawOverlays(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?) {
        when (v?.id) {
            // While the search bar is open, back closes the keyboard and collapses the bar back to
            // the search icon. Only a second press leaves the screen.
            R.id.iv_back -> {
                if ((mBinding.rlSearch).visibility == View.VISIBLE) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
                    (mBinding.rlSearch).hide()
                    (mBinding.ivSearch).show()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            R.id.iv_more -> {
                // Clears the pattern-change key, then reveals the setup panel so a new pattern can
                // be drawn.
                val onChangePassword = {
                    PreferenceStore.putString("KEY_PATTERN_CHANGE", "")
                    (mBinding.rlContainerSetupPassword).show()
                }
                val popupWindow = PopupWindow(this)
                val popupBinding = ChangePasswordBinding2.inflate(LayoutInflater.from(this))
                popupBinding.titleText.setClickListener(
                    LockClickListener(
                        this,
                        popupWindow,
                        onChangePassword
                    )
                )

                // The popup is focusable and has a background drawable, so a touch outside it or
                // the back key can close it.
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isFocusable = true
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.contentView = popupBinding.root

                // Anchors the menu below the more icon, shifted 10 dp right and 10 dp down, with
                // dp converted to pixels for the current screen density.
                popupWindow.showAsDropDown(
                    mBinding.ivMore,
                    10f.dpToPx(this).toInt(),
                    10f.dpToPx(this).toInt()
                )
            }

            R.id.iv_search -> {
                // Acts only when the bar is GONE. An INVISIBLE bar is left as it is.
                if ((mBinding.rlSearch).visibility == View.GONE) { //show
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mBinding.searchInput, 0)

                    (mBinding.rlSearch).show()
                    (mBinding.ivSearch).hide()
                }
            }

            R.id.iv_clear -> {
                // Setting empty text fires the TextWatcher, so about 500 ms later SearchTask sees
                // empty text and runs ResetPatternTask.
                mBinding.searchInput.setText("")
            }
        }
    }

    /**
     * Rechecks permissions every time the screen returns, including coming back from the settings
     * screens. With both granted, a showing dialog is dismissed, and the setup panel appears only
     * when no pattern is stored. Otherwise each granted permission's row is hidden and the dialog
     * is shown. For example, with overlay granted but usage access missing, only the data row
     * remains.
     */
    override fun onResume() {
        super.onResume()
        if (hasUsageAccess() && hasOverlayPermission()) {
            if (permissionDialog != null) {
                // Skips the dismiss while the activity is finishing, and when the dialog is not on
                // screen.
                if (!isFinishing && permissionDialog!!.isShowing) {
                    permissionDialog!!.dismiss()
                }
            }
            // show or hide input lock app
            if (PreferenceStore.getString("KEY_PATTERN", "") == "") (mBinding.rlContainerSetupPassword).show()
            else (mBinding.rlContainerSetupPassword).hide()
        } else if (permissionDialog != null) {
            val hasOverlay = hasOverlayPermission()
            val hasDataAccess = hasUsageAccess()
            if (hasOverlay) permissionDialog?.binding?.llPermissionOverlay?.hide()

            if (hasDataAccess) permissionDialog?.binding?.dataLayout?.hide()

            if (!permissionDialog!!.isShowing) {
                permissionDialog?.show()
            }
        }
    }

    /**
     * Cancels the timer before the base teardown so that no search queued after the last keystroke
     * starts during or after destruction.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int = R.layout.activity_app_lock
}
