/*
 * On creation, sends the app back to its main screen and finishes when the style manager's
 * business list is empty.
 */
package com.ai.photoart.fx.ui.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;

/**
 * 在该页面下，如果风格数据丢失，重启APP
 */
public abstract class RestoreAppActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PhotoStyleManager.getInstance().getBusinessList().isEmpty()) {
            // 重启apk
            MainActivity.startClearTask(this);
            // finish runs inside super.onCreate, so a subclass's code after that call still
            // executes.
            finish();
        }
    }


}
