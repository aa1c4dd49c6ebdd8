/*
 * Shows a transparent full-screen dialog reporting a lucky-draw award and the coin balance, then
 * passes the user's choice to onFunctionCallBackListener. newInstance stores the balance, the
 * award and whether the again button shows in fields, and onViewCreated writes them into the bound
 * views. Each button closes the dialog first, then sends FUNCTION_OK or FUNCTION_AGAIN to the
 * listener, which may be null.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DialogFragmentLuckyAwardBinding
import com.valvobex.wallpaper.misc.OnFunctionCallBackListener
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.TransparentFullscreenDialogFragment

class LuckyAwardDialogFragment : TransparentFullscreenDialogFragment() {
    private var coinBalance: Int = 0
    private var coinAward: Int = 0
    /**
     * Assigned in onCreateView and read only by view callbacks that run after it.
     */
    private var binding: DialogFragmentLuckyAwardBinding by autoCleared()
    private var isShowAgain = true

    /**
     * Set by the caller; if it is null, a button press only closes the dialog.
     */
    var onFunctionCallBackListener: OnFunctionCallBackListener<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature only works before the window has content, so it runs before the inflated
        // view is returned.
        with(dialog?.window) {
            this?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogFragmentLuckyAwardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside taps cannot dismiss it, so the OK or again button is the
            // only way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Cancel events are ignored; the dialog only closes via its buttons
            setOnCancelListener {  }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coinLayout.setBalanceText(coinBalance.toString())

        binding.tvAwardText.setText(
            getString(
                R.string.lucky_award_text,
                coinAward.toString()
            )
        )
        // For example, newInstance(120, 20, false) hides flAgain, leaving only the OK path.
        binding.flAgain.visibility = if (!isShowAgain) View.GONE else View.VISIBLE
        binding.tvAwardOk.setOnClickListener{
            closeDialog()
            onFunctionCallBackListener?.onFunCallBack(FUNCTION_OK)
        }
        binding.flAgain.setOnClickListener {
            closeDialog()
            onFunctionCallBackListener?.onFunCallBack(FUNCTION_AGAIN)
        }

    }

    companion object {
        const val FUNCTION_OK = 1
        const val FUNCTION_AGAIN = 2
        /**
         * For example, newInstance(120, 20, true) shows balance 120, award 20 and the again
         * button.
         */
        fun newInstance(coinBalance: Int, awardCoin: Int, showAgain: Boolean): LuckyAwardDialogFragment {
            return LuckyAwardDialogFragment().apply {
                this.coinBalance = coinBalance
                coinAward = awardCoin
                isShowAgain = showAgain
            }
        }
    }

}
