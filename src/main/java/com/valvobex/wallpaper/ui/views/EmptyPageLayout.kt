/*
 * Shows an empty-result page with a start button and a native-ad slot, and observes a lifecycle to
 * fill and tear down that slot. The host sets startClick and addNativeAdCallBack. An ad is
 * requested on resume and on every visibility change, and ad views are destroyed on destroy.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.wallpaper.databinding.LayoutEmptyResultBinding
import com.valvobex.wallpaper.misc.ad.destroyAllAdView
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class EmptyPageLayout @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleId: Int = 0
) : FrameLayout(mContext, attributeSet, defStyleId), LifecycleEventObserver {

    val binding: LayoutEmptyResultBinding =
        LayoutEmptyResultBinding.inflate(LayoutInflater.from(mContext), this, true)

    var startClick: (() -> Unit)? = null
    var addNativeAdCallBack: ((ViewGroup) -> Unit)? = null

    init {
        binding.startBtn.setOnClickListener {
            startClick?.invoke()
        }
    }

    /**
     * Asks the host to fill the ad container only when a callback exists, the page is visible, ads
     * are not removed and the container is still empty. Repeated resumes then never stack a second
     * ad.
     */
    private fun addNativeAd() {
        if (addNativeAdCallBack == null) return
        if (visibility != View.VISIBLE) return
        if (isRemoveAD()) return
        val layout = binding.adLayout
        if (layout.childCount > 0) return
        addNativeAdCallBack?.invoke(binding.adLayout)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            addNativeAd()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            binding.adLayout.destroyAllAdView()
        }
    }

    /**
     * Re-checks the ad after each change, so showing the page can load an ad without waiting for a
     * resume.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        addNativeAd()
    }

    companion object {
        private const val TAG = "EmptyPageLayout"
    }
}
