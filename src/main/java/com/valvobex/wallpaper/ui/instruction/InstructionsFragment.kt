/*
 * Shows a bottom sheet whose texts come from the navigation arguments and turns the user's choice
 * into a fragment result. The layout is given InstructionsViewModel, and its resultEvent is
 * observed in onViewCreated. Each answer pops the sheet and then posts the result on the
 * activity's fragment manager, so the caller must listen there.
 */
package com.valvobex.wallpaper.ui.instruction

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.util.buildHighlightContent
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.InstructionsFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared

/**
 * The instruction sheet of the destination instruction_dest. It shows the title, content and
 * button texts from its arguments and answers on the activity's fragment manager under the
 * argument "requestKey", with the Boolean "accepted". Without a content argument it shows the
 * upload instructions with a link to the terms of service.
 */
class InstructionsFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to this sheet and handed to the layout binding in onCreateView.
     */
    private val viewModel by viewModels<InstructionsViewModel>()
    private var binding: InstructionsFragmentBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args = requireArguments()
        binding = InstructionsFragmentBinding.inflate(inflater, container, false).also {
            // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
            // fragment's.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            // A missing title, or a missing button text below, leaves that view with empty text.
            it.titleTV.text = args.getString("title")
            it.contentTV.text = args.getString("content") ?: defaultContent()
            // Without this, the terms link span in the default content would show but not react to
            // taps.
            it.contentTV.movementMethod = LinkMovementMethod.getInstance()
            it.positiveBtn.text = args.getString("positive_text")
            it.negativeBtn.text = args.getString("negative_text")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { accepted ->
            val requestKey = requireArguments().getString("requestKey").orEmpty()
            // The sheet leaves the back stack first, so a listener may navigate on from here.
            findNavController().popBackStack()
            // Posted on the activity's manager, not the parent fragment's, so a listener must be
            // registered with the activity; a missing requestKey argument sends the result under
            // an empty key.
            requireActivity().supportFragmentManager
                .setFragmentResult(requestKey, bundleOf("accepted" to accepted))
        })
    }

    /**
     * Used only when the arguments carry no content; builds the upload text from the policy
     * phrase, the link color and the terms address.
     */
    private fun defaultContent(): CharSequence = buildHighlightContent(
        getString(R.string.upload_instruction_content),
        getString(R.string.service_policy),
        ContextCompat.getColor(requireContext(), R.color.open_click_url_text_color),
        TERMS_OF_SERVICE_URL
    )

    companion object {
        private const val TERMS_OF_SERVICE_URL = "https://app-terms.example/terms_of_service.html"
    }
}
