/*
 * Holds only string constants, grouped by prefix into LAYOUT_, ITEM_, SUBSCRIBE_, referrer and
 * EXTRA_ sets, with no logic of its own. The EXTRA_ constants from EXTRA_KEY through EXTRA_VERSION
 * are the Bundle keys that Wallpaper.extra and coinExtra write. Many values repeat across groups;
 * "unlock", for instance, is ITEM_UNLOCK, EXTRA_UNLOCK and EXTRA_SOURCE_UNLOCK. A logged value
 * alone therefore does not tell which constant produced it, and changing one constant's text
 * leaves its twins unchanged.
 */
package com.valvobex.wallpaper.misc.report

/**
 * Several LAYOUT_ values also appear elsewhere as ITEM_ or EXTRA_ values: "wallpaper", "diy",
 * "upload", "upload_intro", "liked", "main", "unlock_success", "set_success" and "coin_center".
 */
const val LAYOUT_WALLPAPER = "wallpaper"
const val LAYOUT_WALLPAPER_DETAIL = "w_detail"
const val LAYOUT_DIY = "diy"
const val LAYOUT_RUNTIME = "runtime"
const val LAYOUT_NAV = "navi"
const val LAYOUT_SERVER_TIME = "server_time"
const val LAYOUT_MAIN_PAGE = "main"
/**
 * The value differs from the constant's name, so logged events carry "coolwallpaper".
 */
const val LAYOUT_WALLPAPER_PRODUCTION = "coolwallpaper"
const val LAYOUT_DIY_TYPE = "diy_type"
const val LAYOUT_SPLASH = "splash"
const val LAYOUT_PRIVACY_POP = "privacy_pop"
const val LAYOUT_DIY_PAGE = "diy_page"
const val LAYOUT_SHOW_UNLOCKED = "show_unlocked"
const val LAYOUT_PAGE = "page"
const val LAYOUT_PAGE_NAVI = "page_navi"
const val LAYOUT_UPLOAD_INTRO = "upload_intro"
const val LAYOUT_UPLOAD = "upload"
const val LAYOUT_LIKED = "liked"
const val LAYOUT_HISTORY = "history"
const val LAYOUT_SUBS_PAGE = "subs_page"
const val LAYOUT_UNLOCK_SUCCESS = "unlock_success"
const val LAYOUT_MORE = "more"
const val LAYOUT_MORE_COIN_REWARD_DIALOG = "more_coin_reward_dialog"
const val LAYOUT_RATE = "rate"
const val LAYOUT_DIY_BACKGROUND = "diy_background"
const val LAYOUT_DIY_PREVIEW = "diy_preview"
const val LAYOUT_DIY_REDEEM = "diy_redeem"
const val LAYOUT_DIY_RESULT = "diy_result"
const val LAYOUT_SET_SUCCESS = "set_success"
const val LAYOUT_COIN_CENTER = "coin_center"
const val LAYOUT_COIN_CHECKOUT_DIALOG = "coin_checkout_dialog"
const val LAYOUT_COIN_NOT_ENOUGH_DIALOG = "coin_not_enough_dialog"
/**
 * Logged as "daily_dialog"; LAYOUT_CONTINUOUS_CHECK_IN_DIALOG likewise logs "continuous_dialog",
 * not its name.
 */
const val LAYOUT_DAILY_WALLPAPER = "daily_dialog"
const val LAYOUT_CONTINUOUS_CHECK_IN_DIALOG = "continuous_dialog"
const val LAYOUT_NEW_REWARD_DIALOG = "new_reward_dialog"
const val LAYOUT_BUY_SUBS = "buy_subs"
const val LAYOUT_COIN_SPIN = "coin_spin"


const val ITEM_SHOW = "show"
const val ITEM_SAVE_CLICK = "save_click"
const val ITEM_WALLPAPER_CLICK = "w_click"
const val ITEM_APPLY_CLICK = "apply_click"
const val ITEM_START = "start"
const val ITEM_FINISH = "finish"
const val ITEM_SUCCESS = "success"
const val ITEM_FAILED = "failed"
const val ITEM_START_BUTTON_CLICK = "start_button_click"
const val ITEM_BUTTON_CLICK = "button_click"
const val ITEM_POP_SHOW = "pop_show"
/**
 * Same value as ITEM_WALLPAPER_CLICK, so events logged with either constant are identical.
 */
