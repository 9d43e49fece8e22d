package com.ai.photoart.fx.ui.home;

/**
 * Passed from a home page to its style list pages: reports how far the content scrolled.
 */
public interface RefreshCallback {

    void onContentScrolled(int scrolledDistance);
}
