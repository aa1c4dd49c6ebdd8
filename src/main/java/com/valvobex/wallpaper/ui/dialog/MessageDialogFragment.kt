/*
 * Shows an upload result as a bottom sheet, picking its text and icon from the navigation argument
 * success. It leaves by popping the back stack, either on OK or after an optional delay. When its
 * view is destroyed it publishes an empty fragment result under REQUEST_DISMISSED so a listener
 * learns it closed.
 */
package com.valvobex.wallpaper.ui.dialog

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
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.MessageFragmentBinding

class MessageDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_DISMISSED = "requestDismissed"
    }

    private var _binding: MessageFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs on every view teardown, however the dialog was closed, and before the binding is
        // cleared.
        setFragmentResult(REQUEST_DISMISSED, bundleOf())
        binding.root.removeCallbacks(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        val args by navArgs<MessageDialogFragmentArgs>()
        val content = if (args.success) R.string.upload_successful else R.string.upload_failed
        val topDrawable = if (args.success) R.drawable.success else R.drawable.failed

        binding.messageTV.apply {
            setText(content)
            setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0)
        }

        // Zero or a negative value means no auto-dismiss; with 3000 the sheet pops itself after
        // 3000 ms.
        if (args.autoDismissDelay > 0) {
            binding.root.postDelayed(
                {
                    // Skips the pop if the fragment was removed before the delay elapsed, since
                    // findNavController needs an attached fragment.
                    if (isAdded) {
                        findNavController().popBackStack()
                    }
                }, args.autoDismissDelay
            )
        }

        binding.okTV.setOnClickListener { findNavController().popBackStack() }
    }
}
