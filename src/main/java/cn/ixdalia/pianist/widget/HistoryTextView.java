/*
 * Renders text as manually wrapped, justified lines: on layout the text is split at newlines, each
 * paragraph is broken into lines by measuring growing substrings with the view's paint, and onDraw
 * then places every glyph itself. The lines list and paragraphEnds (the index of the last line of
 * each paragraph) are shared state that calc fills and onDraw reads; setText, reset and onLayout
 * clear them. Line pitch comes from measureContent, which lays the same text out in a throwaway
 * TextView and divides its height by its line count. setText and reset set needsLayout so the next
 * onLayout rebuilds the lines, and while lines is empty drawing falls back to the normal TextView
 * path.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.ixdalia.pianist.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryTextView extends AppCompatTextView {
    public List<String> lines = new ArrayList<>();
    /**
     * For each paragraph that calc split, the index into lines of its last line; onDraw aligns
     * these lines instead of justifying them. An empty paragraph adds a line but no entry here.
     */
    public List<Integer> paragraphEnds = new ArrayList<>();
    public Alignment alignment = Alignment.ALIGN_LEFT;
    /**
     * Vertical distance between line baselines in pixels, set in onLayout from textHeight /
     * lineCount.
     */
    public float lineHeight;
    /**
     * Width in pixels a line may occupy, the measured width minus left and right padding; onLayout
     * sets it before calc reads it, and onDraw recomputes it.
     */
    public int availableWidth;
    /**
     * True until onLayout has split the current text; setText and reset raise it again.
     */
    public boolean needsLayout = true;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0f;
    public int textHeight = 0;
    public int lineCount = 0;
    public int savedPaddingBottom = 0;
    /**
     * Extra vertical offset added per line index on top of lineHeight, derived in onLayout from
     * the line spacing attributes.
     */
    public float baseOffset = 0f;
    /**
     * When true, the next setPadding call leaves savedPaddingBottom unchanged; that call clears
     * the flag again.
     */
    public boolean skipPaddingSave = false;
    public static final String TAG = "HistoryTextView";
    public static final int MAX_LINES = 1000;
    /**
     * Longest text kept by setText, onLayout and calc; setText and onLayout append "..." after
     * cutting.
     */
    public static final int MAX_TEXT_LENGTH = 10000;

    public enum Alignment {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    public HistoryTextView(Context context) {
        super(context);
        ensureLists();
        setTextIsSelectable(false);
    }

    public HistoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ensureLists();
        setTextIsSelectable(false);
        // Reads the platform line spacing attributes; indexes 0 and 1 follow the order of this
        // array, and the extra spacing is rounded to whole pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.lineSpacingExtra,
                android.R.attr.lineSpacingMultiplier
        });
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = a.getFloat(1, 1.0f);
        // Starting value of savedPaddingBottom, which setPadding keeps up to date afterwards.
        savedPaddingBottom = getPaddingBottom();
        a.recycle();

        // The first attribute of the AlignTextView styleable sets how paragraph-end lines are
        // placed: 1 centre, 2 right, anything else or absent left.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        switch (typedArray.getInt(0, 0)) {
            case 1:
                alignment = Alignment.ALIGN_CENTER;
                break;
            case 2:
                alignment = Alignment.ALIGN_RIGHT;
                break;
            default:
                alignment = Alignment.ALIGN_LEFT;
        }
        typedArray.recycle();
    }

    /**
     * Breaks one paragraph into lines that fit availableWidth, appends them to lines and records
     * the index of the paragraph's last line in paragraphEnds. It estimates how many characters
     * fit from the width of one CJK glyph and copies that many into the current line without
     * measuring. It then grows the line one character at a time, measuring from the line start.
     * When the measured width exceeds availableWidth, the current line is emitted and the next one
     * is prefilled the same way. A failure falls back to one unsplit line.
     */
    public final void calc(Paint paint, String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                // An empty paragraph becomes a single newline line so blank lines keep their
                // height; it adds no paragraphEnds entry.
                lines.add("\n");
                return;
            }
            
            // 限制文本长度，避免处理过大的文本
            if (text.length() > MAX_TEXT_LENGTH) {
                text = text.substring(0, MAX_TEXT_LENGTH);
            }
            
            // 行数已达上限时不再计算
            if (lines.size() >= MAX_LINES) {
                Log.w(TAG, "Maximum lines reached, stopping calculation");
                return;
            }
            
            // Without a positive width, for example before measurement, the paragraph stays one
            // line and, as in the empty case, gets no paragraphEnds entry.
            if (availableWidth <= 0) {
                Log.w(TAG, "Invalid width: " + availableWidth);
                lines.add(text);
                return;
            }
            
            // 以一个汉字的宽度为基准估算每行字符数
            float charWidth = paint.measureText("中");
            if (charWidth <= 0) {
                Log.w(TAG, "Invalid Chinese character width");
                lines.add(text);
                return;
            }
            
            // 估算每行可容纳的字符数
            int charsPerLine = Math.max(1, (int)(availableWidth / charWidth));
            int startIndex = 0;
            // The first line starts with charsPerLine characters without being measured. The
            // loop continues from the next index.
            int endIndex = Math.min(charsPerLine, text.length());
            float strWidth = 0;
            StringBuilder lastStr = new StringBuilder(text.substring(startIndex, endIndex));
            
            // 设置迭代次数上限作为保护机制
            int maxIterations = Math.min(text.length() * 2, 10000);
            int iterationCount = 0;
            
            for (int i = charsPerLine; i < text.length() && iterationCount < maxIterations; i++) {
                iterationCount++;
                
                // 避免超过最大行数
                if (lines.size() >= MAX_LINES) {
                    Log.w(TAG, "Reached maximum lines during calculation");
                    break;
                }
                
                endIndex = Math.min(i + 1, text.length());
                String subStr = text.substring(startIndex, endIndex);
                
                strWidth = paint.measureText(subStr);
                // Example with 10 chars per line and a 25-char paragraph: if measuring chars 0..12
                // overflows at i = 12, chars 0..11 are emitted, the next line is prefilled with
                // chars 12..21, and i jumps so the loop resumes at 22.
                if (strWidth > availableWidth) {
                    lines.add(lastStr.toString());
                    lastStr = new StringBuilder();
                    startIndex = i;
                    
                    // 确保不会越界
                    int remainingChars = text.length() - startIndex;
                    // When what is left after the break fits the estimate, it is emitted whole
                    // without measuring and the loop ends; lastStr is empty then, so it is not
                    // added twice below.
                    if (remainingChars <= charsPerLine) {
                        // 如果剩余字符不足一行，直接添加
                        if (remainingChars > 0) {
                            lines.add(text.substring(startIndex));
                        }
                        break;
                    }
                    
                    endIndex = startIndex + charsPerLine;
                    lastStr.append(text.substring(i, Math.min(endIndex, text.length())));
                    // Set one short of the next unmeasured index because the for loop increments
                    // i.
                    i = startIndex + charsPerLine - 1;
                } else {
                    // 使用charAt避免创建新字符串
                    lastStr.append(text.charAt(i));
                }
            }
            
            // 检查是否达到迭代次数上限
            if (iterationCount >= maxIterations) {
                Log.w(TAG, "Calculation hit iteration limit, may be incomplete");
            }
            
            // 添加最后一行
            if (lastStr.length() > 0) {
                lines.add(lastStr.toString());
            }
            
            paragraphEnds.add(lines.size() - 1);
        } catch (Exception e) {
            // 捕获任何可能的异常，避免应用崩溃
            Log.e(TAG, "Error in calc method: " + e.getMessage());
            // 如果失败，至少添加原始文本
            if (!TextUtils.isEmpty(text)) {
                // An exception partway keeps the lines already added and appends the whole
                // paragraph as one more line.
                lines.add(text);
                paragraphEnds.add(lines.size() - 1);
            }
        } catch (OutOfMemoryError e) {
            // 处理内存溢出情况
            Log.e(TAG, "OutOfMemoryError in calc method: " + e.getMessage());
            // 清理资源并尝试释放内存
            lines.clear();
            // On out-of-memory, all lines are replaced by one fixed notice that is marked as a
            // paragraph end.
            paragraphEnds.clear();
            // 添加一个简单的错误消息
            lines.add("内存不足，无法显示完整内容");
            paragraphEnds.add(0);
            // 建议进行垃圾回收
            System.gc();
        }
    }

    /**
     * Empties the split lines and flags a rebuild, so onDraw uses default TextView drawing until
     * the next onLayout splits again.
     */
    public void reset() {
        lines.clear();
        paragraphEnds.clear();
        needsLayout = true;
    }

    // 确保列表不为null的辅助方法
    public final void ensureLists() {
        // If the superclass constructor calls setText before this class's field initializers have
        // run, lines and paragraphEnds are still null, so setText calls this first.
        if (lines == null) {
            lines = new ArrayList<>();
        }
        if (paragraphEnds == null) {
            paragraphEnds = new ArrayList<>();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Until onLayout has produced lines, the platform TextView draws the text.
            if (lines.isEmpty()) {
                super.onDraw(canvas);
                return;
            }

            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
            availableWidth = getMeasuredWidth();

            // 计算基线位置
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Starting baseline: the text size adjusted by the gaps between the font's outer
            // bounds (top, bottom) and its ascent and descent.
            float base = getTextSize() - (metrics.bottom - metrics.descent + metrics.ascent -
                    metrics.top);
            // When the 0x1000 bit of the gravity is clear, the baseline moves halfway toward
            // lineHeight.
            if ((getGravity() & 0x1000) == 0) {
                base += (lineHeight - base) / 2;
            }

            // 获取边距
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // Recomputed from the current measured width with the same formula onLayout uses for
            // splitting.
            availableWidth = availableWidth - paddingLeft - paddingRight;

            // 限制绘制行数，避免处理过多行导致内存溢出
            int linesToDraw = Math.min(lines.size(), MAX_LINES);

            // 绘制每一行
            for (int i = 0; i < linesToDraw; i++) {
                float y = base + (i * lineHeight);
                String line = lines.get(i);
                
                // 跳过空行
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                
                float x = paddingLeft;
                // Slack on this line, spread evenly over the gaps between characters: width 300
                // and a line measuring 280 with 11 characters give 20 / 10 = 2 px per gap.
                float remainingWidth = availableWidth - paint.measureText(line);
                float charSpacing = remainingWidth / Math.max(1, line.length() - 1);

                // 处理段落末尾的特殊格式
                if (paragraphEnds.contains(i)) {
                    if (alignment == Alignment.ALIGN_CENTER) {
                        x += remainingWidth / 2;
                    } else if (alignment == Alignment.ALIGN_RIGHT) {
                        x += remainingWidth;
                    }
                    charSpacing = 0f;
                }

                // 逐字符绘制
                for (int j = 0, n; j < line.length(); j += n) {
                    n = Character.charCount(line.codePointAt(j));
                    String ch = line.substring(j, j + n);
                    float charX = x + paint.measureText(line.substring(0, j)) + (j * charSpacing);
                    // Each line sits lineHeight plus baseOffset below the previous one, shifted
                    // down by the top padding.
                    canvas.drawText(ch, charX, paddingTop + y + (i * baseOffset), paint);
                }
            }
        } catch (Exception e) {
            // 捕获绘制过程中的异常，避免应用崩溃
            Log.e(TAG, "Error in onDraw: " + e.getMessage());
            // 退回到默认绘制方法
            super.onDraw(canvas);
        }
    }

    /**
     * Lays content out in a fresh TextView exactly viewWidth pixels wide with unbounded height at
     * textSize. It stores the wrapped line count (at least 1) and the measured height (at least
     * textSize) in lineCount and textHeight, which onLayout divides to get lineHeight. A
     * non-positive width or any exception gives one line of textSize height.
     */
    public final void measureContent(String content, float textSize, int viewWidth) {
        try {
            if (viewWidth <= 0) {
                // 防止无效宽度
                Log.w(TAG, "Invalid device width: " + viewWidth);
                lineCount = 1;
                textHeight = (int)textSize;
                return;
            }
            
            TextView tv = new TextView(getContext());
            tv.setText(content);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.measure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), 
                      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lineCount = Math.max(1, tv.getLineCount());
            textHeight = Math.max((int)textSize, tv.getMeasuredHeight());
        } catch (Exception e) {
            // 捕获测量过程中的异常
            Log.e(TAG, "Error measuring text view height: " + e.getMessage());
            // 设置安全的默认值
            lineCount = 1;
            textHeight = (int)textSize;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the split lines so a reattached view splits them again on its next layout.
        reset();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Splitting happens only after setText or reset, or when the layout changes. A failed
        // attempt also clears needsLayout so it is not retried on every layout pass.
        if (needsLayout || changed) {
            try {
            // Assigned before calc runs because calc reads this field for every paragraph.
            availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            String text = getText().toString();
                
                // 限制处理的文本长度
                if (text.length() > MAX_TEXT_LENGTH) {
                    Log.w(TAG, "Text too long, truncating to " + MAX_TEXT_LENGTH + " characters");
                    // Keeps at most MAX_TEXT_LENGTH + 3 characters; calc later cuts any single
                    // paragraph back to MAX_TEXT_LENGTH.
                    text = text.substring(0, MAX_TEXT_LENGTH) + "...";
                }
                
            Paint paint = getPaint();

            // calc only appends, so the previous split is discarded first.
            lines.clear();
            paragraphEnds.clear();

                // 分段处理文本
            for (String paragraph : text.split("\\n")) {
                    // 检查是否达到最大行数
                    if (lines.size() >= MAX_LINES) {
                        Log.w(TAG, "Reached maximum lines limit");
                        break;
                    }
                // Splitting on newlines drops trailing empty pieces, so "a\n\n" yields one
                // paragraph, while an inner blank line becomes an empty paragraph and therefore a
                // newline line.
                calc(paint, paragraph);
            }

                // 测量内容
            measureContent(text, paint.getTextSize(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight());

                // 计算行高
            if (lineCount > 0) {
                // Average pitch of the platform layout: textHeight 600 over 10 lines gives 60 px
                // between baselines.
                lineHeight = textHeight * 1.0f / lineCount;
            } else {
                lineHeight = paint.getTextSize();
            }

            // With lineHeight 60, multiplier 1.2 and extra 4, each line moves 16 px further down
            // than the plain pitch, accumulated per line index.
            baseOffset = lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra;
            needsLayout = false;
            } catch (Exception e) {
                // 捕获布局过程中的异常
                Log.e(TAG, "Error in onLayout: " + e.getMessage());
                // 重置需要布局标志，避免反复尝试失败的布局
                needsLayout = false;
            } catch (OutOfMemoryError e) {
                // 处理内存溢出情况
                Log.e(TAG, "OutOfMemoryError in onLayout: " + e.getMessage());
                // 清理资源并尝试释放内存
                lines.clear();
                paragraphEnds.clear();
                needsLayout = false;
                System.gc();
            }
        }
    }


    /**
     * Only changes how paragraph-end lines are placed, so a redraw is enough without splitting
     * again.
     */
    public void setAlign(Alignment align) {
        alignment = align;
        invalidate();
    }

    @Override
    public void setText(CharSequence text, final BufferType type) {
        // 确保列表已初始化
        ensureLists();
        
        // 限制文本长度
        CharSequence processedText = text;
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            // Concatenating with a String produces a plain String, so spans in an over-long text
            // are not kept.
            processedText = text.subSequence(0, MAX_TEXT_LENGTH) + "...";
        }
        
        // Flags a new split for the next onLayout and clears the old lines, so onDraw falls back
        // to default drawing until then.
        needsLayout = true;
        lines.clear();
        paragraphEnds.clear();
        super.setText(processedText, type);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Remembers the last bottom padding set from outside; setting skipPaddingSave beforehand
        // keeps the saved value for exactly one call.
        if (!skipPaddingSave) {
            savedPaddingBottom = bottom;
        }
        skipPaddingSave = false;
        super.setPadding(left, top, right, bottom);
    }
}
