package dw;

import java.util.List;

/**
 * Stand-in for the danmaku engine's parser: gives the danmaku to show, made with a config.
 */
public abstract class a_2 {

    public abstract List<dt.d_2> a(du.c_2 config);
}
