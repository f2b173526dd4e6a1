/*
 * Declares the data-bound lyrics list item, exposing the rhythm layout and the lyrics text view as
 * final fields alongside a bindable lyrics string whose setter a subclass supplies. Each inflate
 * overload ends in ViewDataBinding.inflateInternal for item_sheet_lyrics_list_layout, and each
 * bind overload in ViewDataBinding.bind, leaving the data binding library to create the concrete
 * instance. Overloads without a component argument use DataBindingUtil's default component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class ItemSheetLyricsListLayoutBinding extends ViewDataBinding {
  /**
   * Receives the rlRhythmPublished argument; in the subclass this is the layout's root view, taken
   * from slot 0.
   */
  @NonNull
  public final RelativeLayout rhythmLayout;

  @NonNull
  public final TextView lyricsText;

  /**
   * Only a subclass setter writes this field; getLyrics returns null until then.
   */
  @Bindable
  public String mLyrics;

  public ItemSheetLyricsListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlRhythmPublished, TextView tvSheetLyrics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rhythmLayout = rlRhythmPublished;
    this.lyricsText = tvSheetLyrics;
  }

  public abstract void setLyrics(@Nullable String Lyrics);

  @Nullable
  public String getLyrics() {
    return mLyrics;
  }

  @NonNull
  public static ItemSheetLyricsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSheetLyricsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetLyricsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning, and the layout id selects which binding
    // class the library builds.
    return ViewDataBinding.<ItemSheetLyricsListLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_lyrics_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSheetLyricsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetLyricsListLayoutBinding>inflateInternal(inflater, R.layout.item_sheet_lyrics_list_layout, null, false, component);
  }

  public static ItemSheetLyricsListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetLyricsListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_sheet_lyrics_list_layout.
    return (ItemSheetLyricsListLayoutBinding)bind(component, view, R.layout.item_sheet_lyrics_list_layout);
  }
}
