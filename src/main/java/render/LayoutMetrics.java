package render;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.ixdalia.pianist.base.PNApp;

import app.log.DensityUtils;

import device.DeviceUtils;

/**
 * Thread-safe singleton holding layout metrics (note sizes, positions, scale)
 * derived from the display.
 */
public class LayoutMetrics {
    
    // ============ Base Note Sizes (dp) ============
    public static final int NOTE_WIDTH_DP_A = 46;
    /**
     * These values and NOTE_WIDTH_DP_A are in dp. dpToPx scales each one before converting, so 46
     * at scale 0.95 becomes 43.7 dp.
     */
    public static final int NOTE_WIDTH_DP_B = 52;
    public static final int NOTE_WIDTH_DP_C = 56;
    public static final int NOTE_WIDTH_DP_D = 29;
    public static final int NOTE_WIDTH_DP_E = 36;
    public static final int NOTE_WIDTH_DP_F = 35;
    public static final int NOTE_WIDTH_DP_G = 42;
    public static final int NOTE_WIDTH_DP_H = 52;
    public static final int NOTE_WIDTH_DP_I = 56;
    public static final int NOTE_WIDTH_DP_J = 46;
    
    // ============ Animation Constants ============
    /** Base speed, multiplied by the scale */
    public static final float BASE_SPEED_DP = 500f;
    
    public static final float BLACK_KEY_RATIO = 0.49635f;
    
    // ============ Device Density Classification ============
    /**
     * Android density buckets
     */
    public enum DensityBucket {
        LDPI(0.75f),    // 120 dpi
        MDPI(1.0f),     // 160 dpi (baseline)
        HDPI(1.5f),     // 240 dpi
        XHDPI(2.0f),    // 320 dpi
        XXHDPI(3.0f),   // 480 dpi
        XXXHDPI(4.0f);  // 640 dpi
        
        public final float scale;
        
        DensityBucket(float scale) {
            this.scale = scale;
        }

        /**
         * Returns a new array on each call, so callers may change it.
         */
        public static DensityBucket[] allDensities() {
            return new DensityBucket[]{LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI};
        }
    }
    
    // ============ Singleton Instance ============
    public static volatile LayoutMetrics instance;
    /**
     * Guards creation in both getInstance and init, so the two never build instances at the same
     * time.
     */
    public static final Object lock = new Object();
    
    // ============ Computed Fields ============
    public final float scale;
    public final int baseNoteSize;
    public final int beatSize;
    public final int beatsStartSize;
    public final int leftNoteSize;
    public final int rightNoteSize;
    public final int highlightSize;
    public final int highlightSmallSize;
    public final int noteHeight;
    public final boolean isTablet;
    
    // ============ Constructor ============
    
    public LayoutMetrics(Context context) {
        this.isTablet = DeviceUtils.isTablet(context);

        // This must come before any dpToPx call, because those read scale, which would still be 0
        // here.
        this.scale = computeScale(context);
        
        // Calculate all note dimensions based on scale and device type
        this.baseNoteSize = dpToPx(NOTE_WIDTH_DP_A);
        this.beatSize = dpToPx(NOTE_WIDTH_DP_B);
        this.beatsStartSize = dpToPx(NOTE_WIDTH_DP_C);
        
        // Width varies by device type
        if (isTablet) {
            this.leftNoteSize = dpToPx(NOTE_WIDTH_DP_F);    // 35dp for tablets
            this.rightNoteSize = dpToPx(NOTE_WIDTH_DP_G);   // 42dp for tablets
        } else {
            this.leftNoteSize = dpToPx(NOTE_WIDTH_DP_D);    // 29dp for phones
            this.rightNoteSize = dpToPx(NOTE_WIDTH_DP_E);   // 36dp for phones
        }

        this.highlightSize = dpToPx(NOTE_WIDTH_DP_H);
        this.highlightSmallSize = dpToPx(NOTE_WIDTH_DP_I);

        this.noteHeight = dpToPx(NOTE_WIDTH_DP_J);
    }
    
    // ============ Singleton Access ============
    
