package com.melbeto.media.vault.services

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.os.IBinder
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.andrognito.patternlockview.PatternLockView
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AppModel
import com.melbeto.media.vault.models.mapper.AppLockToAppModel
import com.melbeto.media.vault.receivers.ScreenReceiver

import applock.AppLockInteractor

import utils.PreferenceStore

import app.lock.pattern.PatternUnlockListener

import fingerprint.FingerprintCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Timer
import java.util.TimerTask

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

import javax.inject.Inject

/**
 * The AppLockService class ensure the user authentication on launch monitored app in the foreground.
 * It extends Hilt_AppLockService() to power the dependency injection.
 */
class AppLockService : Hilt_AppLockService() {
    // Unlock mode, "app" once the fingerprint or the pattern unlocked the app (read and written by
    // PatternUnlockListener, so these four are not private)
    var unlockMode: String = ""
    // Views and layout
    var overlayView: View? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var windowManager: WindowManager? = null
    // Timer declared
    private var timer: Timer? = null

    // Screen receiver
    private lateinit var screenReceiver: ScreenReceiver
    // Use case that loads the locked apps
    @Inject lateinit var getAppUseCase: AppLockInteractor

    // List of locked apps, foreground package and pattern shown
    private var lockedApps: ArrayList<AppModel> = ArrayList()
    /**
     * Written on the Timer thread by updateTask and read on the main thread by lockStateReceiver.
     */
    private var foregroundPackage: String = ""
    /**
     * 0 means the icon and label have not yet been filled in for the current locked period. 1
     * means they have.
     */
    private var patternShown = 0
    private var foregroundMismatchCount = 0
    // Locked package that unlockMode and patternShown currently refer to
    private var lockedPackage: String = ""

    // Key store, cipher, key alias
    private var keyStore: KeyStore? = null
    private var cipher: Cipher? = null
    /**
     * The same alias is used both to generate the key and to look it up before cipher init.
     */
    private val keyAlias = "androidHive"

    // Converted list of lock AppModel
    @Inject
    lateinit var appLockToAppModel: AppLockToAppModel

