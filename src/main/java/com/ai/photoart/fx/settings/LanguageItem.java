/*
 * Mutable holder for one selectable language: a display name shown in the language list, a
 * language code compared against the saved setting, and an optional icon value.
 */
package com.ai.photoart.fx.settings;

public class LanguageItem {
    /**
     * Stays null when the two-argument constructor is used, so callers must check it before
     * unboxing.
     */
    private Integer countryIcon;
    private String countryName;
    private String language;

    public LanguageItem(String tvCountry, String language) {
        this.countryName = tvCountry;
        this.language = language;
    }


    public Integer getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(Integer icCountry) {
        this.countryIcon = icCountry;
    }


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String tvCountry) {
        this.countryName = tvCountry;
    }

    /**
     * Full constructor; only this one sets countryIcon.
     */
    public LanguageItem(Integer icCountry, String tvCountry, String language) {
        this.countryIcon = icCountry;
        this.countryName = tvCountry;
        this.language = language;
    }
}
