/*
 * Drives a settings screen whose rows all answer through one touch callback. initViews resolves
 * the navigation controller, sets the on/off switch from a marker file read on the IO dispatcher,
 * and builds a recovery dialog whose confirm and cancel actions write or delete that file and move
 * the switch to match. initListeners routes each row to onTouch, which picks navigation, an
 * external activity, a dialog or the shared billing service by view id. File work stays on IO
 * while the switch is only changed on the main dispatcher.
 */
package com.melbeto.media.vault.ui.fragments.home

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.jalberia.libIab.BillingIapService
import storage.StoragePaths
import app.databinding.SettingsBinding
import app.dialog.RateDialog
import app.dialog.RecoveryDialog
import app.encoding.ValueEncoder
import ad.admob.setSize as setSizeOrDefault
import app.listener.TouchListener
import app.task.ResetPatternTask
import app.utils.openAppPage
import utils.PreferenceStore
import util.ViewUtils
import app.vault.hidden.RemoveAdsPurchaseListener
import app.vault.hidden.RemoveIapErrorListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseFragment
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ExtendFragment : BaseFragment<SettingsBinding>(), TouchListener {

    /**
     * Assigned in initViews only when the fragment has an activity; if that never happened, the
     * password branch of onTouch throws on access.
     */
    lateinit var navController: NavController
    /**
     * Null until initViews builds it, so the show-data row does nothing before then.
     */
    var showDataDialog: RecoveryDialog? = null
    val iapTag = "IAP"


    override fun getLayoutResId(): Int = R.layout.fragment_extend

    override fun initViews() {
        activity?.apply navigation@{
            // Find the NavController
            navController = this@navigation.findNavController(R.id.nav_host_fragment)
        }
        // The switch is on when the marker file holds the expected value
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName)
            // When the file is absent nothing runs and the switch keeps its layout default.
            if (file.exists()) {
                file.bufferedReader().use {
                    // readText takes the whole file, so any extra content, such as a trailing
                    // newline, makes the equality false.
                    val matches = it.readText() == ValueEncoder.encode(StoragePaths.checkFileContent)
                    // View changes must run on the main thread, hence the hop back from IO.
                    withContext(Dispatchers.Main) {
                        mBinding.onOffSwitch.isChecked = matches
                    }
                }
            }
        }
        // Confirm writes the same encoded value the check above compares against, so the next
        // initViews shows the switch on; cancel removes the file so that check is skipped.
        showDataDialog = RecoveryDialog(requireContext(), onConfirm = {
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    mBinding.onOffSwitch.isChecked = true
                }
                val outputFile = File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName)
                outputFile.bufferedWriter().use {
                    it.write(ValueEncoder.encode(StoragePaths.checkFileContent))
                }
            }
        }, onCancel = {
            lifecycleScope.launch(Dispatchers.IO) {
                // delete returns false rather than throwing when the file is missing, and the
                // switch is cleared either way.
                File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName).delete()
                withContext(Dispatchers.Main) {
                    mBinding.onOffSwitch.isChecked = false
                }
            }
        })
        mBinding.llRemoveBuyAds.isVisible = false
    }

    override fun initData() {
        mBinding.apply {
            // All six icons get the same argument of 64 through the imported setSize helper.
            ivExploreApp.setSizeOrDefault(64)
            ivShowData.setSizeOrDefault(64)
            ivRateApp.setSizeOrDefault(64)
            ivPasswordSettings.setSizeOrDefault(64)
            ivRemindQuestion.setSizeOrDefault(64)
            imgDocument.setSizeOrDefault(64)
        }
    }

    override fun initListeners() {

        mBinding.apply {
            // All seven rows share this fragment as their listener, so onTouch must tell them
            // apart by view id.
            ViewUtils.setTouchListener(mBinding.llPasswordSettings, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.clDocument, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.llRemindQuestion, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.llShowData, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.llRateApp, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.llExploreApp, this@ExtendFragment)
            ViewUtils.setTouchListener(mBinding.llRemoveBuyAds, this@ExtendFragment)
        }

    }

    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ) {
        // A null view or an unlisted id does nothing, and the event is never read, so any event
        // type reported for a row triggers its action.
        when (view?.id) {
            R.id.ll_password_settings -> {
                navController.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_passwordSetting))
            }

            R.id.clDocument -> {
                requireContext().openAppPage("com.firemobile.ms.office.document")
            }
            
            R.id.ll_remind_question -> {
                // Missing entries come back as empty strings and are forwarded under the same keys
                // to the opened activity.
                val answer = PreferenceStore.getString("KEY_ANSWER_QUESTION", "")
                val question = PreferenceStore.getString("KEY_QUESTION", "")
                val intent = Intent(activity, RemindQuestionActivity::class.java)
                intent.putExtra("KEY_ANSWER_QUESTION", answer)
                intent.putExtra("KEY_QUESTION", question)
                startActivity(intent)
            }

            R.id.ll_show_data -> {
                showDataDialog?.show()
            }

            R.id.ll_rate_app -> {
                // Nothing is shown when the fragment has no activity.
                activity?.apply {
                    RateDialog(this).show()
                }
            }

            R.id.ll_explore_app -> {
                val context = requireContext()
                val developerId = "Sample Developer"
                // Starting the view intent can throw when no app can handle it; the exception is
                // only printed.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=$developerId")
                        )
                    )
                } catch (anfe: Exception) {
                    anfe.printStackTrace()
                }
            }

            R.id.ll_remove_buy_ads -> {
                // Created lazily and kept in the shared instance field, so later taps reuse the
                // same service.
                if (BillingIapService.instance == null) {
                    BillingIapService.instance = BillingIapService()
                }


                // Each tap reattaches the context and replaces all three listeners, and the error
                // listener keeps a reference to this fragment.
                BillingIapService.instance?.apply {
                    attach(requireContext())
                    debugMode = false
                    errorListener = RemoveIapErrorListener(this@ExtendFragment)
                    purchaseListener = RemoveAdsPurchaseListener()
                    stateListener = ResetPatternTask(this)
                    // startConnection runs last, after attach and after the listeners and stateListener are set.
                    startConnection()
                }

            }
        }
    }
}