    // LockState receiver to run app lock services
    private val lockStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {


        /**
         * This the BroadcastReceiver Class, will be hit/call in whenever there will be a status
         * change in any monitored app during running state on the mobile device. Like,
         * lock or unlock.
         *
         * @param context
         * @param intent
         */
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or an intent with no action is ignored.
            val action: String = intent?.action ?: return
            // PACKAGENAME is sent every 500 ms by updateTask. LOCK is true while the foreground
            // package is in lockedApps.
            if (action.equals("PACKAGENAME", ignoreCase = true)) {
                // getBoolean returns false for a missing key, so locked is null only when the
                // intent has no extras.
                val locked: Boolean? = intent?.extras?.getBoolean("LOCK")

                if (locked != null) {
                    if (locked) {
                        val pkg = foregroundPackage
                        if (pkg.isNotBlank() && pkg != lockedPackage) {
                            lockedPackage = pkg
                            unlockMode = ""
                            patternShown = 0
                        }
                        // After a FINGER broadcast or the right pattern sets unlockMode to "app",
                        // every locked tick returns here, so the overlay stays hidden until a
                        // LOCK=false tick, a DARK broadcast (screen off) or another locked
                        // package resets unlockMode.
                        if (unlockMode == "app") {
                            return
                        }
                        // Check if the device API level is 23 or higher before trying fingerprint
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && PreferenceStore.getBoolean("finger", false)
                        ) {
                            val keyguardManager =
                                this@AppLockService.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                            val fingerprintManager =
                                this@AppLockService.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

                            if (fingerprintManager.isHardwareDetected && ContextCompat.checkSelfPermission(this@AppLockService,Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED && fingerprintManager.hasEnrolledFingerprints()) {
                                // A key created with setUserAuthenticationRequired(true) needs a
                                // secure lock screen, so fingerprint is attempted only when the
                                // keyguard is secure.
                                if (keyguardManager.isKeyguardSecure) {
                                    try {
                                        keyStore = KeyStore.getInstance("AndroidKeyStore")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // Any failure here is rethrown as RuntimeException, which
                                    // escapes onReceive.
                                    val keyGenerator: KeyGenerator = try {
                                        KeyGenerator.getInstance(
                                            KeyProperties.KEY_ALGORITHM_AES,
                                            "AndroidKeyStore"
                                        )

                                    } catch (e: NoSuchAlgorithmException) {
                                        throw java.lang.RuntimeException(
                                            "Failed to get KeyGenerator instance",
                                            e
                                        )
                                    } catch (e: NoSuchProviderException) {
                                        throw java.lang.RuntimeException(
                                            "Failed to get KeyGenerator instance",
                                            e
                                        )
                                    }
                                    try {
                                        // The AndroidKeyStore must be loaded before getKey can be
                                        // used. Loading with null takes no input stream or
                                        // password.
                                        keyStore?.load(null)
                                        keyGenerator.init(
                                            KeyGenParameterSpec.Builder(
                                                keyAlias,
                                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                                            ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                                .setUserAuthenticationRequired(true)
                                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                                .build()
                                        )
                                        // This runs on every locked broadcast while fingerprint is
                                        // enabled, so a key is generated again under the same
                                        // keyAlias each time.
                                        keyGenerator.generateKey()
                                    } catch (e: NoSuchAlgorithmException) {
                                        throw java.lang.RuntimeException(e)
                                    } catch (e: InvalidAlgorithmParameterException) {
                                        throw java.lang.RuntimeException(e)
                                    } catch (e: CertificateException) {
                                        throw java.lang.RuntimeException(e)
                                    } catch (e: IOException) {
                                        throw java.lang.RuntimeException(e)
                                    }


                                    //noinspection ResourceType
                                    cipher = try {
                                        Cipher.getInstance(
                                            KeyProperties.KEY_ALGORITHM_AES + "/"
                                                    + KeyProperties.BLOCK_MODE_CBC + "/"
                                                    + KeyProperties.ENCRYPTION_PADDING_PKCS7
                                        )

                                    } catch (e: NoSuchAlgorithmException) {
                                        throw java.lang.RuntimeException("Failed to get Cipher", e)
                                    } catch (e: NoSuchPaddingException) {
                                        throw java.lang.RuntimeException("Failed to get Cipher", e)
                                    }
                                    // If cipherInit stays false, fingerprint authentication is
                                    // skipped with no message, and the pattern overlay below still
                                    // applies.
                                    var cipherInit = false
                                    try {
                                        keyStore?.load(null)
                                        // If no key exists under keyAlias, getKey returns null and
                                        // the cast throws. The catch below then leaves cipherInit
                                        // false.
                                        val key: SecretKey =
                                            keyStore?.getKey(keyAlias, null) as SecretKey
                                        // A CryptoObject for fingerprint needs a cipher that is
                                        // already initialized. A key that requires user
                                        // authentication can still be initialized here, before
                                        // authentication.
                                        cipher?.init(Cipher.ENCRYPT_MODE, key)
                                        cipherInit = true
                                    } catch (e: Exception) {
                                        cipherInit = false
                                    }

                                    if (cipherInit) {
                                        val cryptoObject = FingerprintManager.CryptoObject(
                                            cipher!!
                                        )

                                        // Creating a FingerprintCallback object
                                        val fingerprintCallback = FingerprintCallback(this@AppLockService)
                                        // A fresh CancellationSignal is created on each attempt,
                                        // so a signal that was already cancelled is never reused.
                                        fingerprintCallback.cancellationSignal = CancellationSignal()
                                        if (ContextCompat.checkSelfPermission(
                                                this@AppLockService,
                                                Manifest.permission.USE_FINGERPRINT
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            // Flags are 0, and a null handler delivers the
                                            // callbacks on the main looper.
                                            fingerprintManager.authenticate(
                                                cryptoObject
                                                ,
                                                fingerprintCallback.cancellationSignal
                                                ,
                                                0
                                                , fingerprintCallback,
                                                null
                                            )
                                        }
                                    }
                                }
                            }

                        }
                        // patternShown limits the status text, icon and label refresh to once per
                        // locked period. The unlock branch below resets it to 0.
                        if (patternShown == 0) {
                            patternShown = 1
                            val view: View? = overlayView
                            val textView : TextView? = view?.findViewById(R.id.tv_pass_status)
                            textView?.setText(resources.getString(R.string.text_draw_pattern))
                            // foregroundPackage is empty before the first detected foreground
                            // event, and blank once updateTask sees no locked app in front.
                            if (pkg.isNotBlank()) {
                                val icon: Drawable = this@AppLockService.packageManager.getApplicationIcon(
                                        pkg
                                    )
                                val overlayView = overlayView
                                if (overlayView != null) {
                                    val imageView : ImageView? = overlayView.findViewById(R.id.iv_icon_app)
                                    imageView?.setImageDrawable(icon)
                                }
                                val applicationLabel: String =
                                    this@AppLockService.packageManager.getApplicationLabel(
                                        this@AppLockService.packageManager.getApplicationInfo(
                                            pkg, PackageManager.GET_META_DATA
                                        )
                                    ) as String
                                val view : View? = this@AppLockService.overlayView
                                val appNameView : TextView? = view?.findViewById(R.id.tv_name_app)
                                appNameView?.text = applicationLabel
                            }

                        }
                        // foregroundMismatchCount is only ever incremented in the shown code, so
                        // once updateTask has counted one tick the overlay is made visible on
                        // every locked broadcast for the rest of the service's life.
                        if (foregroundMismatchCount > 0) {
                            if (overlayView != null) {
                                val container : RelativeLayout? = overlayView!!.findViewById(R.id.rl_container)
                                container?.visibility = View.VISIBLE
                            }
                            // The overlay is added once in onCreate and kept. Lock and unlock only
                            // toggle rl_container's visibility and reapply the same layoutParams.
                            windowManager?.updateViewLayout(overlayView, layoutParams)
                        }
                    } else {
                        // Unlocking clears both flags, so the next locked period refreshes the app
                        // icon and label and allows fingerprint again.
                        patternShown = 0
                        unlockMode = ""
                        if (overlayView != null) {
                            val container : RelativeLayout? = overlayView!!.findViewById(R.id.rl_container)
                            container?.visibility = View.GONE
                        }
                        windowManager?.updateViewLayout(overlayView, layoutParams)
                    }
                }
            } else if (action.equals("LOCKED", ignoreCase = true) || action.equals("LOCKEDAPP", ignoreCase = true)) {
                Log.e(TAG, "onReceive: LOCKEDAPP")

                // Reload the locked apps
                GlobalScope.launch(Dispatchers.Default) {
                    val lockedAppList = getAppUseCase.repository.getAppLocks()
                    lockedApps = lockedAppList.map {
                        appLockToAppModel.map(it)
                    } as ArrayList<AppModel>
                }

            } else if (action.equals("DARK", ignoreCase = true)) {
                // Sent by ScreenReceiver when the screen goes off: an unlocked app is locked
                // again, so the next locked tick shows the overlay.
                unlockMode = ""
            } else {
                // CHANGE and FINGER_ERROR are registered but reach this branch and have no effect
                // here (after a fingerprint error the pattern overlay stays).
                if (action.equals("FINGER", ignoreCase = true)) {
                    // Setting "app" makes later locked ticks return early until the locked app
                    // leaves the foreground.
                    unlockMode = "app"
                    if (overlayView != null) {
                        val container: RelativeLayout? = overlayView!!.findViewById(R.id.rl_container)
                        container?.visibility = View.GONE
                    }
                    windowManager?.updateViewLayout(overlayView, layoutParams)
                    return
                }
            }
        }
    }

    private val updateTask: TimerTask = object : TimerTask() {
        /**
         * The run() method run in every 500ms
         *
         * This method triggers a broadcast intent to potentially indicate the visibility of a
         * concerned app. The method gathers data about the foreground application. It obtains a
         * reference to the ActivityManager to retrieve information about running tasks.
         * This information is currently not used in the code.
         */
        override fun run() {
            // This runs on the Timer thread, not the main thread. The receiver handles the
            // broadcast on the main thread.
            val runningTaskIntent = Intent("PACKAGENAME")
            val usageStatsManager = this@AppLockService.applicationContext
                .getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager

            val runningTasks = (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                .getRunningTasks(5)
            val time = System.currentTimeMillis()
            var event: UsageEvents.Event? =  UsageEvents.Event()
            // Get the usage events for the last 10 seconds


            var currentApp = ""
            // Looks back 10 seconds and keeps the last MOVE_TO_FOREGROUND package. If there is no
            // such event, currentApp stays empty and foregroundPackage keeps its previous value.
            // Usage access must be granted for events to be returned.
            val usageEvents = usageStatsManager.queryEvents(time - 1000 * 10, time)
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event)
                // One Event instance is reused, and getNextEvent overwrites it on each step.
                if (event!!.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    currentApp = event.packageName
                }
            }

            // Check if currentApp is not empty
            if (!TextUtils.isEmpty(currentApp)) {
                // Set foregroundPackage to currentApp
                foregroundPackage = currentApp
            }


            Log.e(
                TAG, "isConcernedAppIsInForeground: " + currentApp +
                        " -- " + foregroundPackage +
                        " -- " + packageName
            )
            var concernedAppVisible = false

            // If lockedApps is empty, the loop never runs, and every tick broadcasts LOCK=false.
            for (concernedApp in lockedApps) {
                // Check if foregroundPackage is not equal to the current package name
                if (foregroundPackage != packageName) {
                    foregroundMismatchCount++
                }

                // Check if foregroundPackage is equal to package name of concernedApp
                if (foregroundPackage == concernedApp.packageName) {
                    // Set concernedAppVisible to true
                    concernedAppVisible = true
                    // Break out of the loop
                    break
                }
            }

            // Check if concernedAppVisible is false
            if (!concernedAppVisible) {
                // Log "isConcernedAppIsInForeground: " followed by the value of foregroundPackage
                Log.d(TAG, "isConcernedAppIsInForeground:$foregroundPackage")
            }
            if (concernedAppVisible) {
                runningTaskIntent.putExtra("LOCK", true)
                Log.e(TAG, "updateTask: true" )
            } else {
                // A single space matches no locked package name and is not empty, so it stays in
                // place until a later tick sees a new MOVE_TO_FOREGROUND event.
                foregroundPackage = " "
                runningTaskIntent.putExtra("LOCK", false)
                Log.e(TAG, "updateTask: false" )
            }

            applicationContext.sendBroadcast(runningTaskIntent)
        }
    }

    /**
     * The onCreate() sets up the broadcast receivers, allowing it to receive updates on lock status,
     * and adds the lock overlay to the window.
     */
    override fun onCreate() {
        super.onCreate()

        // Initialize a new ScreenReceiver()
        screenReceiver = ScreenReceiver()
        // IntentFilter to capture the system broadcast information
        val filter = IntentFilter()
        // System screen off as the action
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // System screen on as the action
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Register ScreenReceiver(),  with the filter
        registerReceiver(screenReceiver, filter)
        // If the build version is equal or higher , set up the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on API 26 and above is a notification channel created and the service promoted
            // with startForeground.
            val channelName: String = getString(R.string.app_name)
            val channelDescription: String = getString(R.string.app_name)
            // Initialize a new notification channel with given id, channelName as name and importance
            val notifChannel = NotificationChannel("NOTIFICATION_CHANNEL_ID", channelName, NotificationManager.IMPORTANCE_HIGH)
            // Set the description of the notification channel
            notifChannel.description = channelDescription
            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Create a new notification channel in the system NotificationManager
            notificationManager.createNotificationChannel(notifChannel)
            // Initialize the new NotificationCompat builder
            val builder = NotificationCompat.Builder(
                    this, "NOTIFICATION_CHANNEL_ID"
                )
            // Mark the notification as ongoing
            builder.setOngoing(true)
            // Set the title of the notification
            builder.setContentTitle(getString(R.string.app_name))
            // Set the text content of the notification
            builder.setContentText(getString(R.string.text_lock_app))
            builder.setCategory("service")
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Build a notification object based on the provide configuration
            val notification = builder.build()
            // Make the service running in the foreground
            startForeground(
                    10,  // Set the notification ID for the foreground notification
                    notification
                )

        }
        // Create a new IntentFilter to capture the lock actions
        val intentFilter = IntentFilter()
        // Of these actions, the receiver acts only on LOCKED, LOCKEDAPP, PACKAGENAME and FINGER.
        intentFilter.addAction("LOCKED")
        intentFilter.addAction("LOCKEDAPP")
        intentFilter.addAction("PACKAGENAME")
        intentFilter.addAction("CHANGE")
        intentFilter.addAction("FINGER")
        intentFilter.addAction("FINGER_ERROR")
        intentFilter.addAction("DARK")
        // Register the receiver in LOCK-STATE, with the intent filter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(lockStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Only senders holding this app's signature permission reach the receiver.
            registerReceiver(lockStateReceiver, intentFilter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        // Load locked app
        // Launch a coroutine in the global scope
        GlobalScope.launch(Dispatchers.Default) {
            // Iterate the list of AppLock using the use case
            lockedApps = getAppUseCase.repository.getAppLocks().map{
                // Use the appLockToAppModel to convert item to AppModel instances
                appLockToAppModel.map(it)
                // Add the AppModel instances to a new ArrayList
            } as ArrayList<AppModel>
        }
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // From API 26 the overlay uses TYPE_APPLICATION_OVERLAY, otherwise TYPE_SYSTEM_ERROR.
        // Adding either type needs permission to draw over other apps.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ERROR,
            8519976,
            PixelFormat.TRANSLUCENT
        ).apply {
            this.gravity = Gravity.CENTER
            x = -1
            y = -1
        }
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so the layout's own root params are ignored and layoutParams
        // applies when the view is added.
        overlayView = layoutInflater.inflate(R.layout.layout_lock, null)
        windowManager?.addView(overlayView, layoutParams)
        if (overlayView != null) {
            overlayView!!.findViewById<TextView>(R.id.tv_pass_status)?.text = overlayView!!.resources.getString(R.string.text_draw_pattern)
            // A 3 by 3 grid of dots.
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.dotCount = 3
            overlayView!!.findViewById<PatternLockView>(
                R.id.pattern_lock_view
            )?.dotNormalSize = resources.getDimension(R.dimen.pattern_lock_dot_size).toInt()
            overlayView!!.findViewById<PatternLockView>(
                R.id.pattern_lock_view
            )?.dotSelectedSize =
                resources.getDimension(R.dimen.pattern_lock_dot_selected_size).toInt()
            overlayView!!.findViewById<PatternLockView>(
                R.id.pattern_lock_view
            )?.pathWidth = resources.getDimension(R.dimen.pattern_lock_path_width).toInt()
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setAspectRatioEnabled(
                true
            )
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setAspectRatio(
                PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS
            )
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setViewMode(
                PatternLockView.PatternViewMode.CORRECT
            )
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.dotAnimationDuration = 150
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.pathEndAnimationDuration = 100
            overlayView!!.findViewById<PatternLockView>(
                R.id.pattern_lock_view
            )?.setCorrectStateColor(ContextCompat.getColor(this, R.color.white))
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setInStealthMode(false)
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setTactileFeedbackEnabled(
                true
            )
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.setInputEnabled(true)
            // The listener receives the overlay view so it can act on the same window that
            // lockStateReceiver shows and hides.
            overlayView!!.findViewById<PatternLockView>(R.id.pattern_lock_view)?.addPatternLockListener(PatternUnlockListener(this, overlayView!!))
        }
        // Create a new Timer with the name "LockServices"
        timer = Timer("LockServices")
        // Schedule the updateTask with the timer, the task will be repeated every 500ms
        timer?.schedule(updateTask, 0, 500)
    }




    /**
     * The onStartCommand() tells the system how the service should be restarted.
     *
     * @param intent the start intent
     * @param startFlags the start flags
     * @param startId the start id
     * @return Int = START_STICKY
     */
    override fun onStartCommand(intent: Intent?, startFlags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after it is killed, with a null
        // intent. The intent is not used here.
        return START_STICKY
    }


    override fun onDestroy() {
        // Both receivers are registered in onCreate, so onDestroy relies on onCreate having
        // completed.
        unregisterReceiver(screenReceiver)
        unregisterReceiver(lockStateReceiver)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        // The window token is non-null only while the view is attached to the window manager.
        if (overlayView != null && overlayView!!.windowToken != null) {
            windowManager?.removeViewImmediate(overlayView)
        }
        windowManager = null
        super.onDestroy()
    }

    companion object {
        const val TAG: String = "AppLockService"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


}
