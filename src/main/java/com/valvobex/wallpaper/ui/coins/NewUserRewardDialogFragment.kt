/*
 * Shows a full-screen reward dialog that the user cannot dismiss. Its navigation arguments, the
 * reward value and a source, go into NewUserRewardViewModel, which the layout binds to. When the
 * view model emits its start-animator event, the fragment publishes the claimed value as a
 * fragment result. It then counts the shown balance up to the current balance, fades out and pops
 * itself off the back stack. A page-show report is sent on every resume.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.util.getStatusBarHeight
import com.valvobex.util.transparentStatusBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.NewUserRewardDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportNewUserRewardPageShow
import com.valvobex.wallpaper.misc.util.autoCleared

class NewUserRewardDialogFragment : DialogFragment() {

    private val viewModel: NewUserRewardViewModel by viewModels { getViewModelFactory() }
    private var binding by autoCleared<NewUserRewardDialogFragmentBinding>()
    private val args by navArgs<NewUserRewardDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame plus the transparent fullscreen style lets the layout draw edge to edge, which
        // is why onViewCreated adds the status bar height by hand.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches and cancel are both disabled. The key listener returns true for the back
        // key on every key action, so a back press is consumed and never closes the dialog; the
        // pop in startBalanceAnim is the only exit.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            (keyCode == KeyEvent.KEYCODE_BACK)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NewUserRewardDialogFragmentBinding.inflate(inflater, container, false).apply {
            viewmodel = viewModel
            // The view lifecycle owner lets LiveData bound in the layout update the views, and
            // ties those observers to the view rather than to the fragment.
            lifecycleOwner = viewLifecycleOwner
        }
        // Resets the claim flag to false every time a view is created, including after recreation.
        viewModel.hasBeingClaimEvent.value = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this screen from elsewhere reports the page show
        // again.
        reportNewUserRewardPageShow(args.source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.transparentStatusBar()
        binding.fakeCoinsEntryLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The transparent status bar lets content draw under it, so the coin entry is pushed
            // down by the bar's height.
            topMargin = getStatusBarHeight()
        }
        // Shows 0 until the balance LiveData holds a value.
        binding.coinsBalanceTV.text = (viewModel.coinBalance.value ?: 0).toString()
        val count = args.value
        binding.countTV.text =
            getString(R.string.special_reward_count, count)
        viewModel.setRewardValue(count)
        viewModel.source = args.source
        viewModel.startAnimatorEvent.observe(viewLifecycleOwner, EventObserver {
            startBalanceAnim()
            // The result goes to whichever fragment listens under NEW_USER_REWARD_CLAIMED, with
            // the reward under VALUE_CLAIMED. It is sent when the animation starts, not after the
            // dialog closes.
            setFragmentResult(NEW_USER_REWARD_CLAIMED, bundleOf(VALUE_CLAIMED to args.value))
        })
    }

    private fun startBalanceAnim() {
        binding.fakeCoinsEntryLayout.isVisible = true
        val currentCoins = viewModel.coinBalance.value ?: 0
        // Counts from the balance minus the reward up to the balance. With a balance of 150 and a
        // reward of 50, the text runs from 100 to 150.
        val valueAnimator = ValueAnimator.ofInt(currentCoins - args.value, currentCoins)
        valueAnimator.addUpdateListener {
            // Animator callbacks can outlive the fragment, so updates stop once it is no longer
            // added.
            if (!isAdded) return@addUpdateListener
            binding.coinsBalanceTV.text = it.animatedValue.toString()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                if (!isAdded) return
                // Fades the whole dialog to transparent and pops it only when the fade ends. The
                // pop is guarded again because the fragment may have gone during the fade.
                binding.root.animate().alpha(0f).withEndAction {
                    if (!isAdded) return@withEndAction
                    findNavController().popBackStack()
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        valueAnimator.start()
    }

    companion object {
        /**
         * These keys are shared with the result listener, so renaming either one breaks the
         * receiver.
         */
        const val NEW_USER_REWARD_CLAIMED = "new_user_reward_claimed"
        const val VALUE_CLAIMED = "value_claimed"
    }
}
