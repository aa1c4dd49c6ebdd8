/*
 * Lets the user upload a DIY wallpaper once a title and a designer name are entered. initView
 * reads the wallpaper from KVParams, connects both text fields to the view model, keeps the upload
 * button's enabled state in step with them and opens an instruction dialog. initObserves needs the
 * wallpaper that initView assigns and passes it to the view model. The view model's uploadLoading
 * LiveData drives the loading dialog, and the upload callback shows a result dialog. Leaving the
 * screen goes through closeCurrentPager, which opens the user's DIY wallpapers and then finishes.
 */
package com.valvobex.wallpaper.ui.diy.upload

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.valvobex.wallpaper.R
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.closeDialog
import com.valvobex.view.showDialog
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.databinding.ActivityDiyUploadBinding
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.dialog.InstructionsDialog
import com.valvobex.wallpaper.ui.dialog.LoadingDialog
import com.valvobex.wallpaper.ui.dialog.MessageDialog
import com.valvobex.wallpaper.ui.diy.asDiyType
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.toMyDiyWallpaper
import com.valvobex.wallpaper.ui.diy.DiyType

class DiyUploadActivity : BaseBindActivity<ActivityDiyUploadBinding>() {

    override fun getViewBinding(): ActivityDiyUploadBinding {
        return ActivityDiyUploadBinding.inflate(layoutInflater, null, false)
    }

    private val viewModel: DiyUploadViewModel by viewModels { getViewModelFactory(this) }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var diyWallpaper: DiyWallpaper

    private var loadingDialog: LoadingDialog? = null

    private var source: String = ""

    private var diyType: Int = 1

    /**
     * Enabled only when both inputs are non-empty. For example, title "Sky" with designer ""
     * leaves the button disabled. Whitespace-only text counts as non-empty.
     */
    private fun checkBtnUploadEnabled() {
        binding.uploadBtn.isEnabled = viewModel.inputTitle.isNotEmpty()
                && viewModel.inputDesigner.isNotEmpty()
    }

    override fun initObserves() {
        reportGeneralQuickEvent("upload", type = "show", extraBundle = reportExtraBundle)
        // Hands the wallpaper to the view model so that uploadDiyWallpaper can work with it.
        viewModel.diyWallpaper = diyWallpaper
        // A true value creates a new LoadingDialog and replaces the stored reference. A false
        // value closes only the most recently stored dialog.
        viewModel.uploadLoading.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                loadingDialog?.closeDialog()
            }
        }
    }

    override fun initView() {
        this.transparentStatusBar(binding.fakeStatusBar)
        source = KVParams.getString("source", "")
        diyType = KVParams.getInt("diy_type", 1)
        // Falls back to an empty wallpaper when nothing is stored under "diy_wallpaper".
        diyWallpaper = KVParams.getOrDefault("diy_wallpaper") ?: emptyDiyWallpaper()
        binding.toolbar.setNavigationOnClickListener {
            // The getter builds a new Bundle on each read, so the added "reason" stays out of
            // other events.
            val extraBundle = reportExtraBundle
            extraBundle.putString("reason", "back")
            reportGeneralQuickEvent("upload", type = "close", extraBundle)
            closeCurrentPager()
        }
        binding.uploadBtn.setOnClickListener {
            uploadWallpaper()
        }
        binding.titleET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, which keeps the button disabled.
                viewModel.inputTitle = s?.toString() ?: ""
                checkBtnUploadEnabled()
            }
        })
        binding.designerET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.inputDesigner = s?.toString() ?: ""
                checkBtnUploadEnabled()
            }
        })
        // Sets the button state before any typing, because the watchers only fire on edits.
        checkBtnUploadEnabled()
        binding.diyPreview.initPreviewLayout(lifecycle, diyWallpaper)
        showUploadHintDialog()
    }

    private fun showLoadingDialog() {
        val content = getString(R.string.uploading)
        loadingDialog = LoadingDialog.newInstance(content)
        loadingDialog?.showDialog(supportFragmentManager, TAG)
    }

    private fun uploadWallpaper() {
        // The callback shows the result dialog and reports either success or failure.
        viewModel.uploadDiyWallpaper { isSuccess ->
            showUploadStateMessage(isSuccess)
            if (isSuccess) {
                reportGeneralQuickEvent("upload", type = "success", extraBundle = reportExtraBundle)
            } else {
                reportGeneralQuickEvent("upload", type = "failed", extraBundle = reportExtraBundle)
            }
        }
        reportGeneralQuickEvent("upload", type = "upload_click", extraBundle = reportExtraBundle)
    }

    private fun showUploadStateMessage(isSuccess: Boolean) {
        // Destructures a Pair of message text and icon resource chosen by the result.
        val (content, topDrawableRes) = if (isSuccess) {
            getString(R.string.upload_successful) to R.drawable.success
        } else {
            getString(R.string.upload_failed) to R.drawable.failed
        }
        // Both the positive button and dismissal leave the screen through closeCurrentPager.
        MessageDialog.content(content)
            .topDrawableRes(topDrawableRes)
            .positiveClickListener {
                closeCurrentPager()
                true
            }
            .dismissListener {
                closeCurrentPager()
            }
            .build().showDialog(supportFragmentManager, TAG)
    }

    private fun showUploadHintDialog() {
        val title = getString(R.string.upload_instruction_title)
        val negative = getString(R.string.upload_instruction_negative)
        val positive = getString(R.string.upload_instruction_positive)
        // Cancel reports the event and leaves the screen. The positive button only reports. Any
        // dismissal also leaves the screen.
        InstructionsDialog.title(title)
            .content("")
            .negative(negative)
            .positive(positive)
            .negativeClickListener {
                reportGeneralQuickEvent("upload_intro", type = "cancel_click", extraBundle = reportExtraBundle)
                closeCurrentPager()
                true
            }
            .positiveClickListener {
                reportGeneralQuickEvent("upload_intro", type = "upload_click", extraBundle = reportExtraBundle)
                true
            }
            .dismissListener {
                closeCurrentPager()
            }
            .build().showDialog(supportFragmentManager, TAG)
        reportGeneralQuickEvent("upload_intro", type = "show", extraBundle = reportExtraBundle)
    }

    /**
     * Opens the DIY wallpaper list for this wallpaper before finishing, so every exit path lands
     * there.
     */
    private fun closeCurrentPager() {
        toMyDiyWallpaper(context = mContext, diyWallpaper = diyWallpaper)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported without the extra bundle, unlike the toolbar back path, which adds source, type
        // and reason.
        reportGeneralQuickEvent("upload", type = "close")
        closeCurrentPager()
    }

    /**
     * Recomputed on each access from the current diyWallpaper, so it must not be read before
     * initView assigns that field.
     */
    private val reportExtraBundle: Bundle
        get() {
            return Bundle().apply {
                putString("source", "diy")
                putString("type", DiyType.toEventType(diyWallpaper.asDiyType()))
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once at creation.
        prepareLoadDiyAd(this)
    }
}
