/*
 * Click listener that hides the activity's speed group view.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.view.View
import com.valvobex.view.gone

class SpeedGroupHideListener(private val activity: DiyGravityActivity)  : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.binding.speedGroup.gone()
    }

}
