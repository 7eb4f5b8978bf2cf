/*
 * Runs a calculator screen that first secures storage access, then prepares the vault folder on
 * disk and asks for a PIN if none is stored. initData builds a CalculatorController with this
 * activity as its CalculatorView, so the controller writes text back through setFormulaText and
 * setResultText. On Android R and later, access means the all-files grant from
 * Environment.isExternalStorageManager. Earlier versions use the WRITE_EXTERNAL_STORAGE runtime
 * permission and its result callback. onResume re-checks the grant once isOpenSetting is set, and
 * setupCalculator runs on each path where access is confirmed.
 */
package com.melbeto.media.vault.ui.activities

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import calculator.CalculatorController
import calculator.CalculatorView
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity
import app.databinding.KeypadBinding
import app.encoding.ValueEncoder
import app.dialog.SetPasswordDialog
import ad.admob.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ActionClickListener
import app.ui.listeners.AllFilesPermissionClickListener
import app.ui.listeners.CalcKeyClickListener
import app.ui.listeners.CalcOperatorClickListener
import app.ui.listeners.CalculatorButtonClickListener
import app.ui.listeners.CalculatorClearLongClickListener
import app.ui.listeners.CalculatorNegateLongClickListener
import app.ui.listeners.FinishClickListener
import app.ui.listeners.OpenAppSettingsClickListener
import app.ui.listeners.SettingsPermissionClickListener
import textutils.enableCopyableText
import utils.PermissionHelper
import utils.PreferenceStore
import utils.StringUtils
import storage.StoragePaths
import viewutils.textValue
import java.io.File

class CalculatorActivity : BaseActivity<KeypadBinding>(), CalculatorView {

    companion object {
        /**
         * Ties requestPermission to its branch in onRequestPermissionsResult; no other request
         * code is handled there.
         */
        const val STORAGE_PERMISSION_REQUEST_CODE = 100
    }

    /**
     * Assigned in initData, so reading it earlier throws UninitializedPropertyAccessException;
     * ResetCalculatorAction calls reset on it.
     */
    lateinit var calc: CalculatorController

    override fun getLayoutResId() = R.layout.activity_calculator

    override fun initViews() = Unit

