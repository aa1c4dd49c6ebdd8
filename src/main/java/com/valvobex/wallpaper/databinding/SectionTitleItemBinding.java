/*
 * Wraps section_title_item, a layout with one bound TextView, and carries the SectionItem it
 * shows. Unlike the other bindings here, both the constructor and mItem are public, so outside
 * code can construct it or touch the field directly. Every factory routes through
 * R.layout.section_title_item, and the component defaults to DataBindingUtil's.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.SectionItem;

/**
 * Holds section_title_item, a feed section header that is only its title, and its item.
 */
public abstract class SectionTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTV;

  @Bindable
  public SectionItem mItem;

  /**
   * titleTV arrives already located by the subclass and is fixed for the life of the binding.
   */
  public SectionTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTV = titleTV;
  }

  /**
   * getItem reads mItem, so an implementation must store the value there for the getter to return
   * it.
   */
  public abstract void setItem(@Nullable SectionItem item);

  @Nullable
  public SectionItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, the caller adds the returned root itself, which is typical for list
   * item views.
   */
  @NonNull
  public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SectionTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionTitleItemBinding>inflateInternal(inflater, R.layout.section_title_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SectionTitleItemBinding>inflateInternal(inflater, R.layout.section_title_item, null, false, component);
  }

  /**
   * The layout id decides which binding type is built, so this cast holds only for views from
   * section_title_item.
   */
  @Deprecated
  public static SectionTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionTitleItemBinding)bind(component, view, R.layout.section_title_item);
  }
}
