package com.valvobex.wallpaper.ui.base

import androidx.fragment.app.DialogFragment

/**
 * The base of dialogs that show a wallpaper in full; the subclass sets its own style.
 */
open class SecureDialogFragment : DialogFragment()
