/*
 * Chained setters each store their argument and return this; the factory builds a d_2 only for
 * types 1, 4 and 5, else null, and b().g() reads the system display density.
 */
package du;

import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the danmaku engine's config: the setters keep their values; u makes danmaku for
 * the types 1 (roll), 4 (bottom) and 5 (top); b().g() is the display density.
 */
public class c_2 {
    public final Factory u = new Factory();
    public int style;
    public float styleValue;
    public boolean duplicateMerging;
    public float scrollSpeedFactor;
    public float textScale;
    public Map<Integer, Integer> maxLines = new HashMap<>();
    public Map<Integer, Boolean> overlapping = new HashMap<>();

    public static c_2 a() {
        return new c_2();
    }

    public c_2 a(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    public c_2 a(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    public c_2 b(float scrollSpeedFactor) {
        this.scrollSpeedFactor = scrollSpeedFactor;
        return this;
    }

    public c_2 a(float textScale) {
        this.textScale = textScale;
        return this;
    }

    public c_2 a(Map<Integer, Integer> maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public c_2 b(Map<Integer, Boolean> overlapping) {
        this.overlapping = overlapping;
        return this;
    }

    public Display b() {
        return new Display();
    }

    public static class Factory {
        public dt.d_2 a(int type) {
            return type == 1 || type == 4 || type == 5 ? new dt.d_2(type) : null;
        }
    }

    public static class Display {
        public float g() {
            return Resources.getSystem().getDisplayMetrics().density;
        }
    }
}
