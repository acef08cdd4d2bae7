package dt;

/**
 * Stand-in for the danmaku engine's timer, handed to the view callback.
 */
public class f_2 {
}
