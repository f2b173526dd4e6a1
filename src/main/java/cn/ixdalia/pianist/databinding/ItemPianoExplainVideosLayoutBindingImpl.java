/*
 * Fills one guide row from a GuideItem: category title text, a tap target, a cover image and a
 * title text. The constructor maps 6 view slots, keeps the four views the base class does not
 * expose, clears their tags and requests a first bind. setGuide stores the item, raises bit 0x1
 * and requests a rebind. executeBindings reads the category, cover, URI and title once and sends
 * them to the text setter and to the bindNavigation and loadImage adapters from app.binding.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.binding.BindingAdaptersKt;
import app.binding.ClickBindingAdaptersKt;

public class ItemPianoExplainVideosLayoutBindingImpl extends ItemPianoExplainVideosLayoutBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only the category layout is found by ID, in slot 5. Slots 0 to 4 (root, category title,
    // frame, image, title text) are found by their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.category_ll, 5);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.FrameLayout mboundView2;
  @NonNull
  public final android.widget.ImageView mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;

  public ItemPianoExplainVideosLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots, indices 0 to 5, cover every view used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemPianoExplainVideosLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.categoryTitleTv.setTag(null);
    // These tag-located views have no resource ID, so this class keeps them as fields because the
    // base class exposes none of them.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Forces a first pass so every bound view gets a defined value, null included, before a guide
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind. Together with the guide bit 0x1 it forms the mask 0x3
        // tested in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)   {
    boolean variableSet = true;
    // 19 is the variable ID for guide; any other ID reports false.
    if (19 == variableId) {
      setGuide((cn.ixdalia.pianist.pojo.GuideItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setGuide(@Nullable cn.ixdalia.pianist.pojo.GuideItem Guide) {
    this.mGuide = Guide;
    synchronized(this) {
      // OR keeps any pending full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Take-and-clear under the lock means a setGuide call made during this pass raises a new bit
      // and schedules another pass.
      mDirtyFlags = 0;
    }
    java.lang.String guideCategory = null;
    java.lang.String guideCover = null;
    java.lang.String guideTitle = null;
    cn.ixdalia.pianist.pojo.GuideItem guide = mGuide;
    java.lang.String guideUri = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null guide all four values stay null and are still handed to the setters below,
        // so the texts are cleared.
        if (guide != null) {
          // read guide.category
          guideCategory = guide.getCategory();
          // read guide.cover
          guideCover = guide.getCover();
          // read guide.uri
          guideUri = guide.getUri();
          // read guide.title
          guideTitle = guide.getTitle();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitleTv, guideCategory);
        // The frame gets the URI through the project's bindNavigation adapter, and the image view
        // gets the cover through loadImage; what they do with a null value is decided in
        // app.binding.
        ClickBindingAdaptersKt.bindNavigation(this.mboundView2, guideUri);
        BindingAdaptersKt.loadImage(this.mboundView3, guideCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, guideTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): guide
      flag 1 (0x2L): null
  flag mapping end*/
}
