/*
 * Builds the settings screen: a banner ad plus buttons that open the critique dialog, the pitch
 * range screen, the song request dialog and latency calibration. It shares the host activity's
 * HomeActivityViewModel and watches two of its LiveData streams. The pro SKU details wire up the
 * buy button, and the purchase list hides both the buy button and the ad once the pro product is
 * owned. onCreateView must run before onViewCreated, because the observers set up from
 * initBtnListeners use the view model fetched there and the button and ad view found just before.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import one.free.ahmednaeem.pitchbender.LatencyActivity;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.dialog.CritiqueForumFragment;
import one.free.ahmednaeem.pitchbender.viewmodel.HomeActivityViewModel;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AdView mAdview;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private Button btnBuyPro;

    private HomeActivityViewModel viewModel;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static SettingFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle rather than into fields, so the framework can
        // hand them back in onCreate when it re-creates the fragment.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to the activity, so every fragment of that activity that asks for
        // HomeActivityViewModel gets the same instance and sees the same purchase and SKU data.
        viewModel = ViewModelProviders.of(getActivity()).get(HomeActivityViewModel.class);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        btnBuyPro = view.findViewById(R.id.btnPro);

        MobileAds.initialize(getActivity(), getResources().getString(R.string.homeActivityBanner));


        // mAdview and btnBuyPro must be assigned before initBtnListeners runs, because the
        // purchase observer it registers calls changeToProView, which hides both.
        mAdview = view.findViewById(R.id.settingActivityAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        initBtnListeners(view);
    }

    private void subscribe(){
        // The buy button gets its click listener only once SKU details arrive, and each new
        // emission replaces the old listener with one that carries the latest details.
        viewModel.proSkuData.observe(getViewLifecycleOwner(), details -> {
            btnBuyPro.setOnClickListener(v->{
                viewModel.launchBillingFlow(details,getActivity());
            });
        });

        // The search stops at the first "product_pro_version" entry. Other product ids are
        // ignored, so a list with only single-song purchases leaves the buy button and ad visible.
        viewModel.purchasesLiveData.observe(getViewLifecycleOwner(), purchasesList -> {
            for (String productId : purchasesList)
                if(productId.equals("product_pro_version")){
                    changeToProView();
                    break;
                }
        });
    }

    private void changeToProView() {
        btnBuyPro.setVisibility(View.GONE);
        mAdview.setVisibility(View.GONE);
    }

    private void initBtnListeners(View view) {
        subscribe();


        Button btnSendReview = view.findViewById(R.id.btnSendReview);
        btnSendReview.setOnClickListener(clickedView -> {
            CritiqueForumFragment frag = new CritiqueForumFragment();
            FragmentActivity activity = Objects.requireNonNull(getActivity());
            // add with a tag and no container lets a DialogFragment show its own window, and
            // addToBackStack lets the back key pop it. requireNonNull throws if the fragment is no
            // longer attached to an activity.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(frag, "findCritiqueFragment").addToBackStack(null).commit();

        });

        final Button btnSetPitchRange = view.findViewById(R.id.btnSetPitchRange);
        btnSetPitchRange.setOnClickListener(clickedView -> {
            // Starting new intent
            Intent pitchRangeIntent = new Intent(getActivity(), PitchRange.class);
            startActivity(pitchRangeIntent);
        });

        final Button btnRequestSong = view.findViewById(R.id.btnRequestSong);
        btnRequestSong.setOnClickListener(clickedView -> {
            RequestSongFragment frag = new RequestSongFragment();
            FragmentActivity activity = Objects.requireNonNull(getActivity());
            // Works the same way as the critique button, with a RequestSongFragment under its own
            // tag.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(frag, "findRequestSongFragment").addToBackStack(null).commit();

        });

        final Button btnCalibrate = view.findViewById(R.id.btnCalibration);
        btnCalibrate.setOnClickListener(clickedView -> {
            Intent calibrateIntent = new Intent(getActivity(), LatencyActivity.class);
            startActivity(calibrateIntent);
        });
    }
}
