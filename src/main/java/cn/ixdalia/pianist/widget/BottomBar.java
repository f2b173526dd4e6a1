/*
 * Draws a horizontal row of tabs, each an icon above a title, and switches fragments in a
 * container when a tab is tapped. Callers chain addTab and the setters, then call initTabs, which
 * loads both bitmaps for each tab, creates one fragment per class and shows defaultIndex. On every
 * layout pass layoutItems fills iconRects, textXPositions and textBaselineY. onDraw then reads
 * those values and paints the tab at currentIndex with its selected bitmap and color. A tap
 * selects a tab only when press and release fall in the same column, and selectFragment hides the
 * current fragment and shows or adds the chosen one.
 */
package cn.ixdalia.pianist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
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

public class BottomBar extends View {

    public Context mContext;
    /**
     * View id passed to FragmentTransaction.add for fragments not yet added; set it before
     * initTabs, because initTabs already adds the default fragment.
     */
    public int containerId;//fragment容器id
    public int defaultIndex;//第一个选中
    public int currentIndex;//当前选中
    public int tabCount;//标签的数目

    /**
     * fragmentClasses, titles, iconResBefore and iconResAfter are parallel lists filled together
     * by addTab, so index i of each describes tab i.
     */
    public List<Class> fragmentClasses = new ArrayList<>();//存放fragment的类信息
    public List<String> titles = new ArrayList<>();//标签的文本内容
    public List<Integer> iconResBefore = new ArrayList<>();//未选中的图标id
    public List<Integer> iconResAfter = new ArrayList<>();//选中的图标id
    /**
     * A class that fails to instantiate adds no entry here, so this list can be shorter than
     * tabCount.
     */
    public List<Fragment> fragments = new ArrayList<>();//已创建的fragment实例
    /**
     * Fragment shown now; it is hidden in the same transaction that shows or adds the next one.
     */
    public Fragment mCurrentFragment;

    public Paint iconPaint = new Paint();
    public Paint textPaint = new Paint();
    public List<Bitmap> bitmapsBefore = new ArrayList<>();
    public List<Bitmap> bitmapsAfter = new ArrayList<>();
    public List<Rect> iconRects = new ArrayList<>();
    public int textBaselineY;//文字baseline的y坐标
    public int tabWidth;//每个标签的宽度
    public int normalColor = Color.parseColor("#1A1A1A");
    public int selectedColor = Color.parseColor("#6A00F4");
    public int titleSize = 11;//单位：dp
    public int iconWidth = 24;
    public int iconHeight = 24;
    public int titleIconMargin = 10;//文字和图标的间距
    /**
     * Left x of each title, filled by layoutItems so that each title is centred in its own column.
     */
    public List<Integer> textXPositions = new ArrayList<>();

    /**
     * Column recorded on ACTION_DOWN; -1 means no press is pending.
     */
    public int touchedIndex = -1;//点中了哪一个

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 加载标签
     *
     * @param fragmentClazz 标签对应的fragment类
     * @param title         标签标题
     * @param iconResBefore 未选中的图片
     * @param iconResAfter  选中的图片
     */
    public BottomBar addTab(Class fragmentClazz, String title, int iconResBefore, int iconResAfter) {
        fragmentClasses.add(fragmentClazz);
        titles.add(title);
        this.iconResBefore.add(iconResBefore);
        this.iconResAfter.add(iconResAfter);
        return this;
    }

    /**
     * 加载完标签，初始化各变量
     */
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

            // Placeholder rect whose bounds layoutItems sets once the view has a size.
            Rect rect = new Rect();
            iconRects.add(rect);

            Class clazz = fragmentClasses.get(i);
            try {
                // Requires the fragment class to have an accessible no-argument constructor.
                Fragment fragment = (Fragment) clazz.newInstance();
                fragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The default tab is shown right away, before any layout, so the hosting activity and the
        // container must already exist.
        currentIndex = defaultIndex;
        selectFragment(currentIndex);

        invalidate();
    }

