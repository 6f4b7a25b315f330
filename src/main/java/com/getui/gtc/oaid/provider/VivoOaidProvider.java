/*
 * Reads the OAID from a content provider. It queries the URI, takes the "value" column of the
 * first row and closes the cursor in finally before reporting. A null cursor is reported as
 * "cursor is null".
 */
package com.getui.gtc.oaid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class VivoOaidProvider implements OaidProvider {

    public final OaidDispatcher dispatcher;

    public VivoOaidProvider(OaidDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        try {

            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (null != cursor) {
                String vivoId;
                try {
                    // With an empty cursor moveToFirst returns false, so the read below throws and
                    // the outer catch reports onError; a null column value is passed on as a null
                    // success.
                    cursor.moveToFirst();
                    vivoId = cursor.getString(cursor.getColumnIndex("value"));
                } finally {
                    cursor.close();
                }

                if (callback != null) {
                    callback.onSuccess(vivoId);
                }
            } else if (callback != null) {
                callback.onError("cursor is null");
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t.getMessage());
            }
        }
    }

}
