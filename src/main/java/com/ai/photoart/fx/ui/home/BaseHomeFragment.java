/*
 * Base for home tabs that are created by reflection from a HomeTabModel and report their
 * visibility to a listener. createFragment instantiates the model's fragment class, which must be
 * a BaseHomeFragment subclass with a no-argument constructor, then injects the tab category and
 * callback; on any exception it prints the stack trace and returns null. The callback hears "not
 * hidden" in onCreate and the new hidden state on each onHiddenChanged.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

public class BaseHomeFragment extends BaseFragment {

    private String tabCategory;

    private OnVisibilityChangedListener callback;

    public static BaseHomeFragment createFragment(HomeTabModel tabModel, OnVisibilityChangedListener callback) {
        try {
            BaseHomeFragment fragment = (BaseHomeFragment) tabModel.getFragmentClass().newInstance();
            fragment.tabCategory = tabModel.getTabCategory();
            fragment.callback = callback;
            return fragment;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public String getTabCategory() {
        return tabCategory;
    }

    public boolean isRefreshable() {
        return true;
    }

    public boolean isHeaderCollapsed() {
        return true;
    }

    /**
     * Reports the fragment's own hidden state. Subclasses call it when something else they show
     * changes, so the listener can query them again.
     */
    public void notifyVisibilityChanged() {
        if (callback != null) {
            callback.onVisibilityChanged(this, isHidden());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback != null) {
            callback.onVisibilityChanged(this, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (callback != null) {
            callback.onVisibilityChanged(this, hidden);
        }
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(BaseHomeFragment fragment, boolean hidden);
    }
}
