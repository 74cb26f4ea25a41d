/*
 * Starts a phone call to a number and saves a name and mobile number as a new contact. callPhone
 * builds a tel: URI and starts ACTION_CALL. saveAddressBook queues three inserts, applies them in
 * one batch and toasts the outcome.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Callers check CALL_PHONE before callPhone, and READ_CONTACTS and WRITE_CONTACTS before
 * saveAddressBook.
 */
public class CallPhoneUtils {

    /**
     * Dials the number straight away (ACTION_CALL), with no confirmation screen.
     */
    public static void callPhone(String phone, Context context) {
        // The number is used as given, with no format check. Without the CALL_PHONE permission,
        // starting ACTION_CALL throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // A non-Activity context needs this flag to start an activity at all.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Writes a new contact with the given display name and one mobile number into the contacts
     * provider, in one batch, and toasts the outcome.
     */
    public static void saveAddressBook(String phone, String name, Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Must stay first: the two inserts below take their raw contact id from the result at
        // index 0. The account type and name are null, so the contact is not tied to any account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // The back reference fills RAW_CONTACT_ID with the id the first insert produced, so
        // reordering ops would link the name and number to the wrong row.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());
        try {
            // There is no check for an existing contact, so saving the same name and number twice
            // adds two contacts.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            ToastUtils.show("已保存到通讯录");
        } catch (Exception e) {
            // Any exception from the batch, whatever its cause, ends here with the same failure
            // toast ("failed to save to contacts").
            ToastUtils.show("保存到通讯录失败");
        }
    }
}
