/*
 * Builds a two-button alert from string resources inside a DialogFragment, which the fragment
 * manager can recreate after a configuration change. The positive button starts an ACTION_VIEW
 * intent for the store page keyed by this app's package name, and the negative button dismisses
 * the dialog.
 */
package one.free.ahmednaeem.pitchbender.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import one.free.ahmednaeem.pitchbender.R;

/**
 * Asks the user to rate the app in the store. "Rate now" opens the store page the way
 * AppRater's Rate button does; "Not now" only closes the dialog.
 */
public class PlayStoreRatingFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_rate, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + requireContext().getPackageName()))))
                .setNegativeButton(R.string.rate_app_close, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
