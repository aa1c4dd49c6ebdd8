/*
 * Shows the post-unlock dialog, keeps its coin balance live from the wallpapers repository and
 * preloads the apply and exit ads once the view is created. Every exit goes through close, which
 * posts the result code first and then pops or navigates. The native ad is shown in onResume,
 * either from cache or when a load finishes. Its listeners are removed together with the view.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.UnlockedSuccessDialogFragmentBinding
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessApplyAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessExitAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessNativeAd
import com.valvobex.wallpaper.misc.report.extra
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenDialogFragment

/**
 * Shown over the detail screen after a wallpaper was unlocked with coins (arguments `source` and
 * `wallpaper`). It shows the coin balance and a native ad. Its answer goes to the fragment result
 * [UNLOCKED_CODE] under [RESULT_CODE]: [RESULT_APPLY] to set the wallpaper now, [RESULT_HISTORY]
 * or [RESULT_COINS] when the user left for the history or the coins center (the detail screen
 * then shows this dialog again when it comes back), [RESULT_CLOSE] when closed.
 */
class UnlockedSuccessDialogFragment : TransparentFullscreenDialogFragment() {

    private var binding: UnlockedSuccessDialogFragmentBinding by autoCleared()

    companion object {
        const val UNLOCKED_CODE = "unlocked_code"
        const val RESULT_CODE = "result_code"
        const val RESULT_CLOSE = 1
        const val RESULT_APPLY = 2
        const val RESULT_HISTORY = 3
        const val RESULT_COINS = 4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UnlockedSuccessDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing source becomes an empty string.
        val source = requireArguments().getString("source").orEmpty()
        // A missing wallpaper gives null here, and the coins link then passes a null extra.
        @Suppress("DEPRECATION")
        val wallpaper = requireArguments().getParcelable<Wallpaper>("wallpaper")
        // Updates the balance text each time the repository's balance changes while the view
        // exists.
        ServiceLocator.provideWallpapersRepository(requireContext()).observerCoinsBalance()
            .observe(viewLifecycleOwner) { binding.coinLayout.setBalanceText("$it") }
        // Both ads start loading now, so they may be ready by the time the user taps apply or
        // close.
        UnlockedSuccessApplyAd.load(requireActivity())
        UnlockedSuccessExitAd.load(requireActivity())
        binding.tvApply.setOnClickListener {
            // The ad is shown before the result is posted and the dialog leaves.
            UnlockedSuccessApplyAd.show(requireActivity())
            close(RESULT_APPLY)
        }
        binding.ivCloseDialog.setOnClickListener {
            UnlockedSuccessExitAd.show(requireActivity())
            close(RESULT_CLOSE)
        }
        binding.ivHistory.setOnClickListener { close(RESULT_HISTORY, NavGraphDirections.toHistory()) }
        // The coins screen gets "unlocked_success" as its source and the wallpaper's report extra
        // for this source.
        binding.coinLayout.coinLayoutClick = {
            close(RESULT_COINS, NavGraphDirections.toCoins("unlocked_success", wallpaper?.extra(source)))
        }
    }

    override fun onResume() {
        super.onResume()
        val adLayout = binding.adLayout
        // With a cached ad it is shown at once; otherwise a listener waits for the load started
        // below.
        if (UnlockedSuccessNativeAd.hasCache()) {
            UnlockedSuccessNativeAd.show(viewLifecycleOwner.lifecycle, adLayout)
        } else {
            // The listener is added before the load starts, so a load that finishes right away
            // still reaches it.
            UnlockedSuccessNativeAd.addAdListener(object : AdListener() {
                override fun onAdLoaded(oid: String) {
                    // A load that ends after the dialog left the screen is not shown here.
                    if (isAdded && isResumed) UnlockedSuccessNativeAd.show(viewLifecycleOwner.lifecycle, adLayout)
                }
            })
            UnlockedSuccessNativeAd.load(requireActivity())
        }
    }

    override fun onDestroyView() {
        // Drops the listeners added in onResume, so a later load does not touch this view's ad
        // layout.
        UnlockedSuccessNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    /** Sends [code] to the detail screen, then leaves for [next], or just closes when it is null. */
    private fun close(code: Int, next: NavDirections? = null) {
        // The result is posted before leaving, so it is set whether the dialog pops or navigates.
        setFragmentResult(UNLOCKED_CODE, bundleOf(RESULT_CODE to code))
        if (next == null) findNavController().popBackStack() else findNavController().navigate(next)
    }
}
