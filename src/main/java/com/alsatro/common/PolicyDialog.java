/*
 * Shows a one-time, non-cancelable notice with a link about ad partners' use of data. A boolean in
 * private preferences records whether the notice has been acknowledged. Only the close button
 * clears it, so the dialog reappears on each construction until that button is pressed. The dialog
 * is built in the constructor and shown on the UI thread, where its message view is made
 * link-clickable.
 */
package com.alsatro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.alsatro.core.GameContext;
import com.supermickey.minnie.advenjungle.R;

public final class PolicyDialog {

    private AlertDialog.Builder dialogBuilder;

    public PolicyDialog(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);
        // Defaults to true, so a missing key means the notice is shown.
        final boolean isfirstTime = prefs.getBoolean("isFirstRun", true);
        if (isfirstTime) {

            // Parsed as HTML so that the second message string becomes a clickable anchor.
            final Spanned policyText = Html.fromHtml(GameContext.getInstance().activity.getString(R.string.cookies_message1)
                    + "<a href=\"http://www.google.com/intl/en/policies/privacy/partners/\"> " + GameContext.getInstance().activity.getString(R.string.cookies_message2) + "</a>");
            dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(GameContext.getInstance().activity.getString(R.string.cookies_title));
            dialogBuilder.setMessage(policyText);
            // Non-cancelable, so the button is the only way to dismiss the dialog and record
            // acknowledgement.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(GameContext.getInstance().activity.getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    // Clears the flag so later constructions show nothing.
                    prefs.edit().putBoolean("isFirstRun", false).commit();
                }

            });
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    final AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                    // The message view exists only after show(), so the lookup happens here;
                    // LinkMovementMethod makes the anchor respond to taps.
                    final TextView messageText = dialog.findViewById(android.R.id.message);
                    messageText.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });

        }
    }
}