    public final int dpToPx(float dp) {
        // Uses the system display metrics and truncates, so 24dp at density 2.75 gives 66px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 加载图片
     *
     * @param res 图片资源id
     * @return Bitmap
     */
    public final Bitmap loadBitmap(int res) {
        // The cast needs the resource to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mContext.getResources().getDrawable(res, null);
        return bitmapDrawable.getBitmap();
    }

    /**
     * 摆放tab内部图标和文字，在onDraw之前
     */
    public final void layoutItems() {
        if (tabCount == 0){
            return;
        }
        int viewWidth = getWidth();//获取view的宽度，总宽度
        int viewHeight = getHeight();//获取view的高度，总高度
        // Integer division: a 1080px view with 4 tabs gives 270px columns, and pixels left over
        // from an uneven split sit right of the last column.
        tabWidth = viewWidth / tabCount;//计算每个tab的宽度

        int tempIconWidth = dpToPx(iconWidth);//将iconWidth从dp转换为px的值
        int tempIconHeight = dpToPx(iconHeight);//将iconHeight从dp转换为px的值
        int tempTitleSize = dpToPx(titleSize);//将titleSize从dp转换为px的值
        textPaint.setTextSize(tempTitleSize);
        Rect textRect = new Rect();
        // Only the first title's bounds set the text height, so all titles share one baseline.
        textPaint.getTextBounds(titles.get(0), 0, titles.get(0).length(), textRect);
        int textHeight = textRect.height();//文字的高度

        int precessTopSpacing = dpToPx(5.0F);
        int processBottomSpacing = precessTopSpacing + tempIconHeight;
        // At density 3 the icon spans y 15 to 87 (5dp top plus 24dp icon), and the baseline sits
        // 30px (10dp) plus the text height below that.
        textBaselineY = processBottomSpacing + dpToPx(titleIconMargin) + textHeight;

        int diff = tabWidth - tempIconWidth;//tab区域和图标的宽度差
        // With 270px columns and a 72px icon the offset is 99, so tab 1's icon spans x 369 to 441.
        int offset = diff / 2;//tab区域和图标的宽度差的一半

        for (int i = 0; i < tabCount; i++) {
            //计算每个标签图标的起始X坐标
            int iconStart = i * tabWidth + offset;
            //将每个图标的四个边的位置值存储在iconRects中。
            Rect rect = iconRects.get(i);
            rect.left = iconStart;
            rect.top = precessTopSpacing;
            rect.right = iconStart + tempIconWidth;
            rect.bottom = processBottomSpacing;
        }

        textXPositions.clear();
        for (int i = 0; i < tabCount; i++) {
            // 计算文字的宽度，即 rect.width()
            String title = titles.get(i);
            textPaint.getTextBounds(title, 0, title.length(), textRect);

            // Each title is measured on its own, so each is centred in its own column.
            int textTabSpace = tabWidth - textRect.width();
            int offsetX = textTabSpace / 2;
            textXPositions.add(i * tabWidth + offsetX);
        }
    }

    public BottomBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomBar setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public BottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public BottomBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    //设置标签颜色
    public BottomBar setColors(@ColorInt int colorBefore, @ColorInt int colorAfter) {
        normalColor = colorBefore;
        selectedColor = colorAfter;
        return this;
    }

    //使用颜色的String类型id设置文字颜色
    public BottomBar setColorStrings(String colorBefore, String colorAfter) {
        normalColor = Color.parseColor(colorBefore);
        selectedColor = Color.parseColor(colorAfter);
        return this;
    }

    public BottomBar setTitleIconMargin(int titleIconMargin) {
        this.titleIconMargin = titleIconMargin;
        return this;
    }

    public BottomBar setTitleSize(int titleSize) {
        this.titleSize = titleSize;//单位：dp
        return this;
    }

    /**
     * fragment 切换处理
     *
     * @param index 即将切换的fragment位置
     */
    public void selectFragment(int index) {
        // Page views are logged for indexes 0 to 4 only, and before the bounds check, so they fire
        // even when no fragment exists at that index.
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
            // An already added fragment is only hidden and shown again, which keeps its state; a
            // fragment is added to containerId only the first time it is chosen.
            if (next.isAdded()) {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).show(next);
                } else {
                    transaction.show(next);
                }
            } else {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).add(newContainerId, next);
                } else {
                    transaction.add(newContainerId, next);
                }
            }
            mCurrentFragment = next;
            // commitAllowingStateLoss lets the commit go through after the activity state is
            // saved, and executePendingTransactions runs it at once, so the switch is done when
            // this method returns.
            transaction.commitAllowingStateLoss();
            //强制执行当前事务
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
            //图标的绘制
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
            //文字的绘制
            String title = titles.get(i);
            if (i == currentIndex) {
                textPaint.setColor(selectedColor);
            } else {
                textPaint.setColor(normalColor);
            }
            canvas.drawText(title, textXPositions.get(i), textBaselineY, textPaint);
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
                touchedIndex = indexAt((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // A release above the bar's top edge ends the tap without selecting a tab or
                // clearing touchedIndex.
                if (event.getY() < 0) {
                    return true;
                }
                int curPos = touchedIndex;
                touchedIndex = -1;
                int upPos = indexAt((int) event.getX());
                // Press and release must land in the same column; the tabCount check drops the
                // extra index from leftover pixels, e.g. x 1080 in a 1081px view with 270px
                // columns gives 4.
                if (curPos == upPos && curPos < tabCount) {
                    selectFragment(curPos);
                    currentIndex = curPos;
                    invalidate();
                }
                break;
        }
        return true;
    }

    //返回触摸事件的索引
    public final int indexAt(int x) {
        return x / tabWidth;
    }

}
