package com.ai.photoart.fx.beans;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a result is shared to: 0 the system share sheet, 1..5 the five apps of
 * {@code IntroContentFactory.shareItems()} (see {@code BaseResultActivity.shareResultFile}).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1, 2, 3, 4, 5})
public @interface ShareType {
}