    /**
     * Get singleton instance (thread-safe double-checked locking)
     * Automatically initializes if needed using the PNApp application context
     */
    public static LayoutMetrics getInstance() {
        // The volatile field lets the unlocked first check see a fully built instance. The second
        // check stops two threads from both creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Uses PNApp.context, so that must be set before the first call.
                    instance = new LayoutMetrics(PNApp.context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Re-create the instance with the given context
     *
     * @param context Application or Activity context
     */
    public static void init(Context context) {
        synchronized (lock) {
            // Replaces the instance. Callers holding the old one keep its old sizes.
            instance = new LayoutMetrics(context);
        }
    }
    
    // ============ Getter Methods ============
    
    /**
     * Get current layout scale factor
     */
    public float getScale() {
        return scale;
    }
    
    /**
     * Get base speed scaled by the layout scale
     */
    public float getScaledBase() {
        // For example, scale 0.95 gives 475.
        return scale * BASE_SPEED_DP;
    }

    public int getHighlightSize() {
        return highlightSize;
    }

    public int getHighlightSmallSize() {
        return highlightSmallSize;
    }

    public int getBeatsStartSize() {
        return beatsStartSize;
    }

    public int getBeatSize() {
        return beatSize;
    }

    /**
     * Get note height
     */
    public int getNoteHeight() {
        return noteHeight;
    }
    
    /**
     * Get the base note size
     */
    public int getBaseNoteSize() {
        return baseNoteSize;
    }
    
    /**
     * Get the size for the left-hand note (changes by device)
     */
    public int getLeftNoteSize() {
        return leftNoteSize;
    }
    
    /**
     * Get the size for the right-hand note (changes by device)
     */
    public int getRightNoteSize() {
        return rightNoteSize;
    }

    /**
     * X of a note sized by the left/right note size, centered in the left or right half
     */
    public int getRightNoteX(int screenWidth, boolean isLeft, boolean isLow) {
        float width = screenWidth;
        // A quarter of the width is the centre of the left half, and three quarters is the centre
        // of the right half. A 1080 screen with keySize 100 gives 220 or 760. keySize / 2 is
        // integer division.
        float margin = width / 4.0f;
        int keySize = isLow ? getLeftNoteSize() : getRightNoteSize();
        if (isLeft) {
            // Centered in the left half
            return (int) (margin - keySize / 2);
        }
        // Centered in the right half
        return (int) (width - margin - keySize / 2);
    }

    /**
     * X of a note sized by the base/beat size, centered in the left or right half
     */
    public int getLeftNoteX(int screenWidth, boolean isLeft, boolean isLow) {
        float width = screenWidth;
        float margin = width / 4.0f;
        // Same layout as getRightNoteX, but using the base or beat size.
        int keySize = isLow ? getBaseNoteSize() : getBeatSize();
        if (isLeft) {
            // Centered in the left half
            return (int) (margin - keySize / 2);
        }
        // Centered in the right half
        return (int) (width - margin - keySize / 2);
    }
    
    public int getCenteredX(int w) {
        // Always uses the right-hand note size, whatever note is drawn.
        return (w / 2 - getRightNoteSize() / 2);
    }

    /**
     * Get the centered X for a beat note
     */
    public int getBeatsX(int w, boolean isBeatsStart) {
        int size = isBeatsStart ? getBeatsStartSize() : getBeatSize();
        return (w / 2 - size / 2);
    }

    /**
     * Get black key height ratio
     */
    public float getBlackKeyRatio() {
        return BLACK_KEY_RATIO;
    }
    
    /**
     * Check if running on tablet (affects layout)
     */
    public boolean isTablet() {
        return isTablet;
    }

    public int getNoteSizeForKey(int key) {
        // Keys not matched below also get highlightSize, the same as 0 and 1.
        if (key == 10 || key == 11) {
            return getHighlightSmallSize();
        }
        if (key == 0 || key == 1) {
            return getHighlightSize();
        }
        if (key == 2 || key == 3) return getNoteHeight();
        return getHighlightSize();
    }
    
    // ============ Helper Methods ============
    
    /**
     * Convert DP value to PX based on current scale
     */
    public final int dpToPx(int dpBase) {
        float scaledDp = dpBase * scale;
        // Converts with PNApp.context, not the context given to the constructor.
        return DensityUtils.dp2px(PNApp.context, scaledDp);
    }
    
    /**
     * Compute layout scale factor
     * Format: scale = densityFactor * widthFactor
     *
     * @param context Context for display metrics
     * @return Scale factor for layout dimensions
     */
    public final float computeScale(Context context) {
        // Get density from DisplayMetrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If wm is null, the metrics stay unset. Density 0 then makes the width NaN, no width
        // branch fires, and scale stays 1.1.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        
        float density = displayMetrics.density;
        
        float scale;
        
        // Upper bounds are inclusive, so a density of exactly 2.0 gives 1.0.
        if (density <= 1.0f) {
            scale = 1.1f;   // mdpi (160 dpi) - slightly larger
        } else if (density <= 1.5f) {
            scale = 1.05f;  // hdpi (240 dpi)
        } else if (density <= 2.0f) {
            scale = 1.0f;   // xhdpi (320 dpi) - BASELINE
        } else if (density <= 3.0f) {
            scale = 0.95f;  // xxhdpi (480 dpi)
        } else {
            scale = 0.9f;   // xxxhdpi (640 dpi)
        }
        
        // Adjust by screen width
        float screenWidthDp = displayMetrics.widthPixels / density;
        
        // For example, density 3.0 and 1080 px give 360 dp, which hits neither branch, so scale
        // stays 0.95. This width test is separate from isTablet, and both can change sizes for the
        // same device.
        if (screenWidthDp < 360) {
            // Small phone
            scale *= 0.95f;
        } else if (screenWidthDp > 480) {
            // Tablet or large device
            scale *= 1.05f;
        }
        
        return scale;
    }
}
