/*
 * Base for the library tabs: it keeps a selected index that starts at -1 and a reload that does
 * nothing unless overridden.
 */
package com.velritia.collage.ui.lib;

import com.ai.photoart.fx.ui.common.BaseFragment;

public class BaseLibFragment extends BaseFragment {

    protected int selectedIndex = -1;

    public void reload() {
        // Do nothing
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
