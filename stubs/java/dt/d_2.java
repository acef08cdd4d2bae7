package dt;

/**
 * Stand-in for the danmaku engine's danmaku: text b, colour e, shadow colour h, underline
 * colour i, text size j, padding l, priority m, live flag w, its type and time.
 */
public class d_2 {
    public final int type;
    public long time;
    public CharSequence b;
    public int e;
    public int h;
    public int i;
    public float j;
    public int l;
    public int m;
    public boolean w;

    public d_2(int type) {
        this.type = type;
    }

    /**
     * Sets the time it shows at.
     */
    public void d(long time) {
        this.time = time;
    }
}
