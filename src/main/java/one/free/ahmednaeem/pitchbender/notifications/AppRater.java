/*
 * Counts app launches in the shared preferences file, and after enough launches and days, shows a
 * rating dialog built in code. app_launched increments launch_count, records date_firstlaunch on
 * its first run, and commits. showRateDialog receives that same editor, and its three buttons
 * either open the store page and set dontshowagain, only close, or set dontshowagain without
 * opening anything. Once dontshowagain is true, app_launched returns before counting.
 */
package one.free.ahmednaeem.pitchbender.notifications;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import one.free.ahmednaeem.pitchbender.R;

public class AppRater {
    private final static String APP_TITLE = "Vibrato";
    private final static String APP_PNAME = "one.free.ahmednaeem.pitchbender";
    /**
     * Converted to milliseconds in app_launched: 2 * 24 * 60 * 60 * 1000 = 172,800,000, which fits
     * in an int.
     */
    private final static int DAYS_UNTIL_PROMPT = 2;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String TAG = "AppRater";

    public static void app_launched(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.myPref), 0);
        // Returns before the counter is touched, so launches stop being recorded after a refusal
        // or a rating.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored value of 0 means no first launch has been recorded yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
        }

        // Commits the counter and date right away. The dialog's buttons keep the same editor and
        // commit again only when tapped.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate Vibrato");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(mContext.getResources().getColor(R.color.colorBtnText, null));

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using Vibrato, please take a moment to rate it. Feedback, criticism, and recommendations are appreciated. Thanks for your support!");
        tv.setTextSize(20);
        // setWidth takes pixels, so the text width does not scale with screen density.
        tv.setWidth(540);
        tv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        tv.setPadding(4, 0, 4, 10);
        tv.setTextColor(mContext.getColor(R.color.colorBtnBackground));
        ll.addView(tv);

        Button btnRate = new Button(mContext);
        btnRate.setText("Rate Vibrato");
        btnRate.setBackgroundColor(mContext.getColor(R.color.colorBtnBackground));
        btnRate.setTextColor(mContext.getColor(R.color.colorBtnText));
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                dialog.dismiss();
                // showRateDialog is public and may get a null editor; the choice is then not
                // saved.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        });
        ll.addView(btnRate);

        Button btnRemindLater = new Button(mContext);
        btnRemindLater.setText("Remind me later");
        btnRemindLater.setBackgroundColor(mContext.getColor(R.color.colorBtnBackground));
        btnRemindLater.setTextColor(mContext.getColor(R.color.colorBtnText));
        btnRemindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves nothing, so the next launch that meets both limits shows the dialog again.
                dialog.dismiss();
            }
        });
        ll.addView(btnRemindLater);

        Button btnNoThanks = new Button(mContext);
        btnNoThanks.setText("No, thanks");
        btnNoThanks.setBackgroundColor(mContext.getColor(R.color.colorBtnBackground));
        btnNoThanks.setTextColor(mContext.getColor(R.color.colorBtnText));
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(btnNoThanks);

        dialog.setContentView(ll);
        dialog.show();
    }
}
