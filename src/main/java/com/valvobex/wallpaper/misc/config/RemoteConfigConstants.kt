/*
 * Names the keys passed to RemoteConfig.getString, getInt or getLong, plus the text that marks a
 * switch as on. Every lookup is answered from the in-app XML defaults, so a key with no default
 * there reads as "" (or 0), and a key added here has effect only once a default exists for it.
 */
package com.valvobex.wallpaper.misc.config

/**
 * isABEnabled compares the looked-up value to this exactly, so only "1" means on, and anything
 * else means off, including "" for an absent key.
 */
const val ENABLED = "1"

const val KEY_DIY_BG_CONTENT = "diy_image_background"
const val KEY_DIY_PARALLAX_BG_CONTENT = "diy_4d_image_background"
const val KEY_AD_CONFIG = "ad_config"
const val KEY_SUBS_CONFIG = "subs_config"
const val KEY_COIN_CONFIG = "coin_config"
const val KEY_SET_AS_RATE_DIALOG = "set_as_rate_dialog"
const val KEY_LOCAL_NOTIFICATION = "local_notification"
const val KEY_FEED_PROMOTION_CONTENT = "feed_promotion"
const val COIN_NEW_USER_REWARD_KEY = "coin_new_user_reward"
const val COIN_CENTER_VIP_TASK = "coin_center_vip_task"
const val COIN_NOT_ENOUGH_DIALOG_VIP_BUTTON = "coin_not_enough_dialog_vip_button"
const val WALLPAPER_PROMOTION_TAB_KEY = "valvobex_install_tab"
/**
 * Same text as ENABLED, so checking the tab key against either constant gives the same result.
 */
const val WALLPAPER_PROMOTION_TAB_ENABLE = "1"
const val DETAIL_VIP_BUTTON = "detail_vip_button"
const val SINGLE_WALLPAPER_DETAIL = "single_wallpaper_detail"


const val DIY_PARALLAX_ACTION = "diy_parallax_action"
const val DIY_GRAVITY_ACTION = "diy_gravity_action"

const val UNLOCK_SUCCESS_PAGE_AB = "unlock_success_page"
const val SET_SUCCESS_PAGE = "set_success_page"

const val DETAIL_LIKE_BUTTON_AB = "wd_like_button"

const val COIN_NOT_ENOUGH_LIKE_AB = "unlock_like_button"

const val TEN_JIN_SDK_REPORT_AB = "ten_jin_sdk_report"
