/*
 * Shows a bottom-sheet rating dialog bound to RateUsViewModel. rateScore lights the first N star
 * views, showFeedbackEvent fades the sheet over to the feedback group, and closeEvent pops the
 * dialog. The nav args supply the source and an optional wallpaper. When the remote flag is "1"
 * and a wallpaper was passed, tearing down the view navigates on to the set-wallpaper success
 * screen.
 */
package com.valvobex.wallpaper.ui.rateus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.RateUsFragmentBinding
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportRateDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared

class RateUsDialogFragment : BottomSheetDialogFragment() {

    private val rateUsViewModel by viewModels<RateUsViewModel>()
    private var binding by autoCleared<RateUsFragmentBinding>()

    private val args: RateUsDialogFragmentArgs by navArgs()
    private lateinit var source: String
    private var wallpaper: Wallpaper? = null

    private lateinit var startViews: Array<View>

    /**
     * Read once when the fragment instance is constructed, so a later config change doesn't affect
     * this instance.
     */
    private val hasShowWpSuccessEnabled =
        RemoteConfig.getString("set_success_page") == "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // The show listener fires when the dialog is actually displayed, so the record and report
        // happen per display rather than per creation.
        dialog.setOnShowListener {
            RateUsViewModel.recordRateDialogShown()
            reportRateDialogShow(args.source)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateUsFragmentBinding.inflate(layoutInflater, container, false).apply {
            viewModel = rateUsViewModel
            lifecycleOwner = viewLifecycleOwner
            // startViews is filled here and must be set before registerObservers reads it in
            // onViewCreated.
            startViews = arrayOf(start1IV, start2IV, start3IV, start4IV, start5IV)
        }
        rateUsViewModel.source = args.source
        // Copied to fields so onDestroyView can still use them when deciding whether to navigate
        // on.
        source = args.source
        wallpaper = args.wallpaper
        return binding.root
    }

    override fun onDestroyView() {
        if (hasShowWpSuccessEnabled) {
            wallpaper?.let {
                findNavController().navigate(NavGraphDirections.toSetWpSuccess(source, it))
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clear the background of the bottom sheet container
        (view.parent as View).setBackgroundColor(0)
        registerObservers()
    }

    private fun registerObservers() {
        rateUsViewModel.rateScore.observe(viewLifecycleOwner) { num ->
            for ((i, item) in startViews.withIndex()) {
                // Stars with an index below the score are selected. For a score of 3, indices 0, 1
                // and 2 light up and indices 3 and 4 don't.
                item.isSelected = i < num
            }
        }
        rateUsViewModel.showFeedbackEvent.observe(viewLifecycleOwner, EventObserver {
            animToFeedbackUI()
        })
        rateUsViewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
    }

    fun animToFeedbackUI() {
        binding.root.animate().alpha(0f).setDuration(100).withEndAction {
            // The end action runs after the 100 ms fade. If the fragment was detached in the
            // meantime, the binding must not be touched.
            if (!isAdded) return@withEndAction
            binding.rateGroup.isVisible = false
            binding.feedbackGroup.isVisible = true
            binding.root.animate().alpha(1f).setDuration(100).start()
        }
    }
}
