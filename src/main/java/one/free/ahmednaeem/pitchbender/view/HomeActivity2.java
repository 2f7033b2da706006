/*
 * Builds the home screen: a ViewPager with a Songs page and a Settings page, labelled by a
 * TabLayout, after a view model connection is started and the record-audio permission is checked.
 * When the permission is missing, onCreate asks for it through requestRecordAudioPermission,
 * either directly or after an explanation dialog, and the answer comes back in
 * onRequestPermissionsResult. A grant there shows the home-screen tutorial over the ViewPager and
 * stores a Latency value of 50 in the app's private preferences. A denial, or cancelling the
 * dialog, ends the task. The private MainAdapter supplies the pages and their tab titles from two
 * lists kept in step.
 */
package one.free.ahmednaeem.pitchbender.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.notifications.AppRater;
import one.free.ahmednaeem.pitchbender.notifications.Notification;
import one.free.ahmednaeem.pitchbender.util.TutorialHelper;
import one.free.ahmednaeem.pitchbender.view.fragment.SettingFragment;
import one.free.ahmednaeem.pitchbender.view.fragment.SongFragment;
import one.free.ahmednaeem.pitchbender.viewmodel.HomeActivityViewModel;

public class HomeActivity2 extends AppCompatActivity {

    public final static String AD_FINISHED_LISTENER = "adFinishedListener";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; a
     * result with any other code falls through the switch and is ignored.
     */
    private final int RECORD_AUDIO_CODE = 1;
    private static final String TAG = "HomeActivity2";

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        Notification.init(getApplicationContext());

        // The view model comes from ViewModelProviders scoped to this activity, so it survives
        // configuration changes and a recreated activity gets the same instance back;
        // startConnection is still called on it each time onCreate runs.
        ViewModelProviders.of(this)
                .get(HomeActivityViewModel.class)
                .startConnection(this);


        // If the permission is already granted, onRequestPermissionsResult is never called. The
        // tutorial and the Latency value then run only on the launch where the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        }

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Tab titles by position: index 0 labels the SongFragment page and index 1 the
        // SettingFragment page in prepareViewPager.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("Songs");
        tabList.add("Settings");


        prepareViewPager(viewPager, tabList);
        // setupWithViewPager is posted to the tab layout's message queue, so it runs after
        // onCreate returns, when the adapter is already attached; the tabs then take their text
        // from MainAdapter.getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        AppRater.app_launched(this);
    }


    /**
     * Adds the fragments in the same order as tabList, so tab i shows page i; the adapter is set
     * here, before the posted setupWithViewPager runs.
     */
    private void prepareViewPager(ViewPager viewPager, ArrayList<String> tabList) {
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        Fragment songFragment = new SongFragment();
        Fragment settingFragment = new SettingFragment();

        adapter.addFragment(songFragment, tabList.get(0));
        adapter.addFragment(settingFragment, tabList.get(1));
        viewPager.setAdapter(adapter);

    }

    /**
     * Chooses between an explanation dialog and a direct request. Both paths end in
     * requestPermissions with RECORD_AUDIO_CODE, except the dialog's cancel button, which closes
     * the task without asking.
     */
    private void requestRecordAudioPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            //User has previously denied the permission
            //So show an explaination to user and again give them popup to allow the permission.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Permission Needed")
                    .setMessage("Record Audio permission is required to use Vibrato")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(HomeActivity2.this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_CODE);
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Cancelling closes the activity and removes its task, so the app does not go
                    // on without the permission.
                    finishAndRemoveTask();
                }
            }).create().show();
        } else {
            // The user has either selected don't ask again or has never been asked for the permission,
            // so request the permission directly
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_CODE);
        }
    }

    /**
     * Called after onCreate has finished, so viewPager is already set when the tutorial is
     * attached to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case RECORD_AUDIO_CODE:
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and ends the task just like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Starting the Tutorial
                    Log.d(TAG, "Starting Tutorial");
                    TutorialHelper.getHomeScreenTutorial(this, viewPager).show();

                    // The Latency value of 50 is written only on this grant path, into the same
                    // preference file named by R.string.myPref that CritiqueForumFragment writes
                    // its critique flag to.
                    getSharedPreferences(getString(R.string.myPref), Context.MODE_PRIVATE)
                            .edit()
                            .putInt("Latency", 50)
                            .apply();

                } else {
                    finishAndRemoveTask();
                }
                break;
        }
    }


    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each list refers to the same page.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        ArrayList<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String text) {
            titleList.add(text);
            fragmentList.add(fragment);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1. Here that is 0 for the songs page and 1 for
            // the settings page.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
