package com.ai.photoart.fx.common;

/**
 * A visible fragment of the main screen that wants the back key first.
 */
public interface BackPressHandler {

    /**
     * @return true when the back press was consumed
     */
    boolean onBackPressed();
}
