/*
 * Static helper that builds a ProgressDialog bound to the given context; apart from the message,
 * every setting stays at ProgressDialog's defaults.
 */
package com.weltatec.pseudojo.fallout4hype.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class WidgetUtil {

    /**
     * A spinner dialog with the given message; the caller shows and dismisses it.
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
