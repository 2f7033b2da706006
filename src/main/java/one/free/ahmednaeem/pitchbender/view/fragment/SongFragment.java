/*
 * Lists the songs from Utility.getAllSongz in a RecyclerView, with a banner ad below. A locked
 * song is unlocked either by a purchase reported through the activity-shared HomeActivityViewModel
 * or by watching a rewarded ad from RewardAdManager. Both paths change the availability flag on
 * the same songItems objects that the adapter shows, then refresh the adapter. Tapping an
 * available song, or finishing an ad, goes through the private startActivity(String). That method
 * sends the user to PitchRange first if no pitch range is stored, and otherwise opens MainActivity
 * with the song name.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.RecyclerAdapter;
import one.free.ahmednaeem.pitchbender.songs.ISongData;
import one.free.ahmednaeem.pitchbender.util.Utility;
import one.free.ahmednaeem.pitchbender.view.RewardAdManager;
import one.free.ahmednaeem.pitchbender.viewmodel.HomeActivityViewModel;

public class SongFragment extends Fragment {

     public static final String SONG_NAME = "songName";

    private HomeActivityViewModel viewModel;

    /**
     * Request code used when PitchRange is started for a result before a song can play.
     */
    private final int SET_PITCH_BEFORE_LAUNCH_SONG = 2;
    /**
     * This list is handed to the adapter as-is, so updateSongData and removeAdFromSong change what
     * the list shows by changing these items directly.
     */
    private List<ISongData> songItems = Utility.getAllSongz();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerAdapter adapter;

    private AdView mAdview;

    private RewardAdManager rewardAdManager;


    public SongFragment() {
    }

    public static SongFragment newInstance() {
        return new SongFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(requireActivity()).get(HomeActivityViewModel.class);

        // Field initializers run at construction, so onAdFinishedListener already exists when it
        // is passed in here.
        rewardAdManager = new RewardAdManager(getActivity(), onAdFinishedListener);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_song, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.fragment_list_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(songItems, onItemClicked);
        recyclerView.setAdapter(adapter);


        MobileAds.initialize(getActivity(), getResources().getString(R.string.homeActivityBanner));

        mAdview = view.findViewById(R.id.songActivityAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        subscribe();
    }

    private void subscribe(){
        // Example: for ["product_buy_song_despacito"], only songs with that product id are
        // unlocked. For ["x", "product_pro_version"], "x" unlocks its matching songs, then the pro
        // entry unlocks every song, hides the ad and ends the loop.
        viewModel.purchasesLiveData.observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> purchasesList) {
                for (String productId : purchasesList)
                    if(productId.equals("product_pro_version")){
                        Utility.userPurchasedPro(getActivity());
                        updateSongData(productId,true);
                        changeToProView();
                        break;
                    }else{
                        updateSongData(productId,false);
                    }
                // Runs even for an empty list, so the list is redrawn on every emission.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void changeToProView() {
        mAdview.setVisibility(View.GONE);
    }

    /**
     * Songs that are already available are skipped, so nothing is ever locked again here. With
     * pro, every song is unlocked; otherwise only songs whose r_v_productId equals productId are
     * unlocked.
     */
    private void updateSongData(String productId, Boolean isProPurchased){
        for(ISongData songData: songItems){
            if(songData.isSongAvailable())
                continue;
            if(isProPurchased){
                songData.setIsSongAvailable(true);
            }else{
                if(songData.r_v_productId().equals(productId)){
                    songData.setIsSongAvailable(true);
                }
            }
        }
    }

    /**
     * Available songs open directly. Locked ones go to the rewarded ad that matches their product
     * id.
     */
    private RecyclerAdapter.OnItemClickListener onItemClicked = song -> {
        if(song.isSongAvailable()){
            startActivity(song.r_v_songName());
        }else{
            launchAd(song);
        }

    };

    private void launchAd (ISongData song){
        // Placing default first does not change matching: the two named cases are still checked by
        // value. Any other product id uses the Im Yours ad.
        switch (song.r_v_productId()){
            default:{
                // A null ad means none is loaded yet, so the user only sees a toast. After a
                // reward, the song is unlocked by name and the used ad is cleared so it is not
                // shown twice.
                if (rewardAdManager.getImYoursRewardedAd() != null){
                    rewardAdManager.getImYoursRewardedAd().show(getActivity(), reward -> {
                        removeAdFromSong(song.r_v_songName());
                        rewardAdManager.clearImYoursRewardedAd();
                    });
                } else {
                    Toast.makeText(getContext(), "Ad not available. Try again soon", Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case "product_buy_song_complicated":{
                if (rewardAdManager.getComplicatedRewardedAd() != null){
                    rewardAdManager.getComplicatedRewardedAd().show(getActivity(), reward -> {
                        Log.d("QAZ","8");
                        removeAdFromSong(song.r_v_songName());
                        rewardAdManager.clearComplicatedRewardedAd();
                    });
                } else {
                    Toast.makeText(getContext(), "Ad not available. Try again soon", Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case "product_buy_song_despacito":{
                if (rewardAdManager.getDespacitoRewardedAd() != null){
                    rewardAdManager.getDespacitoRewardedAd().show(getActivity(), reward -> {
                        removeAdFromSong(song.r_v_songName());
                        rewardAdManager.clearDespacitoRewardedAd();
                    });
                } else {
                    Toast.makeText(getContext(), "Ad not available. Try again soon", Toast.LENGTH_SHORT).show();
                }
            }
                break;
        }
    }

    /**
     * Maps the enum value reported by RewardAdManager to that song's name and starts it. Any other
     * value does nothing.
     */
    private RewardAdManager.OnAdFinishedListener onAdFinishedListener = (song)->{
        switch (song){
            case COMPLICATED:
                startActivity(Utility.getComplicatedSongData().r_v_songName());
                break;
            case DESPACITO:
                startActivity(Utility.getDespacitoSongData().r_v_songName());
                break;
            case IM_YOURS:
                startActivity(Utility.getImYoursSongData().r_v_songName());
                break;
            default:
                break;
        }
    };


    /**
     * Unlocks only the first song whose name matches, then refreshes the adapter. If no name
     * matches, nothing changes.
     */
    private void removeAdFromSong(String songName){
        for(ISongData songData: songItems){
            if(songData.r_v_songName().equals(songName)){
                songData.setIsSongAvailable(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * This overload takes a song name and picks between two screens. Without a stored pitch range
     * it forwards the name to PitchRange for a result under request code 2. Otherwise it calls the
     * framework's startActivity(Intent) to open MainActivity.
     */
    private void startActivity(String songName) {
        if (!Utility.isPitchRangeSet(getActivity())) {
            Intent intent = new Intent(getActivity(), PitchRange.class);
            intent.putExtra(SONG_NAME, songName);
            Toast.makeText(getContext(), "Please set your pitch range.", Toast.LENGTH_LONG).show();
            startActivityForResult(intent, SET_PITCH_BEFORE_LAUNCH_SONG);
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra(SONG_NAME, songName);
            startActivity(intent);
        }
    }

    private void launchBillingFlow(SkuDetails skuDetails){
        viewModel.launchBillingFlow(skuDetails,getActivity());
    }

    private SkuDetails findSku(String sku) {
        // A linear search that returns the first SkuDetails whose SKU string matches, or null if
        // there is none.
        for(SkuDetails skuDetails: viewModel.skuDetailsList) {
            if (skuDetails.getSku().equals(sku)) {
                return skuDetails;
            }
        }
        return null;
    }


}
