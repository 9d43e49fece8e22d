// Stand-in for Google User Messaging Platform (user-messaging-platform, not served by the registry): the consent form callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
