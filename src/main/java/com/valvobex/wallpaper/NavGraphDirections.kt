/*
 * Builds the navigation requests for the app's graph: each companion factory returns a
 * NavDirections pairing one R.id action with the values that action needs. The Navigation library
 * reads getActionId and getArguments from the result, and getArguments packs the fields into a
 * Bundle under fixed string keys that the destination must read back by the same names.
 * Argument-free actions use ActionOnlyNavDirections. Each argument class compares and hashes by
 * all of its fields, and Wallpaper values are stored as Parcelable or Serializable according to
 * which interface the type implements at runtime.
 */
package com.valvobex.wallpaper

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.data.model.Wallpaper
import java.io.Serializable

/**
 * Never instantiated; the private constructor leaves the companion factories as the only entry
 * points.
 */
public class NavGraphDirections private constructor() {
  /**
   * Each factory only wraps its parameters; nothing is validated or written to a Bundle until
   * getArguments is called.
   */
  public companion object {
    /**
     * The wallpaper is stored as a Parcelable or Serializable only when getArguments runs, so an
     * unsupported Wallpaper type fails there rather than here.
     */
    public fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections =
        ToWallpaperDialog(wallpaper)

    /**
     * extraBundle may be null; it is then stored as a null value under the "extraBundle" key
     * rather than omitted.
     */
    public fun toCoins(source: String, extraBundle: Bundle?): NavDirections =
        ToCoins(source, extraBundle)

    public fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
        ToNewUserRewardDialog(value, source)

    /**
     * All seven values are put into the argument Bundle as given; no relation among type, count
     * and total is checked here.
     */
    public fun toWatchMoreDialog(
      message1: String,
      message2: String,
      source: String,
      type: Int,
      count: Int,
      total: Int,
      extraBundle: Bundle?
    ): NavDirections = ToWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)

    public fun toWallpaperDetail(source: String): NavDirections = ToWallpaperDetail(source)

    /**
     * select defaults to "Diy" when the caller passes only a source.
     */
    public fun toMyWallpaperMain(source: String, select: String = "Diy"): NavDirections =
        ToMyWallpaperMain(source, select)