    override fun initData() {
        // The activity is passed as the view that receives text, and the application context is
        // passed as the second argument.
        calc = CalculatorController(this, this@CalculatorActivity.applicationContext)

        // From Android R, broad storage access is the all-files grant rather than the runtime
        // permission, so the two branches check different things.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                setupCalculator()
            } else {
                // Without the grant a dialog is shown instead, and setupCalculator waits for
                // onResume to find the grant after a settings visit.
                PermissionHelper.showPermissionDialog(
                    this,
                    SettingsPermissionClickListener(this@CalculatorActivity),
                    AllFilesPermissionClickListener(this@CalculatorActivity),

                    showRequireDialog = false
                )
            }
        } else {
            // Below R the runtime permission decides; when it is missing, the answer arrives in
            // onRequestPermissionsResult under STORAGE_PERMISSION_REQUEST_CODE.
            if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setupCalculator()
            } else {
                PermissionHelper.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    /**
     * The numeric argument tells apart buttons that share one listener class. btnMinus and
     * btnClear each get both a click and a long-click handler.
     */
    override fun onClickViews() {
        mBinding.btnPlus.setOnClickListener(CalcOperatorClickListener(this, 0))
        mBinding.btnMinus.setOnClickListener(CalcKeyClickListener(this, 1))
        mBinding.btnMultiply.setOnClickListener(CalculatorButtonClickListener(this, 1))
        mBinding.btnDivide.setOnClickListener(ActionClickListener(this@CalculatorActivity))
        mBinding.btnPercent.setOnClickListener(CalcOperatorClickListener(this, 1))
        mBinding.btnPower.setOnClickListener(CalcKeyClickListener(this, 2))
        mBinding.btnRoot.setOnClickListener(CalculatorButtonClickListener(this, 2))
        mBinding.btnMinus.setOnLongClickListener(CalculatorNegateLongClickListener(this, 1))
        mBinding.btnClear.setOnLongClickListener(CalculatorClearLongClickListener(this, 1))
        mBinding.btnClear.setOnClickListener(CalcKeyClickListener(this, 3))
        arrayOf(mBinding.btn0, mBinding.btn1, mBinding.btn2, mBinding.btn3, mBinding.btn4, mBinding.btn5, mBinding.btn6, mBinding.btn7, mBinding.btn8, mBinding.btn9, mBinding.btnDecimal).forEach {
            it.setOnClickListener(CalcKeyClickListener(this, 0))
        }
        mBinding.btnEquals.setOnClickListener(CalculatorButtonClickListener(this, 0))
        mBinding.tvFormula.setOnLongClickListener(CalculatorNegateLongClickListener(this, 0))
        mBinding.tvResult.setOnLongClickListener(CalculatorClearLongClickListener(this, 0))
        mBinding.tvResult.enableCopyableText()
        mBinding.tvFormula.enableCopyableText()
    }

    /**
     * Copies the formula text by default, or the result text when isFromTextView is true. Returns
     * false without touching the clipboard when the chosen text is empty, as after
     * ResetCalculatorAction blanks both views.
     */
    fun copyToClipboard(isFromTextView: Boolean): Boolean {
        var textOfTextView = mBinding.tvFormula.textValue()
        if (isFromTextView) {
            textOfTextView = mBinding.tvResult.textValue()
        }
        if (textOfTextView.isEmpty()) return false
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is only a description shown by the system; the copied content is
        // textOfTextView.
        val clip = ClipData.newPlainText("Text to copy", textOfTextView)
        clipboard.setPrimaryClip(clip)
        return true
    }

    /**
     * A missing KEY_PIN_PASSWORD reads as the empty default, so it counts as no password and
     * produces the toast with a false result.
     */
    fun hasPassword(): Boolean {
        val password = PreferenceStore.getString("KEY_PIN_PASSWORD", "")
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.text_enter_operator)
            return false
        }
        return true
    }

    /**
     * Does its folder work on an IO coroutine, while the PIN check at the end runs at once on the
     * calling thread. That check does not wait for the folder work to finish.
     */
    private fun setupCalculator() {
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycleScope.launch(Dispatchers.IO) {
                // The flag defaults to true and is written false after the check, so only the
                // first run compares the check file; later runs go straight to mkdirs.
                if (PreferenceStore.getBoolean("IS_FIRST_SETUP_FOLDER", true)) {
                    val flagFile = File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName)
                    if (flagFile.exists()) {
                        flagFile.bufferedReader()
                            .use {
                                // A check file with unexpected content means the folder is stale
                                if (it.readText() != ValueEncoder.encode(StoragePaths.checkFileContent)) {
                                    File(StoragePaths.vaultFolderPath).deleteRecursively()
                                }
                            }
                    } else {
                        // An absent check file is handled like a mismatch: the whole vault folder
                        // is deleted.
                        File(StoragePaths.vaultFolderPath).deleteRecursively()
                    }
                    // Written whether or not anything was deleted, so the check is not repeated on
                    // later launches.
                    PreferenceStore.putBoolean("IS_FIRST_SETUP_FOLDER", false)
                }
                // The database folder: SQLite does not create it.
                File(StoragePaths.databaseFolder).mkdirs()
                // mkdirs does nothing when the folder exists, and createNewFile only adds the
                // marker file when it is absent, so repeated calls leave existing contents alone.
                File(StoragePaths.vaultFolderPath).run {
                    mkdirs()
                    File(this, "_Files in this directory are very important Please do not delete!").createNewFile()
                }
            }

        }

        // The empty-string default treats a missing PIN as unset, and the dialog opens over the
        // calculator.
        if (StringUtils.isEmpty(PreferenceStore.getString("KEY_PIN_PASSWORD", ""))) {
            SetPasswordDialog(this) {
            }.show()
        }
    }

    /**
     * CalculatorView callbacks write straight into the bound text views; copyToClipboard later
     * reads these same views.
     */
    override fun setFormulaText(value: String, context: Context) {
        mBinding.tvFormula.text = value
    }

    override fun setResultText(value: String, context: Context) {
        mBinding.tvResult.text = value
    }

    /**
     * Keeps the last request code so onResume can replay the result callback after a settings
     * visit below Android R; -1 means no request yet and matches no branch.
     */
    private var pendingRequestCode = -1

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pendingRequestCode = requestCode

        when (requestCode) {
            // The permission is read afresh rather than taken from grantResults, so the replay
            // from onResume with empty arrays still reaches the right branch.
            STORAGE_PERMISSION_REQUEST_CODE -> {
                if (PermissionHelper.hasPermission(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    setupCalculator()
                } else {
                    // After a denial, no rationale to show is the platform's sign that the user
                    // asked not to be prompted again, so a dialog toward app settings is shown.
                    // Otherwise the request is repeated with the requirement dialog.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionHelper.showPermissionDialog(
                            this,
                            OpenAppSettingsClickListener(this@CalculatorActivity, this),
                            FinishClickListener(this@CalculatorActivity),
                            showRequireDialog = false
                        )
                    } else {
                        PermissionHelper.requestPermissionWithDialog(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            STORAGE_PERMISSION_REQUEST_CODE,
                            showRequireDialog = true
                        )
                    }
                }
            }
        }
    }

    /**
     * JvmField exposes these as plain fields, with no getters or setters, to Java callers.
     */
    @JvmField
    var isOpenSetting = false
    @JvmField
    var hapticFeedbackEnabled = true

    /**
     * When isOpenSetting is set (the user was sent to a settings screen), the grant is checked
     * again on return, once.
     */
    override fun onResume() {
        super.onResume()
        // On R and later the all-files grant is checked directly and the dialog shown again if it
        // is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isOpenSetting) {
                isOpenSetting = false
                if (Environment.isExternalStorageManager()) {
                    setupCalculator()
                } else {
                    PermissionHelper.showPermissionDialog(
                        this,
                        SettingsPermissionClickListener(this@CalculatorActivity),
                        AllFilesPermissionClickListener(this@CalculatorActivity),
                        showRequireDialog = false
                    )
                }
            }
        } else {
            // Below R there is no direct grant check here. The stored request code is replayed
            // through onRequestPermissionsResult, and the M check matches that method's
            // RequiresApi.
            if (isOpenSetting) {
                isOpenSetting = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onRequestPermissionsResult(pendingRequestCode, arrayOf(), intArrayOf())
                }
            }
        }
    }

    @JvmField
    var currentInput = ""
}
