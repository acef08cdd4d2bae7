package dr;

/**
 * Stand-in for the danmaku engine's view controller; a_2 is the view's callback.
 */
public interface c_2 {

    interface a_2 {
        // prepared
        void a();

        void a(dt.f_2 timer);

        void b();

        void a(dt.d_2 danmaku);
    }
}