    /**
     * content is the only value here that may be null.
     */
    public fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ): NavDirections = ToInstruction(requestKey, title, content, positiveText, negativeText)

    public fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections =
        ToSetWpSuccess(source, wallpaper)

    /**
     * wallpaper may be null, in which case a null value is stored under the "wallpaper" key.
     */
    public fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections =
        ToRateUs(source, wallpaper)

    /**
     * These three actions carry no arguments, so ActionOnlyNavDirections supplies just the action
     * id.
     */
    public fun toHistory(): NavDirections = ActionOnlyNavDirections(R.id.to_history)

    public fun toWallpaperUpload(): NavDirections = ActionOnlyNavDirections(R.id.to_wallpaper_upload)

    public fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.to_privacy_policy)
  }

  public class ToWallpaperDialog(
    public val wallpaper: Wallpaper
  ) : NavDirections {
    /**
     * Checks at runtime which serialization interface Wallpaper implements: Parcelable wins if
     * both are present, and Serializable is used otherwise.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        result.putParcelable("wallpaper", this.wallpaper as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        result.putSerializable("wallpaper", this.wallpaper as Serializable)
      } else {
        // Reached only when Wallpaper implements neither interface; the exception surfaces when
        // navigation asks for the arguments, not at construction.
        throw UnsupportedOperationException(Wallpaper::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun getActionId(): Int = R.id.to_wallpaper_dialog

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Exact class comparison instead of an is-check, so only another ToWallpaperDialog can be
      // equal.
      if (other == null || other::class.java != this::class.java) return false

      other as ToWallpaperDialog

      if (wallpaper != other.wallpaper) return false

      return true
    }

    /**
     * Uses the wallpaper's own hashCode, so it stays consistent with equals as long as Wallpaper's
     * equals and hashCode agree.
     */
    public override fun hashCode(): Int {
      var result = wallpaper.hashCode()
      return result
    }

    public override fun toString(): String = "ToWallpaperDialog(wallpaper=$wallpaper)"
  }

  public class ToCoins(
    public val source: String,
    public val extraBundle: Bundle?
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      // android.os.Bundle implements Parcelable, so this first branch is the one taken and the
      // Serializable and exception branches are not reached for extraBundle.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        // The nullable cast lets a null extraBundle through as a null entry instead of throwing.
        result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("extraBundle", this.extraBundle as Serializable?)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun getActionId(): Int = R.id.to_coins

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToCoins

      if (source != other.source) return false
      // Bundle does not override equals, so this compares extraBundle by reference: two requests
      // with separately built but identical Bundles are unequal.
      if (extraBundle != other.extraBundle) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = source.hashCode()
      // Standard 31-based combination, with a null extraBundle contributing 0; e.g. source "a"
      // (hashCode 97) and a null bundle give 31 * 97 + 0 = 3007.
      result = 31 * result + (extraBundle?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ToCoins(source=$source, extraBundle=$extraBundle)"
  }

  public class ToNewUserRewardDialog(
    public val `value`: Int,
    public val source: String
  ) : NavDirections {
    /**
     * Both values are plain types, so they go straight into the Bundle with no serialization
     * check.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("value", this.value)
      result.putString("source", this.source)
      return result
    }

    public override fun getActionId(): Int = R.id.to_new_user_reward_dialog

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToNewUserRewardDialog

      if (value != other.value) return false
      if (source != other.source) return false

      return true
    }

    /**
     * The Int value seeds the hash directly; e.g. value 2 and source "a" give 31 * 2 + 97 = 159.
     */
    public override fun hashCode(): Int {
      var result = value
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun toString(): String = "ToNewUserRewardDialog(value=$value, source=$source)"
  }

  public class ToWatchMoreDialog(
    public val message1: String,
    public val message2: String,
    public val source: String,
    public val type: Int,
    public val count: Int,
    public val total: Int,
    public val extraBundle: Bundle?
  ) : NavDirections {
    /**
     * Puts the six plain fields under their property names, then extraBundle through the same
     * Parcelable check as ToCoins.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("message1", this.message1)
      result.putString("message2", this.message2)
      result.putString("source", this.source)
      result.putInt("type", this.type)
      result.putInt("count", this.count)
      result.putInt("total", this.total)
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("extraBundle", this.extraBundle as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("extraBundle", this.extraBundle as Serializable?)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun getActionId(): Int = R.id.to_watch_more_dialog

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToWatchMoreDialog

      if (message1 != other.message1) return false
      if (message2 != other.message2) return false
      if (source != other.source) return false
      if (type != other.type) return false
      if (count != other.count) return false
      if (total != other.total) return false
      if (extraBundle != other.extraBundle) return false

      return true
    }

    /**
     * Folds the fields in declaration order, so reordering them changes the resulting hashes; Int
     * fields are added as they are and a null extraBundle adds 0.
     */
    public override fun hashCode(): Int {
      var result = message1.hashCode()
      result = 31 * result + message2.hashCode()
      result = 31 * result + source.hashCode()
      result = 31 * result + type
      result = 31 * result + count
      result = 31 * result + total
      result = 31 * result + (extraBundle?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ToWatchMoreDialog(message1=$message1, message2=$message2, source=$source, type=$type, count=$count, total=$total, extraBundle=$extraBundle)"
  }

  /**
   * Request whose single argument is the source string under the "source" key.
   */
  public class ToWallpaperDetail(
    public val source: String
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      return result
    }

    public override fun getActionId(): Int = R.id.to_wallpaper_detail

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToWallpaperDetail

      if (source != other.source) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = source.hashCode()
      return result
    }

    public override fun toString(): String = "ToWallpaperDetail(source=$source)"
  }

  public class ToMyWallpaperMain(
    public val source: String,
    public val select: String
  ) : NavDirections {
    /**
     * Both strings are non-null here, so select always arrives set, defaulting to "Diy" only
     * through the companion factory.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      result.putString("select", this.select)
      return result
    }

    public override fun getActionId(): Int = R.id.to_my_wallpaper_main

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToMyWallpaperMain

      if (source != other.source) return false
      if (select != other.select) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = source.hashCode()
      result = 31 * result + select.hashCode()
      return result
    }

    public override fun toString(): String = "ToMyWallpaperMain(source=$source, select=$select)"
  }

  public class ToInstruction(
    public val requestKey: String,
    public val title: String,
    public val content: String?,
    public val positiveText: String,
    public val negativeText: String
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("requestKey", this.requestKey)
      result.putString("title", this.title)
      result.putString("content", this.content)
      // The Bundle keys differ from the property names here, so the receiving side must read
      // positive_text and negative_text, not positiveText and negativeText.
      result.putString("positive_text", this.positiveText)
      result.putString("negative_text", this.negativeText)
      return result
    }

    public override fun getActionId(): Int = R.id.to_instruction

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToInstruction

      if (requestKey != other.requestKey) return false
      if (title != other.title) return false
      if (content != other.content) return false
      if (positiveText != other.positiveText) return false
      if (negativeText != other.negativeText) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = requestKey.hashCode()
      result = 31 * result + title.hashCode()
      // A null content contributes 0 to the hash, matching equals treating two null contents as
      // equal.
      result = 31 * result + (content?.hashCode() ?: 0)
      result = 31 * result + positiveText.hashCode()
      result = 31 * result + negativeText.hashCode()
      return result
    }

    public override fun toString(): String =
        "ToInstruction(requestKey=$requestKey, title=$title, content=$content, positiveText=$positiveText, negativeText=$negativeText)"
  }

  public class ToSetWpSuccess(
    public val source: String,
    public val wallpaper: Wallpaper
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      // Same runtime Parcelable-then-Serializable choice as ToWallpaperDialog, after the source
      // string is stored.
      if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        result.putParcelable("wallpaper", this.wallpaper as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        result.putSerializable("wallpaper", this.wallpaper as Serializable)
      } else {
        throw UnsupportedOperationException(Wallpaper::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun getActionId(): Int = R.id.to_set_wp_success

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToSetWpSuccess

      if (source != other.source) return false
      if (wallpaper != other.wallpaper) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = source.hashCode()
      result = 31 * result + wallpaper.hashCode()
      return result
    }

    public override fun toString(): String = "ToSetWpSuccess(source=$source, wallpaper=$wallpaper)"
  }

  /**
   * Unlike ToSetWpSuccess, the wallpaper here is optional.
   */
  public class ToRateUs(
    public val source: String,
    public val wallpaper: Wallpaper?
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("source", this.source)
      if (Parcelable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        // The nullable cast passes a null wallpaper through as a null entry instead of failing.
        result.putParcelable("wallpaper", this.wallpaper as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Wallpaper::class.java)) {
        result.putSerializable("wallpaper", this.wallpaper as Serializable?)
      } else {
        throw UnsupportedOperationException(Wallpaper::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun getActionId(): Int = R.id.to_rate_us

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != this::class.java) return false

      other as ToRateUs

      if (source != other.source) return false
      if (wallpaper != other.wallpaper) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = source.hashCode()
      // A null wallpaper hashes as 0, so every ToRateUs with the same source and no wallpaper
      // shares one hash.
      result = 31 * result + (wallpaper?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "ToRateUs(source=$source, wallpaper=$wallpaper)"
  }
}
