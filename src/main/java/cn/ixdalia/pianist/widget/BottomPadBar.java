/*
 * Draws a vertical column of tabs: the view's height is split into equal rows, each with an icon
 * centred horizontally and a title below it, and tapping a row switches fragments in a container.
 * Callers chain addTab and the setters, then call initTabs, which loads both bitmaps for each tab,
 * creates one fragment per class and shows defaultIndex. layoutItems runs on every layout and
 * fills iconRects, textStartX and textYPositions. onDraw then paints the tab at currentIndex with
 * its selected bitmap and color. Touches map to rows by y, and a tab is selected only when press
 * and release fall in the same row.
 */
package cn.ixdalia.pianist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixdalia.pianist.event.AnalyticsEventTool;

import java.util.ArrayList;
import java.util.List;

public class BottomPadBar extends View {

    public Context mContext;
    public int containerId;
    public int defaultIndex;
    public int currentIndex;
    public int tabCount;

    /**
     * Parallel lists filled together by addTab; index i of each describes tab i.
     */
    public List<Class> fragmentClasses = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<Integer> iconResBefore = new ArrayList<>();
    public List<Integer> iconResAfter = new ArrayList<>();
    /**
     * A class that fails to instantiate adds no entry here, so this list can be shorter than
     * tabCount.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment;

    public Paint iconPaint = new Paint();
    public Paint textPaint = new Paint();
    public List<Bitmap> bitmapsBefore = new ArrayList<>();
    public List<Bitmap> bitmapsAfter = new ArrayList<>();
    public List<Rect> iconRects = new ArrayList<>();
    /**
     * One left x shared by every title, centred on the width of the first title.
     */
    public int textStartX;
    /**
     * Height of each row: the view height divided by tabCount.
     */
    public int tabHeight;
    public int normalColor = Color.parseColor("#1A1A1A");
    public int selectedColor = Color.parseColor("#6A00F4");
    public int titleSize = 12;
    public int iconWidth = 33;
    public int iconHeight = 33;
    public int titleIconMargin = 1;
    /**
     * Baseline y of each title, placed 15dp below its icon.
     */
    public List<Integer> textYPositions = new ArrayList<>();

    /**
     * Row recorded on ACTION_DOWN; -1 means no press is pending.
     */
    public int touchedIndex = -1;

    public BottomPadBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BottomPadBar addTab(Class fragmentClazz, String title, int iconResBefore, int iconResAfter) {
        fragmentClasses.add(fragmentClazz);
        titles.add(title);
        this.iconResBefore.add(iconResBefore);
        this.iconResAfter.add(iconResAfter);
        return this;
    }

