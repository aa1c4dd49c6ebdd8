/*
 * Bottom sheet that shows two messages passed as navigation arguments and reports both its display
 * and its confirm click. Tapping the OK view sets the result to RESULT_OK and pops the sheet. When
 * the view is destroyed, the fragment publishes resultCode under REQUEST_CODE, so any other way of
 * closing the sheet yields 0.
 */
package com.valvobex.wallpaper.ui.coins

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.databinding.WatchMoreDialogFragmentBinding
import com.valvobex.wallpaper.misc.report.reportMoreAdDialogClick
import com.valvobex.wallpaper.misc.report.reportMoreAdDialogShow

class WatchMoreDialogFragment : BottomSheetDialogFragment() {
    private var _binding: WatchMoreDialogFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Starts at 0, the value of Activity.RESULT_CANCELED, and only the OK click changes it.
     */
    private var resultCode = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WatchMoreDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Sent before the binding is cleared, and again each time the view is destroyed, so a
        // listener keyed on REQUEST_CODE receives the latest resultCode.
        setFragmentResult(REQUEST_CODE, bundleOf(RESULT_CODE to resultCode))
        binding.root.removeCallbacks(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val args: WatchMoreDialogFragmentArgs by navArgs()
        binding.message1TV.text = args.message1
        binding.message2TV.text = args.message2
        binding.okTV.setOnClickListener {
            // Set before popBackStack so the value is already in place when onDestroyView sends
            // the result.
            resultCode = Activity.RESULT_OK
            findNavController().popBackStack()
            reportMoreAdDialogClick(args.source, args.type, args.count, args.total, args.extraBundle)
        }
        reportMoreAdDialogShow(args.source, args.type, args.count, args.total, args.extraBundle)
    }

    companion object {
        const val REQUEST_CODE = "requestCode"
        const val RESULT_CODE = "resultCode"
    }
}
