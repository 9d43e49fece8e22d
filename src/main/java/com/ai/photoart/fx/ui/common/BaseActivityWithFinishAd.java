/*
 * Every finish() also calls showFinishAd(), while finishActivity() finishes without it.
 */
package com.ai.photoart.fx.ui.common;

public abstract class BaseActivityWithFinishAd extends BaseActivity {

    public void finishActivity() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        showFinishAd();
    }

    public abstract void showFinishAd();
}
