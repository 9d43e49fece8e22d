package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

import java.util.Locale;

public class IntentUtils {
    private static final String queryPrefix = StringDecoder.decode("", "");

    private static final String productPrefix = StringDecoder.decode("", "");

    private static final String defaultPrefix = StringDecoder.decode("", "");
    private static final String fallbackPrefix = StringDecoder.decode("", "");

    /**
     * A calendar schedule
     *
     * @param context     context
     * @param title       event title
     * @param location    event location
     * @param description event description
     * @param startTime   event start
     * @param endTime     event end
     */
    public static void addCalendarEvent(Context context, String title, String location, String description, long startTime, long endTime) {
        try {
            final Intent intent = new Intent(StringDecoder.decode("", ""))
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(StringDecoder.decode("", ""), startTime)
                    .putExtra(StringDecoder.decode("", ""), endTime)
                    .putExtra(StringDecoder.decode("", ""), title)
                    .putExtra(StringDecoder.decode("", ""), description)
                    .putExtra(StringDecoder.decode("", ""), location)
                    .putExtra(StringDecoder.decode("", ""), 0);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Add contact
     * @param context context
     * @param name name
     * @param tel Contact phone number
     * @param email e-mail
     * @param address address
     */
    public static void addContact(Context context, String name, String tel, String email, String address) {
        try {
            final Intent intent = new Intent(StringDecoder.decode("", ""))
                    .setData(ContactsContract.Contacts.CONTENT_URI)
                    .putExtra(StringDecoder.decode("", ""), name)
                    .putExtra(StringDecoder.decode("", ""), tel)
                    .putExtra(StringDecoder.decode("", ""), email)
                    .putExtra(StringDecoder.decode("", ""), address);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sharing Wifi Password
     * @param context context
     * @param psw Connect psw
     */
    public static void shareWifiPassword(Context context, String psw) {
        try {
            final Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), psw);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dial the specified phone number
     *
     * @param context context
     * @param tel number
     */
    public static void dialPhone(Context context, String tel) {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.parse(StringDecoder.decode("", "") + tel));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open Map
     * @param context context
     * @param maps MAP info
     */
    public static void openMapSearch(Context context, String maps) {
        try {
            Uri uri = Uri.parse(String.format(StringDecoder.decode("", ""), maps));
            Intent intent = new Intent(StringDecoder.decode("", ""), uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open Map
     * @param context context
     * @param latitude lat
     * @param longitude lng
     */
    public static void openMapLocation(Context context, double latitude, double longitude) {
        try {
            Uri uri = Uri.parse(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), latitude, longitude));
            Intent intent = new Intent(StringDecoder.decode("", ""), uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open the search result page for the specified page on the browser
     * @param context context
     * @param query query
     */
    public static void openBrowserSearch(Context context, String query) {
        SystemUtils.openUrl(context, queryPrefix + query);
    }

    /**
     * Open email
     * @param context context
     * @param email email
     * @param subject title
     * @param body body
     */
    public static void sendEmail(Context context, String email, String subject, String body) {
        try {
            final Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), new String[]{email});
            intent.putExtra(StringDecoder.decode("", ""), TextUtils.isEmpty(subject) ? "" : subject);
            intent.putExtra(StringDecoder.decode("", ""), body);
            intent.setType(StringDecoder.decode("", ""));
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode("", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sending Short Messages
     * @param context context
     * @param tel number
     * @param sms content
     */
    public static void sendSms(Context context, String tel, String sms) {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.parse(StringDecoder.decode("", "") + tel));
            intent.putExtra(StringDecoder.decode("", ""), sms);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Open Product Link
     * @param context context
     * @param url url
     */
    public static void openProductLink(Context context, String url) {
        SystemUtils.openUrl(context, productPrefix + url);
    }
}
