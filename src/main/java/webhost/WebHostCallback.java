/*
 * Lets a host screen receive refresh requests, flagged when they come from the top bar's right
 * button, and visibility changes.
 */
package webhost;

/**
 * 首页和网页页签的回调
 */
public interface WebHostCallback {
    void refresh(boolean rightButtonClick);

    void onVisibilityChanged(boolean isVisibility);
}
