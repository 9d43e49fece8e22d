/*
 * Describes one tab of the home screen: the BaseHomeFragment subclass it shows, its category
 * string, the title and icon resource ids, a top title and a new-tab flag. It only stores these
 * values; nothing here creates the fragment or loads the resources.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ui.home.BaseHomeFragment;

public class HomeTabModel {
    // the tab fragment
    private Class<? extends BaseHomeFragment> fragmentClass;
    // Tab Category {@link HomeTabCategory}
    private String tabCategory;
    // string-res-id
    private int tabTitle;
    // drawable-res-id
    private int tabIcon;
    // top title
    private CharSequence topTitle;
    // Is it a new tab?
    private boolean isNewTab;

    /**
     * Shortcut for the full constructor that sets isNewTab to false.
     */
    public HomeTabModel(Class<? extends BaseHomeFragment> cls,
                        String tabCategory,
                        int tabTitle,
                        int tabIcon,
                        CharSequence topTitle) {
        this(cls, tabCategory, tabTitle, tabIcon, topTitle, false);
    }

    public HomeTabModel(Class<? extends BaseHomeFragment> cls,
                        String tabCategory,
                        int tabTitle,
                        int tabIcon,
                        CharSequence topTitle,
                        boolean isNewTab) {
        // Holds the fragment class rather than an instance, so whoever reads this model decides
        // when, and whether, to instantiate it.
        this.fragmentClass = cls;
        this.tabCategory = tabCategory;
        this.tabTitle = tabTitle;
        this.tabIcon = tabIcon;
        this.topTitle = topTitle;
        this.isNewTab = isNewTab;
    }

    public Class<? extends BaseHomeFragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTabCategory() {
        return tabCategory;
    }

    public int getTabIcon() {
        return tabIcon;
    }

    public int getTabTitle() {
        return tabTitle;
    }

    public CharSequence getTopTitle() {
        return topTitle;
    }

    public boolean isNewTab() {
        return isNewTab;
    }

    public void setFragmentClass(Class<? extends BaseHomeFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * Changes the flag after construction, overriding whatever value the constructor received.
     */
    public void setNewTab(boolean newTab) {
        isNewTab = newTab;
    }

    public void setTabCategory(String tabCategory) {
        this.tabCategory = tabCategory;
    }

    public void setTabIcon(int tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setTabTitle(int tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTopTitle(CharSequence topTitle) {
        this.topTitle = topTitle;
    }
}
