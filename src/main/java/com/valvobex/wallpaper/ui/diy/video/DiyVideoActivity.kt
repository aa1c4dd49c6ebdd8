/*
 * Screen hosting the DIY video flow, inflating its layout through view binding; its view setup and
 * observer hooks are empty.
 */
package com.valvobex.wallpaper.ui.diy.video

import com.valvobex.wallpaper.databinding.ActivityDiyVideoBinding
import com.valvobex.wallpaper.ui.base.BaseBindActivity

class DiyVideoActivity : BaseBindActivity<ActivityDiyVideoBinding>() {
    override fun getViewBinding(): ActivityDiyVideoBinding {
        return ActivityDiyVideoBinding.inflate(layoutInflater, null, false)
    }

    override fun initView() {
    }

    override fun initObserves() {
    }
}