    public void initTabs() {
        // tabCount comes from the class list, so every list filled by addTab must have this size;
        // calling initTabs again appends a second set of bitmaps, rects and fragments.
        tabCount = fragmentClasses.size();
        for (int i = 0; i < tabCount; i++) {
            int resBefore = iconResBefore.get(i);
            Bitmap bmpBefore = loadBitmap(resBefore);
            bitmapsBefore.add(bmpBefore);

            int resAfter = iconResAfter.get(i);
            Bitmap bmpAfter = loadBitmap(resAfter);
            bitmapsAfter.add(bmpAfter);

            Rect rect = new Rect();
            iconRects.add(rect);

            Class clazz = fragmentClasses.get(i);
            try {
                // Requires an accessible no-argument constructor.
                Fragment fragment = (Fragment) clazz.newInstance();
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The default tab is shown before any layout, so the hosting activity and the container
        // must already exist.
        currentIndex = defaultIndex;
        selectFragment(currentIndex);
        invalidate();
    }

    public final int dpToPx(float dp) {
        // Uses the context's density and adds 0.5 before truncating: 33dp at density 2.75 is 90.75
        // + 0.5 = 91.25, so 91px.
        float px = dp * mContext.getResources().getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    public final Bitmap loadBitmap(int res) {
        // The cast needs the resource to be a bitmap drawable.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(res, null);
        return bitmapDrawable.getBitmap();
    }

    public final void layoutItems() {
        if (tabCount == 0){
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Example: an 800px view with 4 tabs gives 200px rows; pixels left over sit below the last
        // row.
        tabHeight = viewHeight / tabCount;

        int tempIconWidth = dpToPx(iconWidth);
        int tempIconHeight = dpToPx(iconHeight);
        int tempTitleSize = dpToPx(titleSize);
        textPaint.setTextSize(tempTitleSize);
        // Only the first title is measured, and that width sets textStartX for all titles.
        float titleWidth = textPaint.measureText(titles.get(0));

        int textSideIconSpace = dpToPx(15.0F);
        int diff = tabHeight - tempIconWidth;
        // Half of tabHeight minus the icon width: with 66px icons in 200px rows it is 67, so tab
        // 2's icon spans y 467 to 533.
        int offset = diff / 2;

        for (int i = 0; i < tabCount; i++) {
            int iconStart = i * tabHeight + offset;
            Rect rect = iconRects.get(i);
            // Horizontally the icon sits on the view's midline, the same for every row.
            rect.left = viewWidth / 2 - tempIconWidth / 2;
            rect.top = iconStart;
            rect.right = viewWidth / 2 + tempIconWidth / 2;
            rect.bottom = iconStart + tempIconHeight;
        }

        textStartX = (int) (viewWidth / 2 - titleWidth / 2.0F);
        textYPositions.clear();
        for (int i = 0; i < tabCount; i++) {
            // Baseline 15dp below the icon's bottom, e.g. 533 + 30 = 563 at density 2.
            textYPositions.add(iconRects.get(i).bottom + textSideIconSpace);
        }

    }

    public BottomPadBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomPadBar setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public BottomPadBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public BottomPadBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    public BottomPadBar setColors(@ColorInt int colorBefore, @ColorInt int colorAfter) {
        normalColor = colorBefore;
        selectedColor = colorAfter;
        return this;
    }

    public BottomPadBar setColorStrings(String colorBefore, String colorAfter) {
        normalColor = Color.parseColor(colorBefore);
        selectedColor = Color.parseColor(colorAfter);
        return this;
    }

    public BottomPadBar setTitleIconMargin(int titleIconMargin) {
        this.titleIconMargin = titleIconMargin;
        return this;
    }

    public BottomPadBar setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public void selectFragment(int index) {
        // Page views are logged for indexes 0 to 4 only, and before the bounds check.
        switch (index) {
            case 0:
                AnalyticsEventTool.INSTANCE.beginLogPageView("tabPractice");
                break;
            case 1:
                AnalyticsEventTool.INSTANCE.beginLogPageView("tabSheetLib");
                break;
            case 2:
                AnalyticsEventTool.INSTANCE.beginLogPageView("tabCourse");
                break;
            case 3:
                AnalyticsEventTool.INSTANCE.beginLogPageView("tabGame");
                break;
            case 4:
                AnalyticsEventTool.INSTANCE.beginLogPageView("tabTimeLine");
                break;
        }
        if (index >= fragments.size()) {
            return;
        }
        Fragment next = fragments.get(index);
        int newContainerId = containerId;

        if (next != null) {
            // The view's context must be an AppCompatActivity, or this cast throws.
            FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // An already added fragment is only hidden and shown again; a fragment is added to
            // containerId the first time it is chosen.
            if (next.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).show(next);
                } else {
                    transaction.show(next);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(newContainerId, next);
                } else {
                    transaction.add(newContainerId, next);
                }
            }
            currentFragment = next;
            // Commits even after the activity state is saved, then runs the transaction at once so
            // the switch is done when this method returns.
            transaction.commitAllowingStateLoss();
            ((AppCompatActivity) mContext).getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Has no bounds check, so currentIndex takes the position even when selectFragment returns
     * early.
     */
    public void setCurrentItem(int position) {
        selectFragment(position);
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0){
            return;
        }

        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        // draw icon
        for (int i = 0; i < tabCount; i++) {
            Bitmap bitmap;
            if (i == currentIndex) {
                bitmap = bitmapsAfter.get(i);
            } else {
                bitmap = bitmapsBefore.get(i);
            }
            // A null source rect scales the whole bitmap into the icon rect.
            canvas.drawBitmap(bitmap, null, iconRects.get(i), iconPaint);
        }

        textPaint.setAntiAlias(true);
        // draw text
        for (int i = 0; i < tabCount; i++) {
            String title = titles.get(i);
            if (i == currentIndex) {
                textPaint.setColor(selectedColor);
            } else {
                textPaint.setColor(normalColor);
            }
            int y = textYPositions.get(i);
            // Every title starts at the same x; only the baseline differs from row to row.
            canvas.drawText(title, textStartX, y, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Positions are recomputed on each layout; the setters only change fields, so new sizes
        // show after the next layout pass.
        layoutItems();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, which keeps the gesture with this view so that ACTION_UP
        // arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = indexAt((int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // A release above the top edge ends the tap without selecting a tab or clearing
                // touchedIndex.
                if (event.getY() < 0) {
                    return true;
                }
                int curPos = touchedIndex;
                touchedIndex = -1;
                int upPos = indexAt((int) event.getY());
                // Press and release must land in the same row; the tabCount check drops the extra
                // index from leftover pixels below the last row.
                if (curPos == upPos && curPos < tabCount) {
                    selectFragment(curPos);
                    currentIndex = curPos;
                    invalidate();
                }
                break;
        }
        return true;
    }

    public final int indexAt(int y) {
        // Integer division by the row height, so y 450 with 200px rows gives row 2.
        return y / tabHeight;
    }

}
