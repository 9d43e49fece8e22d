/*
 * Builds typed intents and reads contact fields through the ContentResolver. The three intent
 * builders share identical code, as do getContactPair and getContactFields. getContactDetails
 * first reads the name and id from the picked contact URI. It then runs four separate queries
 * filtered by that id, each filling one slot of the result array. Every reader returns a
 * fixed-size array whose slots stay null when a query yields no rows.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ai.photoart.fx.StringDecoder;

public class ContactUtils {
    /**
     * Each call returns a new Intent with a fixed action and MIME type.
     */
    public static Intent newTypedIntent(){
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setType(StringDecoder.decode("", ""));
        return intent;
    }

    public  static Intent createTypedIntent(){
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setType(StringDecoder.decode("", ""));
        return intent;
    }

    public  static Intent buildTypedIntent(){
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setType(StringDecoder.decode("", ""));
        return intent;
    }
    /**
     * 读取联系人详情
     * 要求权限
     * <uses-permission android:name="android.permission.READ_CONTACTS" />
     */
    public static String[] getContactDetails(Context context, Uri contactUri) {
        // Slot layout: 0 label, 1 phone, 2 email, 3 data row value, 4 postal address. Any slot
        // whose query returns nothing stays null.
        String[] contact = new String[5];
        ContentResolver cr = context.getContentResolver();
        String id = null;
        String label;
        String phone = "";
        String email = "";
        String data = "";
        String postal = "";
        Cursor cursor = cr.query(contactUri,null,null, null,null);
        // A null or empty contact cursor skips all lookups, so the caller gets an array of five
        // nulls.
        if (cursor != null && cursor.getCount() > 0) {
            // Only the first row is read, here and in each follow-up query.
            cursor.moveToFirst();
            label = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            contact[0] = label;

            // The selection is built by appending the raw id to a prefix, and no selection
            // arguments are passed. A contact with several phone numbers contributes only the
            // first row returned.
            Cursor cursorPhones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    StringDecoder.decode("", "") + id, null, null);
            if (cursorPhones != null && cursorPhones.getCount() > 0) {
                cursorPhones.moveToFirst();
                phone = cursorPhones.getString(cursorPhones.getColumnIndex(StringDecoder.decode("", "")));
                contact[1] = phone;
                cursorPhones.close();
            }
            Cursor cursorEmail = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    StringDecoder.decode("", "") + id, null, null);
            if (cursorEmail != null && cursorEmail.getCount() > 0) {
                cursorEmail.moveToFirst();
                email = cursorEmail.getString(cursorEmail.getColumnIndex(StringDecoder.decode("", "")));
                contact[2] = email;
                cursorEmail.close();
            }
            // Two columns are projected, but only one is read into slot 3.
            Cursor cursorData = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")}, StringDecoder.decode("", "") + id, null, null);
            if (cursorData != null && cursorData.getCount() > 0) {
                cursorData.moveToFirst();
                data = cursorData.getString(cursorData.getColumnIndex(StringDecoder.decode("", "")));
                contact[3] = data;
                cursorData.close();
            }
            Cursor cursorStructuredPostal = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                    StringDecoder.decode("", "") + id, null, null);
            if (cursorStructuredPostal != null && cursorStructuredPostal.getCount() > 0) {
                cursorStructuredPostal.moveToFirst();
                postal = cursorStructuredPostal.getString(cursorStructuredPostal.getColumnIndex(StringDecoder.decode("", "")));
                contact[4] = postal;
                cursorStructuredPostal.close();
            }
            // The phone, email, data and postal locals only mirror what was already stored in the
            // array.
            cursor.close();
        }
        return contact;
    }
    /**
     * Returns two values from the first row of the contact URI. Both stay null when the cursor is
     * null or empty.
     */
    public static String[] getContactPair(Context context, Uri contactUri) {
        String[] contact = new String[2];
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor  = contentResolver.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(StringDecoder.decode("", ""));
            int valueColumnIndex = cursor.getColumnIndex(StringDecoder.decode("", ""));
            contact[0] = cursor.getString(columnIndex);
            contact[1] = cursor.getString(valueColumnIndex);
            cursor.close();// 关闭游标
        }
        return contact;
    }
    /**
     * Same query and result layout as getContactPair.
     */
    public static String[] getContactFields(Context context, Uri contactUri) {
        String[] contact = new String[2];
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor  = contentResolver.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(StringDecoder.decode("", ""));
            int valueColumnIndex = cursor.getColumnIndex(StringDecoder.decode("", ""));
            contact[0] = cursor.getString(columnIndex);
            contact[1] = cursor.getString(valueColumnIndex);
            cursor.close();// 关闭游标
        }
        return contact;
    }
}