const val ITEM_W_CLICK = "w_click"
const val ITEM_PIC_CLICK = "pic_click"
const val ITEM_PREVIEW_CLICK = "preview_click"
const val ITEM_TAB_SHOW = "tab_show"
const val ITEM_CANCEL_CLICK = "cancel_click"
const val ITEM_OK_CLICK = "ok_click"
const val ITEM_EXCEPTION = "exception"
const val ITEM_CARD_CLICK = "card_click"
const val ITEM_COIN_CENTER_CLICK = "coin_center_click"
const val ITEM_GET_MORE_CLICK = "get_more_click"
const val ITEM_GET_COINS_CLICK = "get_coins_click"
const val ITEM_BUY_BUTTON_CLICK = "buy_button_click"
const val ITEM_DIY_CLICK = "diy_click"
const val ITEM_ADD_COIN = "add_coin"
const val ITEM_ELEMENTS_CLICK = "elements_click"
const val ITEM_BACK_CLICK = "back_click"
const val ITEM_NAVI_CLICK = "navi_click"
const val ITEM_CLOSE = "close"
const val ITEM_NO_BUTTON_CLICK = "no_button_click"
const val ITEM_COIN_UNLOCK_CLICK = "coin_unlock_click"
const val ITEM_PHOTO_CLICK = "photo_click"
const val ITEM_RATE_CLICK = "rate_click"
const val ITEM_SPIN_CLICK = "spin_click"
const val ITEM_SET_AS_CLICK = "set_as_click"
const val ITEM_GALLERY_CLICK = "gallery_click"
const val ITEM_TASK_CLICK = "task_click"
const val ITEM_UPLOAD_CLICK = "upload_click"
const val ITEM_TAB_FRAGMENT = "tab_fragment"
const val ITEM_UPLOAD_INTRO = "upload_intro"
const val ITEM_HISTORY_CLICK = "history_click"
const val ITEM_GIFT_UNLOCK_CLICK = "gift_unlock_click"
const val ITEM_LIKED_CLICK = "liked_click"
const val ITEM_REWARD_CLICK = "reward_click"
const val ITEM_LIKED = "liked"
const val ITEM_SKU_REQUEST = "sku_request"
const val ITEM_CANCEL = "cancel"
const val ITEM_UNLOCK = "unlock"
const val ITEM_SET_AS = "set_as"
/**
 * From here to EXTRA_BOTH the constants are plain values rather than Bundle keys; EXTRA_HOME
 * shares "home" with EXTRA_SOURCE_HOME.
 */
const val EXTRA_HOME = "home"
const val EXTRA_NONE = "none"
const val EXTRA_DETAIL = "detail"
const val EXTRA_LOCKSCREEN = "lockscreen"
const val EXTRA_BOTH = "both"

const val SUBSCRIBE_APP_FULL = "app_full"
const val SUBSCRIBE_SKU = "sku"

const val VIP_UNLOCK_CLICK = "vip_unlock_click"
/**
 * Both referrer strings are stored already percent-encoded, so encoding them again would turn each
 * % into %25.
 */
const val REFERRER_WALLPAPER_PROMOTION_TAB_BUTTON =
    "utm_source%3Dwallpaper%26utm_medium%3Dcoolwallpaper_tab_button"
const val REFERRER_WALLPAPER_PROMOTION_TAB_PIC =
    "utm_source%3Dwallpaper%26utm_medium%3Dcoolwallpaper_tab_pic"

const val EXTRA_EU = "eu"
const val EXTRA_EU_NO = "1"
const val EXTRA_EU_YES = "0"

/**
 * Wallpaper.extra writes key, name, type, lock_type, source, unlock and cnt under these names, and
 * coinExtra writes total and version; changing any text here renames that parameter in every event
 * built afterwards.
 */
const val EXTRA_KEY = "key"
const val EXTRA_NAME = "name"
const val EXTRA_TYPE = "type"
const val EXTRA_LOCK_TYPE = "lock_type"
const val EXTRA_SOURCE = "source"
const val EXTRA_UNLOCK = "unlock"
const val EXTRA_REWARD_CNT = "reward_cnt"
const val EXTRA_CNT = "cnt"
const val EXTRA_REWARD = "reward"
const val EXTRA_REASON = "reason"
const val EXTRA_STACK = "error_stack"
const val EXTRA_TOTAL = "total"
const val EXTRA_VERSION = "version"

const val EXTRA_SOURCE_UNLOCK = "unlock"
const val EXTRA_SOURCE_MAIN = "main"
const val EXTRA_SOURCE_UNLOCK_SUCCESS = "unlock_success"
const val EXTRA_SOURCE_SET_SUCCESS = "set_success"
const val EXTRA_SOURCE_COIN_CENTER = "coin_center"
const val EXTRA_SOURCE_COIN_TASK = "coin_task"
const val EXTRA_SOURCE_HOME = "home"
const val EXTRA_SOURCE_ICON = "icon"
const val EXTRA_SOURCE_NAVI = "navi"
const val EXTRA_SOURCE_COIN_CHECKOUT = "coin_checkout"
const val EXTRA_SOURCE_COIN_NOT_ENOUGH = "coin_not_enough"
const val EXTRA_SOURCE_UNLOCKED = "unlocked"
const val EXTRA_SOURCE_PUSH = "push"
const val EXTRA_SOURCE_BACK = "back"
const val EXTRA_SOURCE_MY = "my"
const val EXTRA_SOURCE_DIY_ACTION = "diy_action"

const val EXTRA_SECTION = "section"
const val EXTRA_N = "n"
const val EXTRA_COIN = "coin"
/**
 * Same text as EXTRA_SOURCE_COIN_NOT_ENOUGH.
 */
const val EXTRA_COIN_NOT_ENOUGH = "coin_not_enough"
const val EXTRA_GIFT = "gift"
const val EXTRA_OK = "ok"
const val EXTRA_FAIL = "fail"
const val EXTRA_DIY = "diy"
const val EXTRA_VIDEO = "video"
const val EXTRA_UPLOAD = "upload"
const val EXTRA_EDIT = "edit"
const val EXTRA_PHOTO = "photo"
/**
 * The value "as" does not follow the constant's name, so events show "as".
 */
const val EXTRA_WHICH = "as"
const val EXTRA_WALLPAPER = "wallpaper"
const val EXTRA_PARALLAX = "parallax"
