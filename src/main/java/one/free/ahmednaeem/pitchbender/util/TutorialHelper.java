package one.free.ahmednaeem.pitchbender.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnCompleteListener;

import one.free.ahmednaeem.pitchbender.DrawView;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;

/**
 * Builds FancyShowCaseQueue walkthroughs. Each queue's completion stores int 1 under its own key
 * in the preferences file named by R.string.myPref. The static pw and pview are shared by every
 * call.
 */
public class TutorialHelper {

    private static PopupWindow pw;
    private static View pview;

    /**
     * True from when the settings popup opens in the main tutorial until that queue completes.
     * drawV is invalidated at both changes so it can redraw for the new state.
     */
    public static boolean isShowing = false;


    /**
     * Four steps shown in add order. Dismissing welcome moves the pager to page 1 before
     * pitchRange appears. Dismissing latency moves it back to page 0. Skipping either step leaves
     * the page unchanged.
     */
    public static FancyShowCaseQueue getHomeScreenTutorial(final Activity activity, final ViewPager viewPager) {

        FancyShowCaseView welcome = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_welcome))
                .titleSize(23, TypedValue.COMPLEX_UNIT_SP)
                .titleStyle(Typeface.NORMAL, Gravity.TOP)
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        viewPager.setCurrentItem(1);
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        // Focus geometry is computed once, at build time. On a 1080×1920 screen the width is 540*4
        // = 2160 and the height is 960/5*2 = 384; the division happens first, so remainders are
        // dropped.
        FancyShowCaseView pitchRange = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_pitchRange))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusRectAtPosition(0, getHeightPosY(activity), getWidth(activity) * 4, getHeight(activity) / 5 * 2)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .titleStyle(Typeface.NORMAL, Gravity.TOP)
                .build();

        FancyShowCaseView latency = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_latency))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.btnCalibration))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        viewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        // Focus circle at half the screen width and half the height, with a radius of half the
        // width, e.g. (540, 960, 540) on 1080×1920.
        FancyShowCaseView selectSong = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_selectSong))
                .titleGravity(Gravity.BOTTOM)
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusCircleAtPosition(getWidth(activity), getHeight(activity), getWidth(activity))
                .titleStyle(Typeface.NORMAL, Gravity.TOP)
                .build();


        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(welcome)
                .add(pitchRange)
                .add(latency)
                .add(selectSong);
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                Log.v(activity.getLocalClassName(), "All FancyShowCaseView instances shown.");
                // Completion flag "HOME_TUTORIAL". apply() writes asynchronously.
                SharedPreferences data = activity.getSharedPreferences(activity.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putInt("HOME_TUTORIAL", 1);
                editor.apply();

            }
        });

        return fancyShowCaseQueue;


    }

    /**
     * Half the default display width in px. Integer division drops an odd pixel, e.g. 1081 → 540.
     */
    private static int getWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        width = width / 2;
        return width;
    }

    /**
     * Half the default display height in px, truncated the same way.
     */
    private static int getHeight(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        height = height / 2;
        return height;
    }

    /**
     * getHeight*2 gives the full height back, minus one pixel when the height is odd. Example:
     * 1920 px at 420 dpi with a 131 px ad gives (1920 - 131) / 2 = 894.
     */
    private static int getHeightPosY(Activity activity) {
        int posY;
        int adHeight = getAdHeight(activity);

        // vertical middle of the screen area left above the ad banner
        posY = (getHeight(activity) * 2 - adHeight) / 2;
        return posY;
    }

    /**
     * Density buckets: up to 400 dpi → 32dp, 401–720 → 50dp, above 720 → 90dp. Each is returned in
     * px.
     */
    private static int getAdHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        if (density <= 400) {
            return convertDPtoPX(activity, 32);
        } else if (density > 400 && density <= 720) {
            return convertDPtoPX(activity, 50);
        } else {
            return convertDPtoPX(activity, 90);
        }
    }

    /**
     * The cast truncates, e.g. 50dp at density 2.625 is 131.25 → 131 px.
     */
    private static int convertDPtoPX(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics());
    }


    /**
     * The last step has no focus target, so it shows as a plain full-screen message. Completion
     * sets "pitchRangeTutorial".
     */
    public static FancyShowCaseQueue getPitchRangeTuroial(final Activity activity) {
        FancyShowCaseView fview = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_sing))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.tvSing))
                .build();

        FancyShowCaseView fview2 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_reset))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.btnReset))
                .build();

        FancyShowCaseView fview3 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_finish))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.btnFinish))
                .build();

        FancyShowCaseView fview4 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_show_again))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .build();

        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(fview)
                .add(fview2)
                .add(fview3)
                .add(fview4);
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                Log.v(activity.getClass().getSimpleName(), "All FancyShowCaseView instances shown.");
                SharedPreferences data = activity.getSharedPreferences(activity.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putInt("pitchRangeTutorial", 1);
                editor.apply();
            }
        });

        return fancyShowCaseQueue;
    }


    /**
     * pview is inflated here so that later steps can target its radio buttons and btn_popup. Those
     * views appear on screen only once fview7's dismissal opens the popup.
     */
    public static FancyShowCaseQueue getMainActivityTutorial(final Activity activity, final ViewGroup parent, final DrawView drawV) {

        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's XML layout params are ignored; PopupWindow sizing below
        // supplies WRAP_CONTENT instead.
        pview = layoutInflater.inflate(R.layout.popup_settings, null);
        // Color int 0 is fully transparent.
        pview.setBackgroundColor(0);

        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        pview.findViewById(R.id.popup_title).setVisibility(View.INVISIBLE);


        FancyShowCaseView fview = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_5))
                .focusOn(activity.findViewById(R.id.btnDec5BPM))
                .build();

        FancyShowCaseView fview2 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_1))
                .focusOn(activity.findViewById(R.id.btnDec1BPM))
                .build();

        FancyShowCaseView fview3 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_1))
                .focusOn(activity.findViewById(R.id.btnInc1BPM))
                .build();

        FancyShowCaseView fview4 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_5))
                .focusOn(activity.findViewById(R.id.btnInc5BPM))
                .build();

        FancyShowCaseView fview10 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_key))
                .focusOn(activity.findViewById(R.id.btnUp))
                .build();

        FancyShowCaseView fview11 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_key))
                .focusOn(activity.findViewById(R.id.btnDown))
                .build();

        FancyShowCaseView fview5 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_bpm))
                .focusOn(activity.findViewById(R.id.btmTvBPM))
                .build();

        FancyShowCaseView fview5_5 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_score))
                .focusOn(activity.findViewById(R.id.btmTvScore))
                .build();

        FancyShowCaseView fview6 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_loop))
                .focusOn(activity.findViewById(R.id.btnLoop))
                .build();

        FancyShowCaseView fview8 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_play))
                .focusOn(activity.findViewById(R.id.btnPlay))
                .build();

        FancyShowCaseView fview7 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_settings))
                .focusOn(activity.findViewById(R.id.settings))
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        isShowing = true;
                        drawV.invalidate();
                        // pw is assigned only here. If fview7 is skipped instead of dismissed,
                        // fview15's dismiss acts on whatever pw held before.
                        pw = new PopupWindow(pview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // NO_GRAVITY with offsets 0,0 puts the popup at the parent window's
                        // top-left.
                        pw.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();


        FancyShowCaseView fview12 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_top))
                .focusOn(pview.findViewById(R.id.rdTopLyrics))
                .build();

        FancyShowCaseView fview13 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_inside))
                .focusOn(pview.findViewById(R.id.rdNotes))
                .build();

        FancyShowCaseView fview14 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_both))
                .focusOn(pview.findViewById(R.id.rdBoth))
                .build();

        FancyShowCaseView fview15 = new FancyShowCaseView.Builder(activity)
                .focusOn(pview.findViewById(R.id.btn_popup))
                .title(activity.getString(R.string.tut_see_tut_again))
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        // Closes the settings popup after its last step, so fview16 shows without
                        // it.
                        pw.dismiss();
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        FancyShowCaseView fview16 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_calibrate_tip))
                .build();

        // Display order is this add order, not the variable numbering. fview7 must stay right
        // before fview12–fview15, because the popup they target opens on its dismissal.
        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(fview)
                .add(fview2)
                .add(fview3)
                .add(fview4)
                .add(fview10)
                .add(fview11)
                .add(fview5)
                .add(fview5_5)
                .add(fview6)
                .add(fview8)
                .add(fview7)
                .add(fview12)
                .add(fview13)
                .add(fview14)
                .add(fview15)
                .add(fview16);
        // Clears isShowing and redraws drawV before storing "mainTutorial". Also clears
        // PitchRange.tutorialStarted.
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                isShowing = false;
                drawV.invalidate();
                Log.v(activity.getClass().getSimpleName(), "All FancyShowCaseView instances shown.");
                SharedPreferences data = activity.getSharedPreferences(activity.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putInt("mainTutorial", 1);
                editor.apply();
                PitchRange.tutorialStarted = false;
            }
        });


        return fancyShowCaseQueue;
    }


    /**
     * The two opening info steps have no focus target. The remaining steps point at the BPM and
     * calibration buttons.
     */
    public static FancyShowCaseQueue getManualCalibrationTutorial(final Activity activity) {

        FancyShowCaseView fview = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_info))
                .build();

        FancyShowCaseView fview3 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_info2))
                .build();

        FancyShowCaseView fview5_5 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_5))
                .focusOn(activity.findViewById(R.id.btnDec5BPM))
                .build();

        FancyShowCaseView fview7 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_dec_20))
                .focusOn(activity.findViewById(R.id.btnCalDec20))
                .build();

        FancyShowCaseView fview8 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_dec_5))
                .focusOn(activity.findViewById(R.id.btnCalDec5))
                .build();

        FancyShowCaseView fview10 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_inc_5))
                .focusOn(activity.findViewById(R.id.btnCalInc5))
                .build();

        FancyShowCaseView fview11 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_inc_20))
                .focusOn(activity.findViewById(R.id.btnCalInc20))
                .build();

        FancyShowCaseView fview12 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_5))
                .focusOn(activity.findViewById(R.id.btnInc5BPM))
                .build();


        FancyShowCaseView fview18 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_show_again))
                .build();

        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(fview)
                .add(fview3)
                .add(fview5_5)
                .add(fview7)
                .add(fview8)
                .add(fview10)
                .add(fview11)
                .add(fview12)
                .add(fview18);
        // Completion flag "calTutorial".
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                Log.v(activity.getClass().getSimpleName(), "All FancyShowCaseView instances shown.");
                SharedPreferences data = activity.getSharedPreferences(activity.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putInt("calTutorial", 1);
                editor.apply();
            }
        });



        return fancyShowCaseQueue;
    }


}
