/*
 * Builds four step-by-step walkthroughs, for the home, pitch range, main and manual calibration
 * screens, each returned as a FancyShowCaseQueue for the caller to start. Each step either shows
 * only a title or focuses a view, a rectangle or a circle worked out from the display size. Some
 * steps' dismiss listeners change state between steps: they turn a ViewPager, or open and close
 * the shared settings popup that later main-tutorial steps point at. Completion listeners write a
 * distinct key per queue, and the main queue also resets drawing state.
 */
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
 * in the preferences file named by R.string.myPref. The static popupWindow and popupView are
 * shared by every call.
 */
public class TutorialHelper {

    /**
     * Static so the openSettings and seeTutorialAgain listeners, which run long after the builder
     * returns, act on the same window.
     */
    private static PopupWindow popupWindow;
    /**
     * Replaced on every getMainActivityTutorial call, so popup steps built by an older call still
     * focus views of the old layout while any openSettings dismissal shows the newest one.
     */
    private static View popupView;

    /**
     * True from when the settings popup opens in the main tutorial until that queue completes.
     * drawView is invalidated at both changes so it can redraw for the new state.
     */
    public static boolean isShowing = false;


    /**
     * Four steps: welcome, then pitchRange and latency after the pager moves to page 1, then
     * selectSong after it returns to page 0. btnCalibration is looked up when this runs, not when
     * its step appears.
     */
    public static FancyShowCaseQueue getHomeScreenTutorial(final Activity activity, final ViewPager viewPager) {

        // Title-only step with no focus target; its 23 sp title is larger than the 20 sp used by
        // the steps after it.
        FancyShowCaseView welcome = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_welcome))
                .titleSize(23, TypedValue.COMPLEX_UNIT_SP)
                .titleStyle(Typeface.NORMAL, Gravity.TOP)
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        // Only a dismissal turns the pager; the onSkipped bodies here are empty,
                        // so a skip leaves the page as it is.
                        viewPager.setCurrentItem(1);
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        // Rectangle at x 0 and y from getHeightPosY, four half-widths wide (twice the screen
        // width), and half-height / 5 * 2 tall with integer division first. On 1080 × 1920 at 420
        // dpi: y 894, width 2160, height 960 / 5 * 2 = 384.
        FancyShowCaseView pitchRange = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_pitchRange))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusRectAtPosition(0, getHeightPosY(activity), getHalfWidth(activity) * 4, getHalfHeight(activity) / 5 * 2)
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
                        // Puts the pager back on page 0 before the selectSong circle that follows.
                        viewPager.setCurrentItem(0);
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        // Circle centred on the screen middle with a radius of half the width, so it reaches both
        // side edges; on 1080 × 1920 that is centre (540, 960), radius 540.
        FancyShowCaseView selectSong = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_selectSong))
                .titleGravity(Gravity.BOTTOM)
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusCircleAtPosition(getHalfWidth(activity), getHalfHeight(activity), getHalfWidth(activity))
                .titleStyle(Typeface.NORMAL, Gravity.TOP)
                .build();


        // Add order is show order; welcome must stay first, since its dismissal selects the page
        // that pitchRange and latency are shown over.
        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(welcome)
                .add(pitchRange)
                .add(latency)
                .add(selectSong);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read of HOME_TUTORIAL right after completion already sees 1.
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                Log.v(activity.getLocalClassName(), "All FancyShowCaseView instances shown.");
                // Same file as the other three queues; only the key differs, and key spellings
                // must match exactly wherever they are read.
                SharedPreferences data = activity.getSharedPreferences(activity.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = data.edit();
                editor.putInt("HOME_TUTORIAL", 1);
                editor.apply();

            }
        });

        return fancyShowCaseQueue;


    }

    /**
     * Reads the default display's metrics anew on each call and halves the pixel width with
     * integer division: 1080 gives 540, and 1081 also gives 540.
     */
    private static int getHalfWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels / 2;
    }

    /**
     * Same as getHalfWidth but for height: 1920 gives 960, and an odd 2341 gives 1170.
     */
    private static int getHalfHeight(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels / 2;
    }

    /**
     * getHalfHeight*2 gives the full height back, minus one pixel when the height is odd. Example:
     * 1920 px at 420 dpi with a 131 px ad gives (1920 - 131) / 2 = 894.
     */
    private static int getHeightPosY(Activity activity) {
        int adHeight = getAdHeight(activity);

        // vertical middle of the screen area left above the ad banner
        return (getHalfHeight(activity) * 2 - adHeight) / 2;
    }

    /**
     * Picks a banner height in dp from the display's dpi and converts it to pixels: up to 400 dpi
     * 32 dp, above 400 up to 720 dpi 50 dp, above 720 dpi 90 dp. Examples: 320 dpi gives 64 px,
     * 420 dpi gives 131 px, 800 dpi gives 450 px.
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
     * applyDimension multiplies dp by the resources' density factor and the int cast drops the
     * fraction: 50 dp at factor 2.625 is 131.25, returned as 131.
     */
    private static int convertDPtoPX(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics());
    }


    /**
     * Four steps: tvSing, btnReset and btnFinish in turn, then showAgain, which has no focus
     * target. The three views are looked up when this runs, not when each step appears.
     */
    public static FancyShowCaseQueue getPitchRangeTutorial(final Activity activity) {
        FancyShowCaseView sing = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_sing))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.tvSing))
                .build();

        FancyShowCaseView reset = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_reset))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.btnReset))
                .build();

        FancyShowCaseView finish = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_finish))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .focusOn(activity.findViewById(R.id.btnFinish))
                .build();

        FancyShowCaseView showAgain = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_show_again))
                .titleSize(20, TypedValue.COMPLEX_UNIT_SP)
                .build();

        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(sing)
                .add(reset)
                .add(finish)
                .add(showAgain);
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                // Logs under the class's simple name, unlike the home queue, which uses
                // getLocalClassName.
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
     * popupView is inflated here so that later steps can target its radio buttons and btn_popup.
     * Those views appear on screen only once openSettings' dismissal opens the popup.
     */
    public static FancyShowCaseQueue getMainActivityTutorial(final Activity activity, final ViewGroup parent, final DrawView drawView) {

        // Inflating with a null parent leaves the root detached so a PopupWindow can own it later;
        // layout params set on the XML root are not applied.
        LayoutInflater layoutInflater
                = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_settings, null);
        // Colour 0 is fully transparent ARGB, replacing any background the layout gives its root.
        popupView.setBackgroundColor(0);

        // INVISIBLE rather than GONE keeps the title's space, so the views below it do not move
        // up.
        popupView.findViewById(R.id.popup_title).setVisibility(View.INVISIBLE);


        // The first ten steps focus main-screen controls in add order: BPM −5, −1, +1, +5, key up,
        // key down, the BPM and score labels, loop and play.
        FancyShowCaseView dec5Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_5))
                .focusOn(activity.findViewById(R.id.btnDec5BPM))
                .build();

        FancyShowCaseView dec1Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_1))
                .focusOn(activity.findViewById(R.id.btnDec1BPM))
                .build();

        FancyShowCaseView inc1Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_1))
                .focusOn(activity.findViewById(R.id.btnInc1BPM))
                .build();

        FancyShowCaseView inc5Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_5))
                .focusOn(activity.findViewById(R.id.btnInc5BPM))
                .build();

        FancyShowCaseView keyUp = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_key))
                .focusOn(activity.findViewById(R.id.btnUp))
                .build();

        FancyShowCaseView keyDown = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_key))
                .focusOn(activity.findViewById(R.id.btnDown))
                .build();

        FancyShowCaseView bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_bpm))
                .focusOn(activity.findViewById(R.id.btmTvBPM))
                .build();

        FancyShowCaseView score = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_score))
                .focusOn(activity.findViewById(R.id.btmTvScore))
                .build();

        FancyShowCaseView loop = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_loop))
                .focusOn(activity.findViewById(R.id.btnLoop))
                .build();

        FancyShowCaseView play = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_play))
                .focusOn(activity.findViewById(R.id.btnPlay))
                .build();

        FancyShowCaseView openSettings = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_settings))
                .focusOn(activity.findViewById(R.id.settings))
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        isShowing = true;
                        drawView.invalidate();
                        // popupWindow is assigned only here. If openSettings is skipped instead of
                        // dismissed, seeTutorialAgain's dismiss acts on whatever popupWindow held
                        // before.
                        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // No gravity and offset (0, 0) put the content-sized popup at the
                        // top-left; parent supplies the window the popup attaches to.
                        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();


        // Target views come from popupView as it is at build time, so these steps rely on that
        // same instance being the one the popup later shows; another call to this method before
        // this queue reaches here replaces it.
        FancyShowCaseView lyricsTop = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_top))
                .focusOn(popupView.findViewById(R.id.rdTopLyrics))
                .build();

        FancyShowCaseView lyricsInside = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_inside))
                .focusOn(popupView.findViewById(R.id.rdNotes))
                .build();

        FancyShowCaseView lyricsBoth = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_lyric_both))
                .focusOn(popupView.findViewById(R.id.rdBoth))
                .build();

        FancyShowCaseView seeTutorialAgain = new FancyShowCaseView.Builder(activity)
                .focusOn(popupView.findViewById(R.id.btn_popup))
                .title(activity.getString(R.string.tut_see_tut_again))
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        // Closes the settings popup after its last step, so calibrateTip shows
                        // without it.
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onSkipped(String id) {

                    }
                })
                .build();

        // Title-only last step, shown after seeTutorialAgain's dismissal has closed the popup.
        FancyShowCaseView calibrateTip = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_calibrate_tip))
                .build();

        // Display order is this add order. openSettings must stay right before
        // lyricsTop–seeTutorialAgain, because the popup they target opens on its dismissal.
        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(dec5Bpm)
                .add(dec1Bpm)
                .add(inc1Bpm)
                .add(inc5Bpm)
                .add(keyUp)
                .add(keyDown)
                .add(bpm)
                .add(score)
                .add(loop)
                .add(play)
                .add(openSettings)
                .add(lyricsTop)
                .add(lyricsInside)
                .add(lyricsBoth)
                .add(seeTutorialAgain)
                .add(calibrateTip);
        // Clears isShowing and redraws drawView before storing "mainTutorial". Also clears
        // PitchRange.tutorialStarted.
        fancyShowCaseQueue.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                isShowing = false;
                drawView.invalidate();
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
     * Nine steps: two title-only info screens, then BPM −5, calibration −20, −5, +5, +20, BPM +5,
     * and a title-only showAgain. The tut_dec_5, tut_inc_5 and tut_show_again strings are shared
     * with other queues, so editing one changes several walkthroughs.
     */
    public static FancyShowCaseQueue getManualCalibrationTutorial(final Activity activity) {

        FancyShowCaseView info = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_info))
                .build();

        FancyShowCaseView info2 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_info2))
                .build();

        FancyShowCaseView dec5Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_dec_5))
                .focusOn(activity.findViewById(R.id.btnDec5BPM))
                .build();

        FancyShowCaseView calDec20 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_dec_20))
                .focusOn(activity.findViewById(R.id.btnCalDec20))
                .build();

        FancyShowCaseView calDec5 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_dec_5))
                .focusOn(activity.findViewById(R.id.btnCalDec5))
                .build();

        FancyShowCaseView calInc5 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_inc_5))
                .focusOn(activity.findViewById(R.id.btnCalInc5))
                .build();

        FancyShowCaseView calInc20 = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_cal_inc_20))
                .focusOn(activity.findViewById(R.id.btnCalInc20))
                .build();

        FancyShowCaseView inc5Bpm = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_inc_5))
                .focusOn(activity.findViewById(R.id.btnInc5BPM))
                .build();


        FancyShowCaseView showAgain = new FancyShowCaseView.Builder(activity)
                .title(activity.getString(R.string.tut_show_again))
                .build();

        final FancyShowCaseQueue fancyShowCaseQueue = new FancyShowCaseQueue()
                .add(info)
                .add(info2)
                .add(dec5Bpm)
                .add(calDec20)
                .add(calDec5)
                .add(calInc5)
                .add(calInc20)
                .add(inc5Bpm)
                .add(showAgain);
        // Only writes calTutorial; unlike the main queue it leaves isShowing and drawing state
        // untouched.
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
