package cn.ixdalia.pianist;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.ixdalia.pianist.databinding.ItemVipCenterActivitiesLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipCenterCommonActivitiesLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipCenterProductLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipFreeSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVipProductLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVoiceKeywordLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemVotingLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemWechatFileLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ItemZeroBaseLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.LayoutBaseSheetFooterBindingImpl;
import cn.ixdalia.pianist.databinding.PagerRecentSheetLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.PianoGiftLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.RhythmItemNewLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.StageItemNormalLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.TogetherInviteItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ZeroBasedItemLayoutBindingImpl;
import cn.ixdalia.pianist.databinding.ZeroBasedItemTipsLayoutBindingImpl;
import java.util.HashMap;

/**
 * Turns a layout resource id and a tagged root view into the generated binding for that layout.
 * Unmapped layouts give null, and mapped layouts with a missing or mismatched tag throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Internal ids of some of the mapped layouts
  public static final int FIRST_LAYOUT = 1;
  public static final int SECOND_LAYOUT = 2;
  public static final int THIRD_LAYOUT = 3;
  public static final int FOURTH_LAYOUT = 4;
  public static final int FIFTH_LAYOUT = 5;
  public static final int SIXTH_LAYOUT = 6;
  public static final int NINTH_LAYOUT = 9;

  // Maps a layout resource id to its internal id (1-based)
  public static final SparseIntArray LAYOUT_TO_INTERNAL_ID = new SparseIntArray(267);

  @Override
  public ViewDataBinding getDataBinder(
        DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout id it does not hold. Internal ids start at 1,
        // so 0 means an unmapped layout and the method falls through to return null.
        int internalId = LAYOUT_TO_INTERNAL_ID.get(layoutId);
        if (internalId > 0) {
          // The tag must be checked before dispatch, so every creator receives a non-null tag. A
          // null tag on a mapped layout is an error, not a null result.
          final Object tag = view.getTag();
          if (tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Bindings are created in blocks of 50 internal ids
          int block = (internalId - 1) / 50;
          if (block == 0) {
            return createBinding1To50(bindingComponent, view, internalId, tag);
          }
          if (block == 1) {
            return createBinding51To100(bindingComponent, view, internalId, tag);
          }
          if (block == 2) {
            return createBinding101To150(bindingComponent, view, internalId, tag);
          }
          if (block == 3) {
            return createBinding151To200(bindingComponent, view, internalId, tag);
          }
          if (block == 4) {
            return createBinding201To250(bindingComponent, view, internalId, tag);
          }
          if (block == 5) {
            return createBinding251To267(bindingComponent, view, internalId, tag);
          }
        }
        return null;
  }

        @Override
        public int getLayoutId(String tag) {
          Integer tmpVal = 0;
          // A null tag maps to 0, the same result as an unknown name, so callers see a single "not
          // found" value.
          if (tag == null) {
            return 0;
          }
          // A name that is not in the map yields null. The ternary turns that into 0, because
          // unboxing null into an int would throw.
          tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
          return tmpVal == null ? 0 : tmpVal;
        }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only views[0] is checked for a tag. The method returns null for every input that does not
    // throw, including null or empty arrays and unmapped layouts.
    if (views != null && views.length != 0 && LAYOUT_TO_INTERNAL_ID.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }


  /**
   * Builds the binding for internal ids 251 to 267. Each case throws IllegalArgumentException when
   * the view's tag does not match that id's layout.
   */
  public final ViewDataBinding createBinding251To267(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId)
        {
            case 251:
                {
                    // The tag must match the full resource path and the "_0" suffix exactly. Any
                    // other value, including a tag from a different layout, throws rather than
                    // returning a wrong binding type.
                    if ("layout/item_vip_center_activities_layout_0".equals(tag)) {
                      return new ItemVipCenterActivitiesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_activities_layout is invalid. Received: " + tag);
                }
            case 252:
                {
                    if ("layout/item_vip_center_common_activities_layout_0".equals(tag)) {
                      return new ItemVipCenterCommonActivitiesLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_common_activities_layout is invalid. Received: " + tag);
                }
            case 253:
                {
                    if ("layout/item_vip_center_product_layout_0".equals(tag)) {
                      return new ItemVipCenterProductLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_center_product_layout is invalid. Received: " + tag);
                }
            case 254:
                {
                    if ("layout/item_vip_free_sheet_layout_0".equals(tag)) {
                      return new ItemVipFreeSheetLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_free_sheet_layout is invalid. Received: " + tag);
                }
            case 255:
                {
                    if ("layout/item_vip_product_layout_0".equals(tag)) {
                      return new ItemVipProductLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip_product_layout is invalid. Received: " + tag);
                }
            case 256:
                {
                    if ("layout/item_voice_keyword_layout_0".equals(tag)) {
                      return new ItemVoiceKeywordLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voice_keyword_layout is invalid. Received: " + tag);
                }
            case 257:
                {
                    if ("layout/item_voting_layout_0".equals(tag)) {
                      return new ItemVotingLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voting_layout is invalid. Received: " + tag);
                }
            case 258:
                {
                    if ("layout/item_wechat_file_layout_0".equals(tag)) {
                      return new ItemWechatFileLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_wechat_file_layout is invalid. Received: " + tag);
                }
            case 259:
                {
                    if ("layout/item_zero_base_layout_0".equals(tag)) {
                      return new ItemZeroBaseLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_zero_base_layout is invalid. Received: " + tag);
                }
            case 260:
                {
                    if ("layout/layout_base_sheet_footer_0".equals(tag)) {
                      return new LayoutBaseSheetFooterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_base_sheet_footer is invalid. Received: " + tag);
                }
            case 261:
                {
                    if ("layout/pager_recent_sheet_layout_0".equals(tag)) {
                      return new PagerRecentSheetLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_recent_sheet_layout is invalid. Received: " + tag);
                }
            case 262:
                {
                    if ("layout/piano_gift_layout_0".equals(tag)) {
                      return new PianoGiftLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for piano_gift_layout is invalid. Received: " + tag);
                }
            case 263:
                {
                    if ("layout/rhythm_item_new_layout_0".equals(tag)) {
                      return new RhythmItemNewLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for rhythm_item_new_layout is invalid. Received: " + tag);
                }
            case 264:
                {
                    // This case accepts only the layout-v26 tag. A view whose tag names another
                    // resource folder for this layout throws instead of binding.
                    if ("layout-v26/stage_item_normal_layout_0".equals(tag)) {
                      return new StageItemNormalLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for stage_item_normal_layout is invalid. Received: " + tag);
                }
            case 265:
                {
                    if ("layout/together_invite_item_layout_0".equals(tag)) {
                      return new TogetherInviteItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for together_invite_item_layout is invalid. Received: " + tag);
                }
            case 266:
                {
                    if ("layout/zero_based_item_layout_0".equals(tag)) {
                      return new ZeroBasedItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zero_based_item_layout is invalid. Received: " + tag);
                }
            case 267:
                {
                    if ("layout/zero_based_item_tips_layout_0".equals(tag)) {
                      return new ZeroBasedItemTipsLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zero_based_item_tips_layout is invalid. Received: " + tag);
                }
        }
    // Any internal id outside 251..267 reaches this line and yields null.
    return null;
  }


    public static class LayoutIdLookup {
        /**
         * Maps a layout tag name to its layout resource id and is read by getLayoutId. The 273 is
         * only the initial capacity and places no limit on the number of entries.
         */
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(273);
    }
}
