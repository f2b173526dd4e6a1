/*
 * Fills a pk timeline row from one TimelineItem. It shows the poster's avatar and nickname, the
 * sheet title and star count, the title, subtitle and date, and for both the win and the lose side
 * an avatar, a nickname and a score. The constructor takes seventeen views out of the inflated
 * layout by array slot, passes nine to the parent class and keeps eight here. setTimeline stores
 * the item and sets flag 0x1. executeBindings walks the item's nested objects with a null check at
 * each level, turns both scores into text, then makes fourteen view updates.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTimelinePkLayoutBindingImpl extends ItemTimelinePkLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 14 to 16 come from this id table: the pk container and the winner and loser
        // layouts. They reach the parent class, but no value is bound to them.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.pk_rl, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.winner, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.loser, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView winScoreTv;
    @NonNull
    public final android.widget.ImageView loseAvatarIv;
    @NonNull
    public final android.widget.TextView loseNicknameTv;
    @NonNull
    public final android.widget.TextView loseScoreTv;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView userNicknameTv;
    @NonNull
    public final android.widget.ImageView winAvatarIv;
    @NonNull
    public final android.widget.TextView winNicknameTv;

    public ItemTimelinePkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indices 0 to 16: 0 is the root, 1 the head image, 2 to 13 the bound text and
        // avatar views, and 14 to 16 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemTimelinePkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is head, loser, pk container, star count, tag subtitle, tag title,
        // tag, time, winner, which come from slots 1, 16, 14, 5, 6, 4, 7, 3 and 15.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Tags are reset only on views that receive a value; the three id-table views are left as
        // they are.
        this.headIv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.winScoreTv = (android.widget.TextView) bindings[10];
        this.winScoreTv.setTag(null);
        this.loseAvatarIv = (android.widget.ImageView) bindings[11];
        this.loseAvatarIv.setTag(null);
        this.loseNicknameTv = (android.widget.TextView) bindings[12];
        this.loseNicknameTv.setTag(null);
        this.loseScoreTv = (android.widget.TextView) bindings[13];
        this.loseScoreTv.setTag(null);
        this.userNicknameTv = (android.widget.TextView) bindings[2];
        this.userNicknameTv.setTag(null);
        this.winAvatarIv = (android.widget.ImageView) bindings[8];
        this.winAvatarIv.setTag(null);
        this.winNicknameTv = (android.widget.TextView) bindings[9];
        this.winNicknameTv.setTag(null);
        this.starNumTv.setTag(null);
        this.tagSubTitleTv.setTag(null);
        this.tagTitleTv.setTag(null);
        this.tagTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // The 0x2 flag makes the first pass write every view even before a timeline is set,
        // clearing them to null or "0.0" text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 60 is the id setTimeline passes to notifyPropertyChanged; any other id returns false. A
        // non-null value of another type fails the cast.
        if (60 == variableId) {
            setTimeline((cn.ixdalia.pianist.pojo.TimelineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeline(@Nullable cn.ixdalia.pianist.pojo.TimelineItem Timeline) {
        this.mTimeline = Timeline;
        synchronized(this) {
            // Sets bit 0x1 under the lock; requestRebind defers the pass, so repeated sets are
            // merged into one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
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
            // Takes and clears the flags together so a setTimeline call during the view writes
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // Reads the field once, so every value in this pass comes from the same item even if
        // setTimeline replaces it meanwhile.
        cn.ixdalia.pianist.pojo.TimelineItem timeline = mTimeline;
        java.lang.String timelineTitle = null;
        cn.ixdalia.pianist.pojo.TimelineUser timelineUser = null;
        java.lang.String timelineWinUserAvatar = null;
        java.lang.String timelineWinUserNickname = null;
        java.lang.String timelineLoseScoreText = null;
        cn.ixdalia.pianist.pojo.Sheet timelineSheet = null;
        cn.ixdalia.pianist.pojo.Win timelineWin = null;
        cn.ixdalia.pianist.pojo.Lose timelineLose = null;
        // The scores start at 0, so when win or lose is missing the score text becomes "0.0"
        // instead of empty.
        float timelineWinScore = 0;
        java.lang.String timelineSheetTitle = null;
        java.lang.String timelineSubTitle = null;
        java.lang.String timelineWinScoreText = null;
        java.lang.String timelineSheetStar = null;
        cn.ixdalia.pianist.pojo.User timelineLoseUser = null;
        cn.ixdalia.pianist.pojo.User timelineWinUser = null;
        java.lang.String timelineLoseUserAvatar = null;
        java.lang.String timelineLoseUserNickname = null;
        java.lang.String timelineDate = null;
        java.lang.String timelineUserAvatar = null;
        java.lang.String timelineUserNickname = null;
        java.lang.String timelineUri = null;
        float timelineLoseScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null timeline, every derived value keeps its default: strings and nested
                // objects null, scores 0.
                if (timeline != null) {
                    // read timeline.title
                    timelineTitle = timeline.getTitle();
                    // read timeline.subTitle
                    timelineSubTitle = timeline.getSubTitle();
                    // read timeline.uri
                    timelineUri = timeline.getUri();
                    // read timeline.user
                    timelineUser = timeline.getUser();
                    // read timeline.sheet
                    timelineSheet = timeline.getSheet();
                    // read timeline.date
                    timelineDate = timeline.getDate();
                    // read timeline.win
                    timelineWin = timeline.getWin();
                    // read timeline.lose
                    timelineLose = timeline.getLose();
                }


                // Each nested object is checked on its own, so a missing user, sheet, win or lose
                // blanks only its own views.
                if (timelineUser != null) {
                    // read timeline.user.avatar
                    timelineUserAvatar = timelineUser.getAvatar();
                    // read timeline.user.nickname
                    timelineUserNickname = timelineUser.getNickname();
                }


                if (timelineSheet != null) {
                    // read timeline.sheet.star
                    timelineSheetStar = timelineSheet.getStar();
                    // read timeline.sheet.title
                    timelineSheetTitle = timelineSheet.getTitle();
                }


                if (timelineWin != null) {
                    // read timeline.win.score
                    timelineWinScore = timelineWin.getScore();
                    // read timeline.win.user
                    timelineWinUser = timelineWin.getUser();
                }


                // timelineWinUser is set only when win is non-null, so this check also covers a
                // missing win.
                if (timelineWinUser != null) {
                    // read timeline.win.user.avatar
                    timelineWinUserAvatar = timelineWinUser.getAvatar();
                    // read timeline.win.user.nickname
                    timelineWinUserNickname = timelineWinUser.getNickname();
                }


                if (timelineLose != null) {
                    // read timeline.lose.score
                    timelineLoseScore = timelineLose.getScore();
                    // read timeline.lose.user
                    timelineLoseUser = timelineLose.getUser();
                }


                // Example: lose present with a null user gives a null avatar and nickname, while
                // lose.score is still shown.
                if (timelineLoseUser != null) {
                    // read timeline.lose.user.avatar
                    timelineLoseUserAvatar = timelineLoseUser.getAvatar();
                    // read timeline.lose.user.nickname
                    timelineLoseUserNickname = timelineLoseUser.getNickname();
                }


                    // read java.lang.String.valueOf(timeline.win.score)
                    timelineWinScoreText = java.lang.String.valueOf(timelineWinScore);
                    // read java.lang.String.valueOf(timeline.lose.score)
                    timelineLoseScoreText = java.lang.String.valueOf(timelineLoseScore);
        }
        // Both score strings come from String.valueOf on a float: a score of 87.5 gives "87.5" and
        // 90 gives "90.0".
        if ((dirtyFlags & 0x3L) != 0) {

            // The three avatars, for poster, loser and winner, go through loadCircleImage; the
            // nicknames and scores go to plain text views.
            app.binding.BindingAdaptersKt.loadCircleImage(this.headIv, timelineUserAvatar);
            app.binding.BindingAdaptersKt.loadCircleImage(this.loseAvatarIv, timelineLoseUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loseNicknameTv, timelineLoseUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loseScoreTv, timelineLoseScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNicknameTv, timelineUserNickname);
            app.binding.BindingAdaptersKt.loadCircleImage(this.winAvatarIv, timelineWinUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winNicknameTv, timelineWinUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starNumTv, timelineSheetStar);
            // As written, tagSubTitleTv shows timeline.title, tagTitleTv shows sheet.title and
            // tagTv shows timeline.subTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagSubTitleTv, timelineTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTitleTv, timelineSheetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, timelineSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, timelineDate);
            // The root layout gets timeline.uri through bindNavigation, which receives null when
            // there is no timeline.
            app.binding.ClickBindingAdaptersKt.bindNavigation(this.rootLayout, timelineUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.winScoreTv, timelineWinScoreText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeline
        flag 1 (0x2L): null
    flag mapping end*/
}
