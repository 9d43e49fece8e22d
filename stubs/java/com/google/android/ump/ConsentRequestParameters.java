// Stand-in for Google User Messaging Platform (user-messaging-platform, not served by the registry): the parameters of a consent update.
package com.google.android.ump;

/**
 * Only carries its values; the ConsentInformation stub never reads them, so neither changes the
 * outcome.
 */
public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(Builder b) {
        tagForUnderAgeOfConsent = b.tagForUnderAgeOfConsent;
        debugSettings = b.debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;
        private ConsentDebugSettings debugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean tag) { this.tagForUnderAgeOfConsent = tag; return this; }
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { this.debugSettings = settings; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
