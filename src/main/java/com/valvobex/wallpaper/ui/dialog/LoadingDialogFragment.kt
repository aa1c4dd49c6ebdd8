/*
 * Shows a loading dialog that the user cannot dismiss, reached through Navigation, and takes its
 * message from the hint navigation argument. Outside touches, cancelling and the back key are all
 * blocked. The dialog closes only when some fragment sets a result under REQUEST_FINISH; the
 * listener registered in onViewCreated then pops the dialog off the navigation back stack.
 */
package com.valvobex.wallpaper.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.view.setWidthPercent
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.LoadingFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

class LoadingDialogFragment : DialogFragment() {

    private var binding by autoCleared<LoadingFragmentBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Consume the back key so the dialog cannot be dismissed by the user
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidthPercent(75)
        // navArgs builds the arguments from this fragment's arguments Bundle through
        // LoadingDialogFragmentArgs.fromBundle, which throws if hint is missing or null.
        val args by navArgs<LoadingDialogFragmentArgs>()
        binding.messageTV.setText(args.hint)
        // The key and the result bundle are ignored, because only the arrival of a result matters.
        // A result set before this registration is held by the FragmentManager and delivered once
        // the listener is in place.
        setFragmentResultListener(REQUEST_FINISH) { _, _ ->
            findNavController().popBackStack()
        }
    }

    companion object {
        const val REQUEST_FINISH = "requestFinish"
    }
}
