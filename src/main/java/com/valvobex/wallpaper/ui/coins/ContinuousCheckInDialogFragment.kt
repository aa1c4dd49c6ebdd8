/*
 * Shows a frameless check-in dialog with a grid of daily rewards, the coin balance and a rotating
 * light, all driven by ContinuousCheckInViewModel. The binding is created in onCreateView and
 * wired up in onViewCreated, where the adapter is attached before the event observers. Each
 * onResume refreshes status, starts the light rotation and reports the show, and the next onPause
 * cancels that rotation. A check-in event carries a grid position: five image views fly from that
 * day's status icon to the coin icon, then the balance counts up and the root fades out before the
 * back stack is popped.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.wallpaper.R
import com.valvobex.util.getStatusBarHeight
import com.valvobex.util.transparentStatusBar
import com.valvobex.view.hide
import com.valvobex.view.move
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.databinding.ContinuousCheckInFragmentBinding
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.report.reportContinuousCheckInDialogShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.coins.adapter.ContinuousCheckInDialogSubTasksAdapter

class ContinuousCheckInDialogFragment : DialogFragment() {

    /**
     * The view model is scoped to this fragment and built by getViewModelFactory().
     */
    private val viewModel by viewModels<ContinuousCheckInViewModel> { getViewModelFactory() }

    internal var viewBinding: ContinuousCheckInFragmentBinding by autoCleared()
        private set

    /**
     * Holds the infinite light rotation so onPause can cancel it; it is null whenever no rotation
     * is running.
     */
    private var lightRotationAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, so the layout and the ContinuousCheckInDialog
        // theme control the whole window.
        setStyle(STYLE_NO_FRAME, R.style.ContinuousCheckInDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinding = ContinuousCheckInFragmentBinding.inflate(inflater, container, false)
            .apply {
                // The layout reads the view model through data binding, and the lifecycleOwner
                // lets LiveData bindings in the layout keep updating.
                viewmodel = viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        return viewBinding.root
    }

    /**
     * startLightRotation overwrites the field without cancelling the old animator, so this cancel
     * keeps a second infinite rotation from stacking on each pause and resume cycle.
     */
    override fun onPause() {
        cancelLightRotation()
        super.onPause()
    }

    override fun onResume() {
        // The report reads coinBalance as it is at this moment and falls back to 0 when it holds
        // no value yet.
        super.onResume()
        // Refresh continuous check-in status
        viewModel.refreshContinuousCheckInStatus()
        // Start light rotation animation
        startLightRotation()
        // Report dialog show event
        reportContinuousCheckInDialogShow(viewModel.coinBalance.value ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make status bar transparent
        dialog?.window?.let { window ->
            transparentStatusBar(window)
        }

        // Set top margin for entry layout to avoid status bar
        viewBinding.fakeCoinsEntryLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The status bar is made transparent just above, so the layout would otherwise draw
            // beneath it.
            topMargin = getStatusBarHeight()
        }

        // Show the current coin balance
        viewBinding.coinsBalanceTV.text = (viewModel.coinBalance.value ?: 0).toString()

        // The adapter is attached before the observers, so a check-in event can look up view
        // holders in the list.
        setupAdapter()
        registerObservers()
    }

    private fun setupAdapter() {
        with(viewBinding.continuousCheckTasksRV) {
            adapter = ContinuousCheckInDialogSubTasksAdapter()
            
            // Set span size lookup when a grid layout is used
            (layoutManager as? GridLayoutManager)?.apply {
                // This only applies when the layout manager set on the RecyclerView is a
                // GridLayoutManager; otherwise the safe cast yields null and no lookup is
                // installed.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Position 6 spans 2 columns, all others span 1 column
                        return if (position == 6) 2 else 1
                    }
                }
            }
        }
    }

    private fun registerObservers() {
        viewModel.apply {
            // All four events are observed against viewLifecycleOwner, so their handlers stop when
            // the view is destroyed.
            fillContinuousCheckInRewardedAdEvent.observe(viewLifecycleOwner, EventObserver {
                ContinuousCheckInRewardedAd.load(requireActivity())
            })

            closeEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().popBackStack()
            })

            showAdEvent.observe(viewLifecycleOwner, EventObserver {
                ContinuousCheckInRewardedAd.show(requireActivity())
            })

            startCheckedInAnimatorEvent.observe(viewLifecycleOwner, EventObserver {
                startCheckedInAnimator(it)
            })
        }
    }

    /**
     * The day is used directly as the adapter position. If that item is not laid out,
     * findViewHolderForAdapterPosition returns null, and the method returns with no fly animation,
     * no balance count and no close.
     */
    private fun startCheckedInAnimator(day: Int) {
        val viewHolder = viewBinding.continuousCheckTasksRV
            .findViewHolderForAdapterPosition(day)

        if (viewHolder !is ContinuousCheckInDialogSubTasksAdapter.ContinuousCheckInSubTasksViewHolder) {
            return
        }

        // getLocationOnScreen gives the top-left corner, and adding half the size gives the
        // centre. For example, a 48x48 icon at (100, 400) becomes (124, 424).
        val startLocation = IntArray(2)
        viewHolder.statusIV.apply {
            getLocationOnScreen(startLocation)
            startLocation[0] += width / 2
            startLocation[1] += height / 2
        }
        val endLocation = IntArray(2)
        viewBinding.coinIV.apply {
            getLocationOnScreen(endLocation)
            endLocation[0] += width / 2
            endLocation[1] += height / 2
        }
        // All five moves share this duration, so they travel side by side.
        val animDuration = 1080f
        // The five views get offsets of -w, -w/2, 0, w/2 and w, where w is the icon width. A width
        // of 48 gives -48, -24, 0, 24 and 48, and integer division rounds odd widths down.
        val maxMargin = viewHolder.statusIV.width

        // Animation 1: offset by the full negative margin
        viewBinding.animIV.move(
            startLocation = startLocation,
            endLocation = endLocation,
            animDuration = animDuration,
            startMargin = -maxMargin,
            endMargin = -maxMargin
        )

        // Animation 2: offset by half the negative margin
        viewBinding.anim2IV.move(
            startLocation = startLocation,
            endLocation = endLocation,
            animDuration = animDuration,
            startMargin = -maxMargin / 2,
            endMargin = -maxMargin / 2
        )

        // Animation 3: no offset
        viewBinding.anim3IV.move(
            startLocation = startLocation,
            endLocation = endLocation,
            animDuration = animDuration
        )

        // Animation 4: offset by half the positive margin
        viewBinding.anim4IV.move(
            startLocation = startLocation,
            endLocation = endLocation,
            animDuration = animDuration,
            startMargin = maxMargin / 2,
            endMargin = maxMargin / 2
        )

        // Animation 5: offset by the full positive margin
        // After this animation completes, hide anim5IV, update balance, and start Fragment close animation
        viewBinding.anim5IV.move(
            startLocation = startLocation,
            endLocation = endLocation,
            animDuration = animDuration,
            startMargin = maxMargin,
            endMargin = maxMargin
        ) {
            // Only execute if Fragment is still added to prevent crash
            if (!isAdded) return@move

            // Hide anim5IV after its animation completes
            viewBinding.anim5IV.hide()
            
            // Capture LiveData values once to avoid multiple calls to .value
            val currentBalance = viewModel.coinBalance.value ?: 0
            // The count starts at the current balance minus the check-in value and ends at the
            // current balance. With 150 and 20 it runs from 130 to 150. A missing value counts as
            // 0.
            val checkInValue = viewModel.continuousCheckInValue.value ?: 0
            val oldBalance = currentBalance - checkInValue
            val newBalance = currentBalance
            
            // Create balance counting animation from old balance to new balance
            val balanceAnimator = ValueAnimator.ofInt(oldBalance, newBalance)
            // No duration is set, so the count uses the ValueAnimator default.
            balanceAnimator.addUpdateListener { animation ->
                // Double-check Fragment is still added before updating UI
                if (!isAdded) {
                    // Cancelling stops further updates. ValueAnimator still calls onAnimationEnd
                    // after a cancel, and the isAdded check there then skips the fade.
                    animation.cancel()
                    return@addUpdateListener
                }

                // ofInt produces Int values, so this cast holds.
                val animatedValue = animation.animatedValue as Int
                viewBinding.coinsBalanceTV.text = animatedValue.toString()
            }
            balanceAnimator.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // The fade and pop run only after the count finishes, so the final balance is
                // visible before the dialog disappears.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Only execute if Fragment is still added
                    if (!isAdded) return
                    
                    // Start Fragment close animation after balance animation completes
                    viewBinding.root.animate()
                        .alpha(0f)
                        .withEndAction {
                            // Only execute if Fragment is still added
                            if (!isAdded) return@withEndAction
                            
                            // After alpha animation finishes, navigate back
                            findNavController().popBackStack()
                        }
                }

                // There is no cancel handling because the end callback also runs after a cancel.
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            balanceAnimator.start()
        }
    }

    private fun startLightRotation() {
        // The linear interpolator with infinite repeats turns at a constant speed with no slowdown
        // at the 360 to 0 wrap.
        val animator = ObjectAnimator.ofFloat(viewBinding.lightIV, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000 // 10 seconds for one full rotation
        }
        // The animator is stored before it starts so that cancelLightRotation can reach it.
        lightRotationAnimator = animator
        animator.start()
    }

    private fun cancelLightRotation() {
        // This is a no-op when nothing is running. Clearing the field lets the next onResume
        // install a new animator.
        lightRotationAnimator?.cancel()
        lightRotationAnimator = null
    }
}
