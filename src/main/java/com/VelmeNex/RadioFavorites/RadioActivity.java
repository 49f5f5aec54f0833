/*
 * Runs the app's main screen: a genre menu, a sectioned station list, play and stop controls, a
 * sleep timer, favorites editing, banner ads and a purchase that hides them. Station data comes
 * from a bundled asset, a stored copy or a once-a-day download into stationLists; updateHeaders
 * sets each section's row count, and setStations2 builds an adapter that reads flat key/name pairs
 * from that array. Playback runs in MyService, which is started after the chosen station is stored
 * in the "filename" preferences, and local broadcasts update the buttons. Favorites are quoted
 * key/name pairs kept in the same preferences and rechecked by UpdateFaves after each download
 * attempt.
 */
package com.VelmeNex.RadioFavorites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupIAP reports
 * purchase results to onPurchasesUpdated. Nearly all state lives in package-visible fields.
 * UI-thread callbacks and the two AsyncTask subclasses read and write these fields, so the order
 * in which methods run matters more than any single method.
 */
public class RadioActivity extends Activity implements PurchasesUpdatedListener {



    /**
     * Banner found in onCreate. It is hidden and paused once the adRemove preference reads "true";
     * otherwise onCreate loads an ad into it and onResume resumes it.
     */
    private AdView adView;
    /**
     * Replaced each time setupIAP runs. That happens in onCreate on most devices and again from
     * doPurchase while no product details have arrived. On devices where onCreate skips setupIAP,
     * it stays null.
     */
    private BillingClient billingClient;
    /**
     * Shows the localized price once productDetails receives it, or a thank-you text after
     * adRemove or after onResume finds the flag set.
     */
    TextView iaplabel;
    TextView iapheader;
    /**
     * Details of the last product returned by productDetails. doPurchase starts the billing flow
     * only while this is non-null.
     */
    SkuDetails mySKU;
    /**
     * Price text built into the purchase dialog message. productDetails writes the store price to
     * iaplabel only, so the dialog keeps this literal.
     */
    String iapprice="0.99";
    private ImageView infoBut;
    private ImageView btnPlay;
    private ImageView btnStop;
    /**
     * Its text follows the sleep-timer state: the timer listener, the broadcast receiver and
     * onResume each set it to match whether DateSleep holds a time.
     */
    private Button btnTimer;
    private Button btnPurchase;
    /**
     * The two bottom labels always end up showing the same station name. Each writer sets
     * textbottom first and copies its text into textbottom2, and a row tap stores textbottom's
     * text as the songString preference.
     */
    TextView textbottom;
    TextView textbottom2;


    /**
     * Sleep-timer hours (0 to 24) and minutes (0 to 59). The ranges are set in onCreate, and the
     * timer button reads getValue directly instead of tracking changes.
     */
    NumberPicker numPicker1;
    NumberPicker numPicker2;
    /**
     * Timer status line and detail line. The timer button, the "notplaying" broadcast and onResume
     * keep them in step with the stored DateSleep value.
     */
    TextView sleepHeader;
    TextView sleepLabel;

    /**
     * Title line. It shows the app name while a stream is starting, then any broadcast "key" text
     * that contains a letter, or the stored nowplaying value on resume.
     */
    TextView text1;
    /**
     * Fades out while playback runs and fades back in when it stops. When fading out, visibility
     * becomes INVISIBLE only after the 500 ms animation ends.
     */
    private LinearLayout textViewDefault;

    /**
     * Fetched in onCreate and again on a row tap if still null. Whether touch exploration is on
     * decides whether tapping the current station stops it.
     */
    AccessibilityManager am;
    boolean isExploreByTouchEnabled ;
    int updatecount=0;

    /**
     * Replaced by each handlePurchase call that needs to acknowledge a purchase. It is the
     * listener passed to acknowledgePurchase.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * Station arrays and station updating
     */

    String stationString1;
    /**
     * Last parsed station JSON, set by checkStations from stored or bundled text and by
     * MyAsyncTask on a successful parse. MyAsyncTask.onPostExecute reads it whether or not the
     * download worked.
     */
    JSONObject stationListsJson;
    /**
     * Slots 0 to 21 hold the genre lists and slot 22 their combined list, as filled in
     * checkStations().
     * One JSONArray per genre, 25 slots. Index 23 is the favorites list edited by the long-press
     * dialog. Each array holds flat pairs: key at an even index, name at the next odd index.
     * Holds 25 slots. Slot 23 is the favorites list and lines up with genreselected value 23.
     * Slots 0-21 hold the station lists, 22 their combined first entries, and 23 the favorites as
     * alternating name/title strings.
     */
    JSONArray[] stationLists = new JSONArray[25];
    /**
     * True once the data matches today: either Date1 equals today's date in checkStations, or a
     * download just succeeded. While it is true, genre changes, row taps and play skip the station
     * check.
     */
    boolean stationsUpdated=false;
    /**
     * True from the moment a download task is started until its result is handled. genreUpdate,
     * row taps and play check it to avoid starting a second task.
     */
    boolean stationsUpdating=false;
    /**
     * Marks a station check started by a user action. It suppresses the update dialog in
     * MyAsyncTask.onPreExecute and the failure toast, and onResume clears it before its own
     * automatic check.
     */
    boolean stationsPress=false;
    /**
     * Last result of isInternetOn. setStationsToastFail shows its toast only while this is true,
     * because isInternetOn already showed the same toast when offline.
     */
    boolean stationsConnection=true;
    /**
     * Set by UpdateFaves when it adds a new " *" marker. onPostExecute clears it after redrawing
     * the favorites list.
     */
    boolean newtitle=false;
    /**
     * Reassigned from the same private "filename" preferences on every click and shared with the
     * ad-removal checks.
     */
    SharedPreferences someData;
    /**
     * Set in onPause and onDestroy and cleared in onResume. The broadcast receiver drops messages
     * while it is true.
     */
    boolean screenPaused=false;

    /**
     * stationlistArray
     */

    /**
     * Row count per section, in display order. A section's offset into the genre array is twice
     * the sum of the earlier counts.
     * Must hold at least 22 ints, because every branch writes up to index 21.
     */
    int [] StationArray;
    /**
     * Genre menu filled from web and imageId. A tap on it sets genreselected and slides this list
     * out to the left.
     */
    ListView list2;
    /**
     * Header strip above the genre menu; it slides out and back together with list2.
     */
    LinearLayout list2top;
    /**
     * Genre number selecting which branch of updateHeaders runs. Values 0 to 21 are single genres, 22
     * is the browse-by-genre list and 23 is the saved favorites.
     * Index into stationLists[] for the current category; defaults to 0 until a category is tapped.
     * Index into stationLists; 23 selects favorites.
     */
    int genreselected=0;
    TextView list2toplabel;
    /**
     * picked is the favorites index of the long-pressed station's name, set before the options
     * dialog opens. stationlistUpdated is true once setStations2 has installed an adapter, which
     * turns setStations into a no-op until onDestroy clears it.
     */
    int picked=0;    boolean stationlistUpdated=false;

    /**
     * Connection
     */

    int downloadState;
    int LoadState;
    int Countalt;
    /**
     * Opened by MyAsyncTask on its worker thread and disconnected at the end of doInBackground. It
     * is kept in a field, so a second concurrent task would overwrite it.
     */
    HttpURLConnection connection;

    /**
     * Default for the stored station data
     */
    String stationListsText;
    /**
     * HeaderListView
     */
    HeaderListView list;
    /**
     * Number of sections the adapter reports. updateHeaders sets it between 1 and 22 for each
     * genre.
     */
    int TotalSections;
    /**
     * True while the genre menu is shown. The image1 button, image3's close path and the
     * empty-favorites dialog use it to decide which list to restore or whether to animate back to
     * the menu.
     */
    boolean showingCategories=true;
    /**
     * Section titles, allocated with 23 slots in onCreate. Single genres overwrite slots 0 to 9
     * and the combined list overwrites 0 to 21, so slots past TotalSections may hold an earlier
     * genre's titles, but those slots are never drawn.
     */
    String[] StationHeaders;
    /**
     * Menu labels in display order; 24 entries, with imageId parallel to it. Position 0 selects
     * favorites (genreselected 23), position 1 the combined list (22), and positions 2 to 23
     * select genres 0 to 21, so "  Oldies" at position 2 becomes genre 0.
     */
    String[] web = {"  Favorites", "  Most Popular", "  Oldies", "  70s", "  80s", "  90s", "  Classical", "  Country",
            "  Christian", "  Christmas", "  College", "  Dance", "  Jazz", "  Metal", "  Pop", "  Rap", "  Relax",
            "  Rock", "  R&B", "  Sports", "  Talk", "  Techno", "  Anime", "  Video Game"};
    /**
     * Menu icons, one per web label, with 24 entries in the same order.
     */
    Integer[] imageId = {R.drawable.icony, R.drawable.iconz, R.drawable.iconc, R.drawable.iconaf, R.drawable.icong,
            R.drawable.iconh, R.drawable.icone, R.drawable.icona, R.drawable.iconi, R.drawable.iconu, R.drawable.iconx,
            R.drawable.iconr, R.drawable.icons, R.drawable.iconn, R.drawable.iconw, R.drawable.icond, R.drawable.iconp,
            R.drawable.iconj, R.drawable.iconb, R.drawable.iconk, R.drawable.iconq, R.drawable.iconm, R.drawable.icono,
            R.drawable.icont};
    /**
     * Station-update dialog created by ShowLoading and dismissed through mdelaydismiss.
     */
    AlertDialog mProgressDialog;
    /**
     * Stream-loading dialog created by showNotification and dismissed through delaydismiss.
     */
    AlertDialog progressDialog;


    /**
     * Receives the local "intentKey" broadcasts registered in onResume. "key" carries title text
     * and "key2" carries the playing state, which drives the dialog, the buttons and the timer
     * labels.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Messages that arrive while the activity is finishing or paused are dropped, so no
            // view changes while the screen is away.
            if (isFinishing()||screenPaused) { return; }
            else {

                String returnString = intent.getStringExtra("key");
                if (returnString !=null) {
                    // String.matches tests the whole value, and "." does not match line breaks. A
                    // value with no ASCII letter, or one that contains a newline, therefore fails.
                    // The return then also skips any "key2" in the same intent.
                    if (!returnString .matches(".*[a-zA-Z]+.*"))
                    {
                        return ;
                    }
                    else {
                        text1.setText(returnString);
                    }
                }

                String returnString2 = intent.getStringExtra("key2");
                if (returnString2 !=null) {
                    // "playing" only removes the loading dialog, because showNotification has
                    // already switched the buttons.
                    if (returnString2.equals("playing")){
                        delaydismiss();
                    }
                    // "notplaying" dismisses the dialog and restores the idle controls, as
                    // exitNotification does, but leaves the service calls to whoever sent it.
                    if (returnString2.equals("notplaying")){

                        delaydismiss();

                        btnPlay.setVisibility(View.VISIBLE);
                        btnStop.setVisibility(View.INVISIBLE);
                        textViewDefault.setVisibility(View.VISIBLE);
                        textViewDefault.animate().alpha(1f).setDuration(500).setListener(null);
                        // A pending sleep time keeps the ON labels. Only a zero or missing
                        // DateSleep, which reads back as 0, resets them to OFF.
                        SharedPreferences sleepData = getSharedPreferences("filename", MODE_PRIVATE);
                        long HowMuchLeft = sleepData.getLong("DateSleep", 0);
                        if (HowMuchLeft<=0)
                        {
                            sleepHeader.setText("Sleep Timer: OFF");
                            sleepLabel.setText("Set a Delay");
                            btnTimer.setText("Set Timer");
                        }
                    }


                }

            }

        }
    };
    // Number Picker Listeners (no action on change)
    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        // Both picker listeners are empty because the timer button reads the picker values when
        // pressed.
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
    NumberPicker.OnValueChangeListener onValueChangeListener2 = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
    /**
     * Explains the "*" marker that UpdateFaves appends to favorites no longer found in any station
     * list. It is opened from infoBut, which becomes visible when the stored favorites contain a
     * "*".
     */
    public void favoritesgone(){
        if (isFinishing()) { return; }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);

            builder.setTitle("Radio Favorites")

                    .setIcon(R.drawable.icon)

                    .setMessage("Stations with * are no longer listed in Radio Favorites’ station list. This usually occurs when a station has gone offline or their updated streaming url cannot be located.")
                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = builder.create();

            // getButton returns the button only once the dialog's views exist, which happens when
            // it is shown, so the styling waits for onShow.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                    // Below API 21 the window gets a plain white background and the decor view is
                    // made transparent. Both inner branches set the same color.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        } else {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        }
                        View v = alertDialog.getWindow().getDecorView();
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });


            alertDialog.show();
        }
    }

    /**
     * Sets stationsConnection from the status text that NetworkUtil.getConnectivityStatusString
     * returns. Only the exact text "no connection" counts as offline, and that case also shows the
     * No Connection toast.
     */
    public void isInternetOn() {

        String connectionnull = NetworkUtil.getConnectivityStatusString(getBaseContext());
        if (connectionnull.equals("no connection")) {
            stationsConnection = false;
            setStationsAlertFail();
        }    else {
            stationsConnection = true;
        }
    }

    /**
     * Starts playback. It shows the loading dialog unless one is already up, swaps play for stop,
     * shows the app name as the title until a broadcast replaces it, fades the info box out,
     * checks connectivity and starts MyService. The service starts even when isInternetOn reports
     * no connection; the toast is the only effect of being offline.
     */
    public void showNotification() {

        // Only the dialog step is skipped while finishing; the button, title and service steps
        // below still run.
        if (!isFinishing()) {

            // A dialog already on screen is reused, so pressing play again while loading does not
            // stack a second one.
            if (progressDialog==null||!progressDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_MinWidth);

                // Back dismisses the dialog without stopping the service; only the Cancel button
                // calls exitNotification.
                builder.setCancelable(true);

                // Builder.setView(int) exists only from API 21, so older versions inflate the
                // layout themselves with a null parent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    builder.setView(R.layout.layout_loading_dialog);
                }
                else {
                    LayoutInflater inflater = getLayoutInflater();
                    builder.setView(inflater.inflate(R.layout.layout_loading_dialog, null));

                }
                // The new dialog replaces progressDialog, which is what delaydismiss and the
                // broadcast receiver later dismiss.
                progressDialog = builder.create();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                else {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }


                // Cancel hides the dialog and stops the service, which undoes this call's playback
                // start.
                progressDialog.setButton( DialogInterface.BUTTON_POSITIVE,"Cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delaydismiss();
                        exitNotification();
                    }
                });

                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = progressDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));

                        // The cast and getChildAt(1) depend on the button bar that the platform
                        // builds for this dialog theme. The positive button's parent must be a
                        // LinearLayout with a spacer as its second child.
                        LinearLayout ll = (LinearLayout) b.getParent();
                        // Center the single button by centering its parent and hiding the spacer view.
                        ll.setGravity(Gravity.CENTER_HORIZONTAL);
                        ll.getChildAt(1).setVisibility(View.GONE);

                    }
                });



                progressDialog.show();
            }
        }
        // These UI changes happen before the service is started, so the stop button is visible
        // even if starting the service fails.
        btnPlay.setVisibility(View.INVISIBLE);
        btnStop.setVisibility(View.VISIBLE);
        text1.setText(R.string.app_name);

        // The view is hidden only when the 500 ms fade ends, so the fade is seen before the view
        // disappears.
        textViewDefault.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textViewDefault.setVisibility(View.INVISIBLE);
            }
        });
        isInternetOn();

        // From API 26 an app starting a service to play in the background uses
        // startForegroundService. The service is then expected to call startForeground soon after.
        Intent serviceIntent = new Intent(this, MyService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        }
        else{
            startService(serviceIntent);
        }
    }
    /**
     * Stops MyService and restores the idle controls. It does not touch the loading dialog, so the
     * Cancel path calls delaydismiss before it.
     */
    public void exitNotification() {
        Intent serviceIntent = new Intent(this, MyService.class);
        stopService(serviceIntent);

        btnPlay.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.INVISIBLE);
        textViewDefault.setVisibility(View.VISIBLE);
        textViewDefault.animate().alpha(1f).setDuration(500).setListener(null);
    }

    /**
     * Posts the toast to the main looper, so it can be called from any thread.
     * MyAsyncTask.onPostExecute, its only caller here, already runs on the main thread.
     */
    public void setStationsToast(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Stations Updated", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows the station-update dialog and stores it in mProgressDialog. Unlike showNotification it
     * does not check for a dialog already showing, so each call creates a new one and overwrites
     * the field.
     */
    private void ShowLoading() {
        if (isFinishing()) { return; }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_MinWidth);

            // Back dismisses the dialog; the download keeps running either way.
            builder.setCancelable(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                builder.setView(R.layout.layout_update_dialog);
            } else {
                LayoutInflater inflater = getLayoutInflater();
                builder.setView(inflater.inflate(R.layout.layout_update_dialog, null));

            }

            mProgressDialog = builder.create();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }


            // Cancel hides the dialog only. The download task keeps running and still replaces the
            // lists when it finishes.
            mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mdelaydismiss();
                }
            });

            mProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                    Button b = mProgressDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));

                    LinearLayout ll = (LinearLayout) b.getParent();
                    // Center the single button by centering its parent and hiding the spacer view.
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    // As in showNotification, hiding the spacer child and centering the bar leaves
                    // the single Cancel button in the middle.
                    ll.getChildAt(1).setVisibility(View.GONE);

                }
            });
            mProgressDialog.show();
        }
    }
    /**
     * Posts a No Connection toast to the main thread unless the activity is finishing. It is
     * called both for an offline check and for a failed download.
     */
    public void setStationsAlertFail() {
        if (isFinishing()) { return; }
        else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "No Connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Shows No Connection for a failed download only when the check was not started by the user
     * and isInternetOn last saw a connection. When offline, isInternetOn has already shown the
     * same toast.
     */
    public void setStationsToastFail(){

        if ((!stationsPress)&&(stationsConnection)) {

            setStationsAlertFail();


        }

    }

    /**
     * Dismisses the stream-loading dialog only if it exists and is showing. That makes it harmless
     * to call repeatedly from the broadcast receiver, Cancel and onResume.
     */
    void delaydismiss(){
        if (isFinishing()) { return; }
        else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Same guard for the station-update dialog. MyAsyncTask calls it twice, once at once and once
     * a second later.
     */
    void mdelaydismiss(){
        if (isFinishing()) { return; }
        else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * Loads station data into stationLists and starts a download when the stored Date1 differs
     * from today. The source is the "appData" preference, then stationListsText when that key is
     * absent, then the bundled JSON asset when both are null. The date test runs even if parsing
     * failed, so the same calendar day marks the data as updated either way.
     */
    public void checkStations(){
        someData = getSharedPreferences("filename", MODE_PRIVATE);
        SharedPreferences.Editor stringedit= someData.edit();
        // Passing null to putString removes the key, so sharedString2 is cleared on every check.
        stringedit.putString("sharedString2",null);
        stringedit.apply();

        long RightNow = System.currentTimeMillis();
        Date date = new Date(RightNow);
        // Today's date is formatted as dd/MM/yyyy in the US locale, the same pattern MyAsyncTask
        // writes to Date1. The two strings are equal only on the same calendar day in the device's
        // time zone.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String dateFormatted = formatter.format(date);

        String currentDate1=getSharedPreferences("Date1", MODE_PRIVATE).getString("Date1", null);


        // stationListsText stays null until MyAsyncTask.onPostExecute fills it, so on a first
        // launch with nothing stored the asset branch runs.
        String appDataJson = getSharedPreferences("appData", MODE_PRIVATE).getString("appData", stationListsText);
        if (appDataJson==null) {

            String json = null;
            try {
                // available() is taken as the whole asset length and one read fills the buffer. An
                // IOException is printed and leaves json null before parsing.
                InputStream is = getAssets().open(getString(R.string.json_name));
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // StandardCharsets needs API 19, so older versions name the charset instead; both
                // branches decode UTF-8.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    json = new String(buffer, StandardCharsets.UTF_8);
                }
                else {
                    json = new String(buffer, "UTF-8");
                }
            } catch (IOException ex) {
                ex.printStackTrace();

            }
            stationString1 = json;

            try {
                // Keys stationlist1..stationlist22 map to stationLists[0]..stationLists[21]. A
                // missing key throws and abandons the whole load, leaving earlier slots already
                // replaced.
                stationListsJson = new JSONObject(stationString1);
                stationLists[0]=stationListsJson.getJSONArray("stationlist1");
                stationLists[1]=stationListsJson.getJSONArray("stationlist2");
                stationLists[2]=stationListsJson.getJSONArray("stationlist3");
                stationLists[3]=stationListsJson.getJSONArray("stationlist4");
                stationLists[4]=stationListsJson.getJSONArray("stationlist5");
                stationLists[5]=stationListsJson.getJSONArray("stationlist6");
                stationLists[6]=stationListsJson.getJSONArray("stationlist7");
                stationLists[7]=stationListsJson.getJSONArray("stationlist8");
                stationLists[8]=stationListsJson.getJSONArray("stationlist9");
                stationLists[9]=stationListsJson.getJSONArray("stationlist10");
                stationLists[10]=stationListsJson.getJSONArray("stationlist11");
                stationLists[11]=stationListsJson.getJSONArray("stationlist12");
                stationLists[12]=stationListsJson.getJSONArray("stationlist13");
                stationLists[13]=stationListsJson.getJSONArray("stationlist14");
                stationLists[14]=stationListsJson.getJSONArray("stationlist15");
                stationLists[15]=stationListsJson.getJSONArray("stationlist16");
                stationLists[16]=stationListsJson.getJSONArray("stationlist17");
                stationLists[17]=stationListsJson.getJSONArray("stationlist18");
                stationLists[18]=stationListsJson.getJSONArray("stationlist19");
                stationLists[19]=stationListsJson.getJSONArray("stationlist20");
                stationLists[20]=stationListsJson.getJSONArray("stationlist21");
                stationLists[21]=stationListsJson.getJSONArray("stationlist22");

                JSONArray stationlist = new JSONArray();


                // Combine the first 20 entries of every genre list into one list.
                for (int i = 0; i < 22; i++) {
                    // Example: for i = 3, b runs 0 to 19 and appends the first ten key/name pairs
                    // of stationLists[3]. These land at indices 60 to 79 of the combined list,
                    // which is exactly where the browse counts of 10 per section point.
                    for (int b = 0; b <20; b++) {
                        stationlist.put(stationLists[i].get(b));


                    }
                }



                // Slot 22 is rebuilt from slots 0 to 21 each time, so it always follows the lists
                // just loaded.
                stationLists[22]=stationlist;

                // setStations builds the adapter only if none has been installed since the
                // activity was created, so a reload does not reset the visible list.
                setStations();

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        else {

            try {
                // The stored copy is the JSON that MyAsyncTask saved under "appData" after its
                // last successful download.
                stationListsJson = new JSONObject(appDataJson);
                stationLists[0]=stationListsJson.getJSONArray("stationlist1");
                stationLists[1]=stationListsJson.getJSONArray("stationlist2");
                stationLists[2]=stationListsJson.getJSONArray("stationlist3");
                stationLists[3]=stationListsJson.getJSONArray("stationlist4");
                stationLists[4]=stationListsJson.getJSONArray("stationlist5");
                stationLists[5]=stationListsJson.getJSONArray("stationlist6");
                stationLists[6]=stationListsJson.getJSONArray("stationlist7");
                stationLists[7]=stationListsJson.getJSONArray("stationlist8");
                stationLists[8]=stationListsJson.getJSONArray("stationlist9");
                stationLists[9]=stationListsJson.getJSONArray("stationlist10");
                stationLists[10]=stationListsJson.getJSONArray("stationlist11");
                stationLists[11]=stationListsJson.getJSONArray("stationlist12");
                stationLists[12]=stationListsJson.getJSONArray("stationlist13");
                stationLists[13]=stationListsJson.getJSONArray("stationlist14");
                stationLists[14]=stationListsJson.getJSONArray("stationlist15");
                stationLists[15]=stationListsJson.getJSONArray("stationlist16");
                stationLists[16]=stationListsJson.getJSONArray("stationlist17");
                stationLists[17]=stationListsJson.getJSONArray("stationlist18");
                stationLists[18]=stationListsJson.getJSONArray("stationlist19");
                stationLists[19]=stationListsJson.getJSONArray("stationlist20");
                stationLists[20]=stationListsJson.getJSONArray("stationlist21");
                stationLists[21]=stationListsJson.getJSONArray("stationlist22");

                JSONArray stationlist = new JSONArray();


                // Combine the first 20 entries of every genre list into one list.
                for (int i = 0; i < 22; i++) {
                    // The same first-twenty merge as in the asset branch. A stored list shorter
                    // than 20 entries throws here, which leaves slot 22 from any earlier load and
                    // skips setStations.
                    for (int b = 0; b <20; b++) {
                        stationlist.put(stationLists[i].get(b));


                    }
                }



                stationLists[22]=stationlist;

                setStations();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

            // This runs whichever branch loaded the data and whether or not parsing succeeded. A
            // matching date means no download today.
            if (dateFormatted.equals(currentDate1)) {

                stationsUpdated=true;
                stationsUpdating=false;

            }
            else {
                stationsUpdated=false;
                stationsUpdating=true;
                // stationsUpdating is set before the task starts, so callers that check it do not
                // start a second download. onResume calls this method without that check, so each
                // resume starts a new download until Date1 matches today.
                new MyAsyncTask().execute();
            }


    }


    /**
     * Applies the current genreselected. It sets counts and headers first, then runs a station
     * check if today's data is neither current nor loading, then installs a fresh adapter.
     * setStations2 must come after updateHeaders because the adapter reads TotalSections and
     * StationArray while drawing rows.
     */
    public void genreUpdate(){

        updateHeaders();
        if ((!stationsUpdated))
        {
            if (!stationsUpdating) {
                // Marking the check as user-started suppresses the update dialog and the failure
                // toast in MyAsyncTask.
                stationsPress = true;
                checkStations();
            }
        }
        setStations2();
    }

    /**
     * Hides ads for a purchase in the PURCHASED state and acknowledges it if it has not been
     * acknowledged yet. Purchases in any other state are ignored here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // adRemove runs before the acknowledgement request, so ads stay hidden whatever the
            // acknowledgement result is.
            adRemove();

            //if item newly purchased
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The response code is not read; any reply to the acknowledgement shows the
                // thank-you toast unless the activity is finishing.
                acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (isFinishing()) { return; }
                        else {
                            // Posting to the main looper puts the toast on the UI thread whichever
                            // thread delivers the reply.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "Thank you for your support!", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                };

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }

        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // Only an OK result with a purchase list is handled. User cancellations, errors and a null
        // list change nothing.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Builds the adapter only the first time after creation. Callers that must show new data call
     * setStations2 directly.
     */
    public void setStations() {
        if (!stationlistUpdated) {
            setStations2();
        }
    }

    /**
     * Installs the sectioned adapter for the current genre, the long-press handler, and the bottom
     * labels. It expects stationLists[genreselected] to be loaded, StationArray to have an entry
     * for every section shown, and textbottom and textbottom2 to be set.
     */
    public void setStations2() {
        // Set first, so the setStations call at the end of checkStations and after a failed
        // download does not rebuild this adapter again.
        stationlistUpdated = true;
        list.setAdapter(new SectionAdapter() {
            @Override
            public int numberOfSections() {
                // Read each time the list asks, so a later updateHeaders changes the section count
                // of the adapter already installed.
                return TotalSections;
            }

            @Override
            public int numberOfRows(int section) {
                // Sections 0 to 21 return their own StationArray count. A negative section returns
                // 0, and any section past 21 falls back to section 0's count.
                if (section < 0) {
                    return 0;
                } else if (section == 0) {
                    return StationArray[0];
                } else if (section == 1) {
                    return StationArray[1];
                } else if (section == 2) {
                    return StationArray[2];
                } else if (section == 3) {
                    return StationArray[3];
                } else if (section == 4) {
                    return StationArray[4];
                } else if (section == 5) {
                    return StationArray[5];
                } else if (section == 6) {
                    return StationArray[6];
                } else if (section == 7) {
                    return StationArray[7];
                } else if (section == 8) {
                    return StationArray[8];
                } else if (section == 9) {
                    return StationArray[9];
                } else if (section == 10) {
                    return StationArray[10];
                } else if (section == 11) {
                    return StationArray[11];
                } else if (section == 12) {
                    return StationArray[12];
                } else if (section == 13) {
                    return StationArray[13];
                } else if (section == 14) {
                    return StationArray[14];
                } else if (section == 15) {
                    return StationArray[15];
                } else if (section == 16) {
                    return StationArray[16];
                } else if (section == 17) {
                    return StationArray[17];
                } else if (section == 18) {
                    return StationArray[18];
                } else if (section == 19) {
                    return StationArray[19];
                } else if (section == 20) {
                    return StationArray[20];
                } else if (section == 21) {
                    return StationArray[21];
                } else {
                    return StationArray[0];
                }
            }

            @Override
            public Object getRowItem(int section, int row) {
                // Rows carry no item object. Taps read stationLists directly by section and row in
                // onRowItemClick.
                return null;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // Two header view types match the 0 and 1 values from section % 2, although both
                // types inflate the same layout and use the same color.
                return 2;
            }


            @Override
            public View getRowView(int section, int row, View convertView, ViewGroup parent) {
                View v;
                if (convertView == null) {
                    // simple_list_item_1 has a TextView as its root, and the casts below rely on
                    // that.
                    v = getLayoutInflater().inflate(getResources().getLayout(android.R.layout.simple_list_item_1), null);
                } else {
                    v = convertView;
                }
                try {
                    // Each section's entries start after two per row of every earlier section, and
                    // a row's name sits one past its key. For Oldies (genre 0), with counts 7 and
                    // 3 before it, section 2 row 0 reads index 0*2 + 1 + 7*2 + 3*2 = 21. For the
                    // combined list every count is 10, so section 3 row 4 reads 9 + 60 = 69.
                    if (section == 0) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1));
                    }
                    if (section == 1) {
                        {
                            ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2));
                        }
                    }
                    if (section == 2) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2));
                    }
                    if (section == 3) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2));
                    }
                    if (section == 4) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2));
                    }
                    if (section == 5) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2));

                    }
                    if (section == 6) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2));

                    }
                    if (section == 7) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2));

                    }
                    if (section == 8) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2));

                    }
                    if (section == 9) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2));

                    }
                    if (section == 10) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2));

                    }
                    if (section == 11) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2));

                    }
                    if (section == 12) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2));

                    }
                    if (section == 13) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2));

                    }
                    if (section == 14) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2));

                    }
                    if (section == 15) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2));

                    }
                    if (section == 16) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2));

                    }
                    if (section == 17) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2));

                    }
                    if (section == 18) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2));

                    }
                    if (section == 19) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2));

                    }
                    if (section == 20) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2));

                    }
                    if (section == 21) {
                        ((TextView) v).setText(" " + stationLists[genreselected].get(row * 2 + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2));

                    }
                } catch (JSONException e) {
                    // An index past the end of the genre array throws JSONException. The view is
                    // then returned with whatever text it already had, which for a recycled view
                    // is an earlier row's name.
                    e.printStackTrace();
                }
                return v;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                // Alternates 0 and 1 by section, which is the value compared in
                // getSectionHeaderView.
                return section % 2;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                // Every section gets a header, including the single favorites section.
                return true;
            }

            @Override
            public View getSectionHeaderView(final int section, View convertView,
                                             ViewGroup parent) {
                View v = convertView;
                // A recycled header view is reused as is; only a new one is inflated.
                if (convertView == null) {
                    if (getSectionHeaderItemViewType(section) == 0) {
                        v = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_header), null);
                    } else {
                        v = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_header), null);
                    }
                }
                // Both branches set the same title and background. Math.max keeps a negative
                // section on the first title.
                if (getSectionHeaderItemViewType(section) == 0) {
                    ((TextView) v).setText(StationHeaders[Math.max(0, section)]);
                    v.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
                } else {
                    ((TextView) v).setText(StationHeaders[Math.max(0, section)]);
                    v.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.header_color));
                }
                return v;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view, int section,
                                       int row, long id) {
                // The base class handles the click first, then this override starts playback of
                // the tapped station.
                super.onRowItemClick(parent, view, section, row, id);
                // Tapping a station also starts today's station check when the data is not current
                // and no download is running.
                if (!stationsUpdated && !stationsUpdating) {
                    stationsPress = true;
                    checkStations();
                }
                Countalt = 1;
                LoadState = 2;
                // "filename" is the same store that holds favorites and the saved station.
                someData = getSharedPreferences("filename", MODE_PRIVATE);
                // The editor is committed only in the play branch below, so the stop branch leaves
                // the stored station unchanged.
                SharedPreferences.Editor editor = someData.edit();
                // Starts empty. Only a section from 0 to 21 whose lookup succeeds replaces it with
                // the station key.
                String mySongString = "";
                try {
                    // The key uses the same offset as the name in getRowView, minus one. Example:
                    // Rock (genre 15), section 1 row 2 reads its key at 4 + 8*2 = 20 and its name
                    // at 21.
                    if (section == 0) {
                        mySongString = (String) stationLists[genreselected].get(row * 2);
                        textbottom.setText((String) stationLists[genreselected].get(row * 2 + 1));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 1) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 2) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 3) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 4) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 5) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 6) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 7) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2);
                        textbottom.setText((String) stationLists[genreselected].get(((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2)));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 8) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 9) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 10) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 11) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 12) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 13) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 14) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 15) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 16) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 17) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 18) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 19) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 20) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2));
                        textbottom2.setText(textbottom.getText());
                    } else if (section == 21) {
                        mySongString = (String) stationLists[genreselected].get((row * 2) + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2);
                        textbottom.setText((String) stationLists[genreselected].get((row * 2) + 1 + StationArray[0] * 2 + StationArray[1] * 2 + StationArray[2] * 2 + StationArray[3] * 2 + StationArray[4] * 2 + StationArray[5] * 2 + StationArray[6] * 2 + StationArray[7] * 2 + StationArray[8] * 2 + StationArray[9] * 2 + StationArray[10] * 2 + StationArray[11] * 2 + StationArray[12] * 2 + StationArray[13] * 2 + StationArray[14] * 2 + StationArray[15] * 2 + StationArray[16] * 2 + StationArray[17] * 2 + StationArray[18] * 2 + StationArray[19] * 2 + StationArray[20] * 2));
                        textbottom2.setText(textbottom.getText());
                    }
                } catch (JSONException e1) {
                    // When a lookup throws, mySongString stays as it was and textbottom keeps its
                    // previous name, and both are still stored below.
                    e1.printStackTrace();
                }
                // am can still be null here if the click arrives before onCreate has fetched it.
                if (am == null) {
                    am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
                }
                isExploreByTouchEnabled = am.isTouchExplorationEnabled();
                // sharedString holds the key of the station last started from a tap, play or the
                // first-use default.
                String someStringData1 = someData.getString("sharedString", "No Data");
                // With touch exploration on, tapping the station that is already playing stops it.
                // Every other tap stores the station and starts the service again.
                if (isExploreByTouchEnabled && mySongString.equals(someStringData1) && Config.isServiceRunning) {
                    exitNotification();
                } else {
                    // songString keeps the shown name, so setStations2 can restore the bottom
                    // labels on the next launch.
                    editor.putString("sharedString", mySongString);
                    editor.putString("songString", textbottom.getText().toString());
                    editor.apply();
                    showNotification();
                }
            }
        });
        // A long press edits favorites. In the favorites genre it opens a remove or move dialog;
        // in any other genre it appends the pressed station to the stored favorites string.
        list.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Only genre 23 shows the options dialog. The row-to-element mapping below assumes
                // the favorites list is the one on screen.
                if (genreselected == 23) {
                    if(!isFinishing()) {
                        // The long-press position is read as counting one item ahead of the first
                        // row, so position * 2 - 1 is the index of the station name in
                        // stationLists[23], and picked - 1 is its paired key. For example, position
                        // 1 gives picked 1 (elements 0 and 1), and position 3 gives picked 5
                        // (elements 4 and 5). This mapping holds only while the favorites rows
                        // follow a single leading item.
                        picked = ((position * 2) - 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setTitle("Radio Favorites")
                                .setIcon(R.drawable.icon)
                                .setMessage("Station Options")
                                .setNeutralButton("Remove Station", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Toast.makeText(getApplicationContext(), "Station Removed", Toast.LENGTH_SHORT).show();
                                        // Copies every element except the picked pair, each
                                        // written as a quoted string followed by a comma, which is
                                        // the format the add path writes. With six elements and
                                        // picked 3, elements 2 and 3 are dropped and 0, 1, 4 and 5
                                        // are kept.
                                        StringBuilder sb = new StringBuilder(stationLists[23].length() - 2);
                                        int favoritesLength = stationLists[23].length();
                                        String quoteStation = "\"";
                                        String quoteEnd = "\",";
                                        if (favoritesLength > 0) {
                                            // On the last pass i equals the length, so get finds
                                            // no element, throws, and the catch skips it.
                                            for (int i = 0; i <= favoritesLength; i++) {
                                                if (i != picked && i != picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) stationLists[genreselected].get(i) + quoteEnd);
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        SharedPreferences filePrefs = getSharedPreferences("filename", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = filePrefs.edit();
                                        // The stored string is replaced before reparsing. The next
                                        // updateHeaders call rereads this key, so the list is
                                        // rebuilt from the new text.
                                        editor.putString("favorites", sb.toString());
                                        editor.apply();
                                        try {
                                            // Brackets are added only when parsing.
                                            // stationLists[23] is replaced before genreUpdate runs,
                                            // so the list shows the new contents. If parsing
                                            // throws, stationLists[23] keeps its old contents while
                                            // the preference already holds the new text.
                                            stationLists[23] = new JSONArray("[" + sb.toString() + "]");
                                        } catch (JSONException e2) {
                                            e2.printStackTrace();
                                        }
                                        // Recounts the single favorites section from the new
                                        // array. genreUpdate then rereads the stored string in
                                        // updateHeaders and rebuilds the adapter.
                                        StationArray[0] = stationLists[23].length() / 2;
                                        genreUpdate();
                                    }
                                })
                                .setNegativeButton("Make 1st Favorite", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        Toast.makeText(getApplicationContext(), "Station moved to top", Toast.LENGTH_SHORT).show();
                                        // Two passes: the first copies only the picked pair and
                                        // the second every other element. The picked station
                                        // becomes the first pair while the rest keep their order,
                                        // so pairs A, B, C with picked 5 (pair C) become C, A, B.
                                        StringBuilder sb = new StringBuilder(stationLists[23].length() - 2);
                                        int favoritesLength = stationLists[23].length();
                                        String quoteStation = "\"";
                                        String quoteEnd = "\",";
                                        if (favoritesLength > 0) {
                                            for (int i = 0; i <= favoritesLength; i++) {
                                                if (i == picked || i == picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) stationLists[genreselected].get(i) + quoteEnd);
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }
                                            for (int i2 = 0; i2 <= favoritesLength; i2++) {
                                                if (i2 != picked && i2 != picked - 1) {
                                                    try {
                                                        sb.append(quoteStation + (String) stationLists[genreselected].get(i2) + quoteEnd);
                                                    } catch (JSONException ex1) {
                                                        ex1.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        SharedPreferences filePrefs = getSharedPreferences("filename", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = filePrefs.edit();
                                        // The reordered text replaces the stored favorites, which
                                        // updateHeaders reads back on the genreUpdate call below.
                                        editor.putString("favorites", sb.toString());
                                        editor.apply();
                                        try {
                                            // The list is reparsed the same way as after a removal,
                                            // so stationLists[23] matches the stored text before
                                            // genreUpdate.
                                            stationLists[23] = new JSONArray("[" + sb.toString() + "]");
                                        } catch (JSONException e3) {
                                            e3.printStackTrace();
                                        }
                                        // The count is unchanged by a move, but it is recomputed
                                        // from the parsed array so it always matches
                                        // stationLists[23].
                                        StationArray[0] = stationLists[23].length() / 2;
                                        genreUpdate();
                                    }
                                })
                                .setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                    }
                                });
                        final AlertDialog alertDialog = builder.create();
                        // All three buttons are recolored only once shown, for the same reason as
                        // in favoritesgone.
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.LOLLIPOP) {
                                    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
                                        //noinspection ConstantConditions
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                    }
                                    else {
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                    }
                                    //noinspection ConstantConditions,deprecation
                                    alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        });
                        alertDialog.show();
                    }
                } else {
                    // This listener gets only a flat list position, so the pressed station is
                    // found by its row text. Names sit at odd indices; the first name contained in
                    // the row's text is taken, and its key is the entry before it.
                    try {
                        String quoteStation = "\"";
                        String quoteEnd = "\",";
                        SharedPreferences filePrefs = getSharedPreferences("filename", MODE_PRIVATE);
                        SharedPreferences.Editor editor = filePrefs.edit();
                        for (int i = 1; i < stationLists[genreselected].length(); i += 2) {
                            // The row text is the name with a leading space, so contains matches
                            // it. A shorter name that appears inside the row text and comes
                            // earlier in the array would be taken first.
                            if (((TextView) view).getText().toString().contains(stationLists[genreselected].get(i).toString())) {
                                String myName = quoteStation + (String) stationLists[genreselected].get(i - 1) + quoteEnd;
                                String myValue = quoteStation + (String) stationLists[genreselected].get(i) + quoteEnd;
                                String value = filePrefs.getString("favorites", null);
                                if (value != null) {
                                    // A duplicate is detected by searching the stored text for the
                                    // quoted name with its trailing comma. A name already stored
                                    // is not added again, even under another key.
                                    if (!value.contains(myValue)) {
                                        editor.putString("favorites", value + myName + myValue);
                                        editor.apply();
                                    }
                                } else {
                                    // With nothing stored yet, the favorites string starts as this
                                    // single key/name pair.
                                    editor.putString("favorites", myName + myValue);
                                    editor.apply();
                                }
                                Toast toast = Toast.makeText(getApplicationContext(), (String) stationLists[genreselected].get(i) + "\nAdded to Favorites", Toast.LENGTH_SHORT);
                                // The message TextView is looked up in the toast's view, which
                                // newer text toasts lack, and centered only if it is found.
                                TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                                if (v != null) {
                                    v.setGravity(Gravity.CENTER);
                                }
                                toast.show();
                                // Stops at the first match, so one long press adds at most one
                                // station.
                                break;
                            }
                        }
                    } catch (JSONException ex2) {
                        ex2.printStackTrace();
                    }
                }
                // Returning true consumes the long press, so no ordinary row click follows it.
                return true;
            }
        });
        // On first use, with no songString stored, the labels show a placeholder and sharedString
        // is set to the current genre's first key so play has a station. Otherwise the stored name
        // is shown.
        someData = getSharedPreferences("filename", MODE_PRIVATE);
        String someStringData = someData.getString("songString", "No Data");
        if (someStringData.equals("No Data")) {
            SharedPreferences.Editor editor = someData.edit();
            try {
                String mySongString;
                mySongString = (String) stationLists[genreselected].get(1);
                textbottom.setText("Station Name");
                textbottom2.setText("Station Name");
                // Index 0 of the genre array is its first key. If the genre array is empty the get
                // throws and nothing is stored.
                editor.putString("sharedString", (String) stationLists[genreselected].get(0));
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            textbottom.setText(someStringData);
            textbottom2.setText(textbottom.getText());
        }
    }

    // Fills the section headers and per-section station counts for the selected genre,
    // and loads the saved favorites list when the favorites genre is chosen.
 void updateHeaders() {
  // Per-section row counts. A genre's array needs twice their sum in entries. For Oldies,
  // 7+3+8+2+4+4+5+16 = 49 rows, so stationLists[0] needs at least 98 entries, or lookups past the
  // end throw. Unused slots are zeroed so no count survives from the previous genre.
  if (genreselected==0) { //Oldies
   TotalSections=8;
   StationArray[0]=7; StationArray[1]=3; StationArray[2]=8; StationArray[3]=2; StationArray[4]=4; StationArray[5]=4; StationArray[6]=5; StationArray[7]=16; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="ALL OLDIES"; StationHeaders[2]="DECADES"; StationHeaders[3]="BIG BAND"; StationHeaders[4]="SMOOTH OLDIES"; StationHeaders[5]="SPECIALTY OLDIES"; StationHeaders[6]="INTERNATIONAL OLDIES"; StationHeaders[7]="OLDIES MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==1) { //70s
   // The 70s counts sum to 3+2+5+8 = 18 rows, so 36 entries are read from stationLists[1].
   TotalSections=4;
   StationArray[0]=3; StationArray[1]=2; StationArray[2]=5; StationArray[3]=8; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOTALLY 70s"; StationHeaders[2]="INTERNATIONAL 70s"; StationHeaders[3]="70s MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==2) { //80s
   TotalSections=4;
   StationArray[0]=4; StationArray[1]=2; StationArray[2]=7; StationArray[3]=14; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOTALLY 80s"; StationHeaders[2]="INTERNATIONAL 80s"; StationHeaders[3]="80s MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==3) { //90s
   // A single section, so each row's name is simply at row * 2 + 1.
   TotalSections=1;
   StationArray[0]=11; StationArray[1]=0; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="90s MIX"; StationHeaders[1]=""; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==4) { //Classical
   // The Classical counts sum to 8+6+14+13+9+17+9 = 76 rows, or 152 entries.
   TotalSections=7;
   StationArray[0]=8; StationArray[1]=6; StationArray[2]=14; StationArray[3]=13; StationArray[4]=9; StationArray[5]=17; StationArray[6]=9; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="NEWLY ADDED"; StationHeaders[2]="FAMOUS COMPOSERS"; StationHeaders[3]="INSTRUMENTAL MIX"; StationHeaders[4]="VOCAL CLASSICAL"; StationHeaders[5]="CLASSICAL MIX"; StationHeaders[6]="VARIOUS STATIONS"; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==5) { //Country
   TotalSections=5;
   StationArray[0]=4; StationArray[1]=3; StationArray[2]=5; StationArray[3]=9; StationArray[4]=5; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="BLUEGRASS"; StationHeaders[2]="CLASSIC COUNTRY"; StationHeaders[3]="TODAY'S HITS"; StationHeaders[4]="VARIOUS MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==6) { //Christian
   TotalSections=9;
   StationArray[0]=8; StationArray[1]=12; StationArray[2]=8; StationArray[3]=2; StationArray[4]=5; StationArray[5]=8; StationArray[6]=3; StationArray[7]=4; StationArray[8]=14; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TODAY'S MIX"; StationHeaders[2]="GOSPEL / TRADITIONAL"; StationHeaders[3]="LIGHT MIX"; StationHeaders[4]="HEALING MIX"; StationHeaders[5]="SPECIALTY STATIONS"; StationHeaders[6]="FAMILY MIX"; StationHeaders[7]="CHRISTIAN TALK"; StationHeaders[8]="CHRISTIAN MIX"; StationHeaders[9]="";
  }
  else if (genreselected==7) { //Christmas
   TotalSections=6;
   StationArray[0]=4; StationArray[1]=5; StationArray[2]=2; StationArray[3]=2; StationArray[4]=3; StationArray[5]=7; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="CHRISTMAS FAVORITES"; StationHeaders[1]="NEWLY ADDED"; StationHeaders[2]="CLASSIC CHRISTMAS"; StationHeaders[3]="SMOOTH CHRISTMAS"; StationHeaders[4]="COUNTRY CHRISTMAS"; StationHeaders[5]="STOCKING STUFFERS"; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==8) { //College
   // The College middle section alone has 43 rows, which starts at offset 16 after the 8 rows
   // before it; the total is 77 rows.
   TotalSections=3;
   StationArray[0]=8; StationArray[1]=43; StationArray[2]=26; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="COLLEGE MIX"; StationHeaders[2]="VARIOUS MIX"; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==9) { //Dance
   // Ten sections, the most any single genre uses; the Dance counts sum to 79 rows.
   TotalSections=10;
   StationArray[0]=10; StationArray[1]=12; StationArray[2]=7; StationArray[3]=9; StationArray[4]=8; StationArray[5]=4; StationArray[6]=7; StationArray[7]=6; StationArray[8]=8; StationArray[9]=8; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="DANCE MIX"; StationHeaders[2]="SMOOTH MIX"; StationHeaders[3]="WORLD MIX"; StationHeaders[4]="TECHNO MIX"; StationHeaders[5]="ELECTRONIC"; StationHeaders[6]="ARCADE SOUNDS"; StationHeaders[7]="DRUM N' BASS"; StationHeaders[8]="TRANCE MIX"; StationHeaders[9]="VARIOUS BLEND";
  }
  else if (genreselected==10) { //Jazz
   TotalSections=8;
   StationArray[0]=4; StationArray[1]=8; StationArray[2]=9; StationArray[3]=5; StationArray[4]=5; StationArray[5]=5; StationArray[6]=6; StationArray[7]=8; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="VOCAL JAZZ"; StationHeaders[1]="INSTRUMENTAL JAZZ"; StationHeaders[2]="SPECIALTY JAZZ"; StationHeaders[3]="MODERN JAZZ"; StationHeaders[4]="WORLD JAZZ"; StationHeaders[5]="CHILL JAZZ"; StationHeaders[6]="SMOOTH JAZZ"; StationHeaders[7]="VARIOUS MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==11) { //Metal
   // Two sections, so section 1 starts right after the 14 rows of section 0, at element 28.
   TotalSections=2;
   StationArray[0]=14; StationArray[1]=10; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="METAL MIX"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==12) { //Pop
   // The Pop counts sum to 79 rows. Section 5 has one row, which starts at element
   // 2*(10+11+13+5+2) = 82.
   TotalSections=8;
   StationArray[0]=10; StationArray[1]=11; StationArray[2]=13; StationArray[3]=5; StationArray[4]=2; StationArray[5]=1; StationArray[6]=13; StationArray[7]=24; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TOP 40 HITS"; StationHeaders[2]="DECADES"; StationHeaders[3]="ROCK HITS"; StationHeaders[4]="URBAN HITS"; StationHeaders[5]="COUNTRY HITS"; StationHeaders[6]="INTERNATIONAL"; StationHeaders[7]="POP MIX"; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==13) { //Rap
   TotalSections=4;
   StationArray[0]=4; StationArray[1]=5; StationArray[2]=8; StationArray[3]=29; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="RAP / HIP HOP"; StationHeaders[2]="RAP INTERNATIONAL"; StationHeaders[3]="RAP MIX"; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==14) { //Relax
   TotalSections=5;
   StationArray[0]=7; StationArray[1]=8; StationArray[2]=8; StationArray[3]=4; StationArray[4]=16; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="BEST OF AMBIENT"; StationHeaders[1]="MOST POPULAR"; StationHeaders[2]="CHILL MIX"; StationHeaders[3]="LOUNGE MIX"; StationHeaders[4]="RELAX MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==15) { //Rock
   // The Rock counts sum to 73 rows, and the last section's 20 rows start at element 106.
   TotalSections=10;
   StationArray[0]=8; StationArray[1]=9; StationArray[2]=5; StationArray[3]=5; StationArray[4]=3; StationArray[5]=3; StationArray[6]=8; StationArray[7]=6; StationArray[8]=6; StationArray[9]=20; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="CLASSIC ROCK"; StationHeaders[1]="ALTERNATIVE ROCK"; StationHeaders[2]="INDIE ROCK"; StationHeaders[3]="COVERS / TRIBUTES"; StationHeaders[4]="OLDIES ROCK"; StationHeaders[5]="70's ROCK"; StationHeaders[6]="80's ROCK"; StationHeaders[7]="90's ROCK"; StationHeaders[8]="MODERN ROCK"; StationHeaders[9]="HARD ROCK / METAL";
  }
  else if (genreselected==16) { //R&B
   TotalSections=5;
   StationArray[0]=7; StationArray[1]=6; StationArray[2]=2; StationArray[3]=4; StationArray[4]=11; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SMOOTH RnB"; StationHeaders[2]="TODAY'S RnB"; StationHeaders[3]="FUNK MIX"; StationHeaders[4]="RnB MIX"; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==17) { //Sports
   TotalSections=2;
   StationArray[0]=5; StationArray[1]=14; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SPORTS MIX"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==18) { //Talk
   TotalSections=6;
   StationArray[0]=7; StationArray[1]=8; StationArray[2]=6; StationArray[3]=9; StationArray[4]=11; StationArray[5]=24; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="SPECIALTY TALK"; StationHeaders[2]="VARIETY TALK"; StationHeaders[3]="RADIO PERSONALITIES"; StationHeaders[4]="SPORTS TALK"; StationHeaders[5]="NEWS / TALK"; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==19) { //Techno
   // The Techno counts sum to 79 rows, spread across ten headers.
   TotalSections=10;
   StationArray[0]=10; StationArray[1]=8; StationArray[2]=4; StationArray[3]=7; StationArray[4]=6; StationArray[5]=8; StationArray[6]=12; StationArray[7]=7; StationArray[8]=9; StationArray[9]=8; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="TECHNO MIX"; StationHeaders[2]="ELECTRONIC"; StationHeaders[3]="ARCADE SOUNDS"; StationHeaders[4]="DRUM N' BASS"; StationHeaders[5]="TRANCE MIX"; StationHeaders[6]="DANCE MIX"; StationHeaders[7]="JAZZ MIX"; StationHeaders[8]="WORLD MIX"; StationHeaders[9]="VARIOUS BLEND";
  }
  else if (genreselected==20) { //Anime
   // Anime and Video Game each use two sections; the Anime counts sum to 20 rows.
   TotalSections=2;
   StationArray[0]=9; StationArray[1]=11; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="ANIME RADIO"; StationHeaders[1]="BEYOND ANIME"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==21) { //Video Game
   TotalSections=2;
   StationArray[0]=13; StationArray[1]=10; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   StationHeaders[0]="MOST POPULAR"; StationHeaders[1]="BEYOND VG"; StationHeaders[2]=""; StationHeaders[3]=""; StationHeaders[4]=""; StationHeaders[5]=""; StationHeaders[6]=""; StationHeaders[7]=""; StationHeaders[8]=""; StationHeaders[9]="";
  }
  else if (genreselected==22) { //Browse By Genre
   // Every count is 10 because stationLists[22] holds the first 20 entries, ten pairs, of each
   // genre list in order, so section i covers elements 20*i to 20*i+19.
   TotalSections=22;
   // All 22 slots are written here, which is why StationArray needs at least 22 elements.
   StationArray[0]=10; StationArray[1]=10; StationArray[2]=10; StationArray[3]=10; StationArray[4]=10; StationArray[5]=10; StationArray[6]=10; StationArray[7]=10; StationArray[8]=10; StationArray[9]=10; StationArray[10]=10; StationArray[11]=10; StationArray[12]=10; StationArray[13]=10; StationArray[14]=10; StationArray[15]=10; StationArray[16]=10; StationArray[17]=10; StationArray[18]=10; StationArray[19]=10; StationArray[20]=10; StationArray[21]=10;
   StationHeaders[0]="OLDIES"; StationHeaders[1]="70s"; StationHeaders[2]="80s"; StationHeaders[3]="90s"; StationHeaders[4]="CLASSICAL"; StationHeaders[5]="COUNTRY"; StationHeaders[6]="CHRISTIAN"; StationHeaders[7]="CHRISTMAS"; StationHeaders[8]="COLLEGE"; StationHeaders[9]="DANCE"; StationHeaders[10]="JAZZ"; StationHeaders[11]="METAL"; StationHeaders[12]="POP"; StationHeaders[13]="RAP"; StationHeaders[14]="RELAX"; StationHeaders[15]="ROCK"; StationHeaders[16]="R&B"; StationHeaders[17]="SPORTS"; StationHeaders[18]="TALK"; StationHeaders[19]="TECHNO"; StationHeaders[20]="ANIME"; StationHeaders[21]="VIDEO GAME";
  }
  else if (genreselected==23) { //Favorites
   // StationArray[0] is left out here and set from the favorites array at the end of this branch.
   TotalSections=1;
   StationArray[1]=0; StationArray[2]=0; StationArray[3]=0; StationArray[4]=0; StationArray[5]=0; StationArray[6]=0; StationArray[7]=0; StationArray[8]=0; StationArray[9]=0; StationArray[10]=0; StationArray[11]=0; StationArray[12]=0; StationArray[13]=0; StationArray[14]=0; StationArray[15]=0; StationArray[16]=0; StationArray[17]=0; StationArray[18]=0; StationArray[19]=0; StationArray[20]=0; StationArray[21]=0;
   // Only the first title is replaced; TotalSections of 1 keeps older titles in later slots from
   // being drawn.
   StationHeaders[0]="Favorites";
   SharedPreferences prefs=getSharedPreferences("filename", MODE_PRIVATE);
   // Read fresh on every call, so edits made by the long-press dialog or UpdateFaves show on the
   // next genreUpdate.
   String storedFavorites = prefs.getString("favorites", null);
   // The stored favorites string has no surrounding brackets, so it is wrapped in [ ] before
   // parsing. If parsing fails, the exception is swallowed and stationLists[23] keeps whatever it
   // held before, which may be the list parsed on an earlier call rather than an empty one.
   if (storedFavorites!=null) { try{ stationLists[23]=new JSONArray("[" + storedFavorites + "]"); }catch(JSONException e){ } }
   // After this if/else, stationLists[23] is never null, so the length() call below cannot throw. A
   // parsed array with no entries is swapped for a fresh empty one, and so is a missing value.
   if (stationLists[23]!=null) { if (stationLists[23].length()<1) {  stationLists[23]=new JSONArray(); }}
   else {  stationLists[23]=new JSONArray(); }
   // favorites are stored as pairs of entries, so each station takes two slots
   StationArray[0]=stationLists[23].length()/2;
  }
 }

		
	// Toggles the hidden-genre flag stored for the pressed button and dims or restores its background
	public void onClickBtn(View view)
	{
	  // Each button id has its own preference key, button1 to button22, and every case follows the
	  // same pattern. It reads the key, asks list2's adapter to redraw, flips the stored value
	  // between "true" and "No Data", and sets the pressed view's background alpha to match.
	  switch (view.getId())
	  {
	    case R.id.button1:
		  // someData is reassigned on each click; the object is the same "filename" store that
		  // every other method reads.
		  someData = getSharedPreferences("filename", MODE_PRIVATE);
		  String button1data = someData.getString("button1", "No Data");	
		    ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
	      // Only the exact string "true" marks a hidden genre. A missing key reads back as "No
	      // Data", so a button never pressed and a button cleared by a second tap look the same.
	      if (button1data.equals("true")) 
	      {
	        SharedPreferences.Editor editor = someData.edit();
	        editor.putString( "button1", "No Data" );
	        editor.apply();
	        // Alpha 255 restores the background when the flag is cleared.
	        view.getBackground().setAlpha(255);
	      }
	 	  else
	 	  {
	 	    SharedPreferences.Editor editor = someData.edit();
	 	   	editor.putString( "button1", "true" );
	 	   	editor.apply();
		    // An alpha of 100 out of 255 draws the background at about 39% opacity to mark a
		    // hidden genre. 255 restores full opacity.
		    view.getBackground().setAlpha(100);
			}
	      break;
	    // Same toggle as the first case, with key button2.
	    case R.id.button2:
	     	someData = getSharedPreferences("filename", MODE_PRIVATE);
	     	String button2data = someData.getString("button2", "No Data");
			    ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		      if (button2data.equals("true")) 
		      {
			    SharedPreferences.Editor editor = someData.edit();
				editor.putString( "button2", "No Data" );
			   	editor.apply();
				view.getBackground().setAlpha(255);
			  }
			  else
			  { 
			    SharedPreferences.Editor editor = someData.edit();
		 	   	editor.putString( "button2", "true" );
		 	   	editor.apply();
		   	    view.getBackground().setAlpha(100);
			  }
	     	break;
	     // Same toggle, with key button3.
	     case R.id.button3:
			someData = getSharedPreferences("filename", MODE_PRIVATE);
			String button3data = someData.getString("button3", "No Data");
			    ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		      if (button3data.equals("true")) 
			  {
			    SharedPreferences.Editor editor = someData.edit();
				editor.putString( "button3", "No Data" );
			   	editor.apply();
				view.getBackground().setAlpha(255);
			  }
			  else
			  {
			    SharedPreferences.Editor editor = someData.edit();
		 	   	editor.putString( "button3", "true" );
		 	   	editor.apply();
		   	    view.getBackground().setAlpha(100);
			  }
			break;
	     // Same toggle, with key button4.
	     case R.id.button4:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
	 		 String button4data = someData.getString("button4", "No Data");	
	 		 ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
	 	     if (button4data.equals("true")) 
	 	     {
	 	       SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button4", "No Data" );
	 	       editor.apply();
	         view.getBackground().setAlpha(255);
	 	     }
	 	 	   else
	 	 	   {
	 	    	   SharedPreferences.Editor editor = someData.edit();
	 	    	   editor.putString( "button4", "true" );
	 	    	   editor.apply();
		         view.getBackground().setAlpha(100);
			   }
	       break;
	     // Same toggle, with key button5; cases for button6 to button22 repeat it with their own
	     // keys.
	     case R.id.button5:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button5data = someData.getString("button5", "No Data");      
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button5data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button5", "No Data" );
			   editor.apply();
		       view.getBackground().setAlpha(255);
		     }
	 	 	 else
	 	 	 {
	 	    	 SharedPreferences.Editor editor = someData.edit();
	 	    	 editor.putString( "button5", "true" );
	 	    	 editor.apply();
		         view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button6:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button6data = someData.getString("button6", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button6data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button6", "No Data" );
			   editor.apply();
		 	   view.getBackground().setAlpha(255);
		     }
	 	 	else
	 	 	{
	 	 		SharedPreferences.Editor editor = someData.edit();
	 	    	editor.putString( "button6", "true" );
	 	    	editor.apply();
		        view.getBackground().setAlpha(100);
			}
	       break;
	     case R.id.button7:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button7data = someData.getString("button7", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button7data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button7", "No Data" );
			   editor.apply();
		       view.getBackground().setAlpha(255);
		     }
	 	 	 else
	 	 	 {
	 	    	 SharedPreferences.Editor editor = someData.edit();
	 	    	 editor.putString( "button7", "true" );
	 	    	 editor.apply();
		         view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button8:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button8data = someData.getString("button8", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button8data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button8", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		  	 }
	 	 	 else
	 	 	 {
	 	    	 SharedPreferences.Editor editor = someData.edit();
	 	    	 editor.putString( "button8", "true" );
	 	    	 editor.apply();
		         view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button9:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button9data = someData.getString("button9", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button9data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button9", "No Data" );
			   editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString("button9", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button10:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button10data = someData.getString("button10", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button10data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button10", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
			 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button10", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button11:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button11data = someData.getString("button11", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button11data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button11", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button11", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button12:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button12data = someData.getString("button12", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button12data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button12", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button12", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button13:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button13data = someData.getString("button13", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button13data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button13", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button13", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button14:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button14data = someData.getString("button14", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button14data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button14", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button14", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button15:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button15data = someData.getString("button15", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button15data.equals("true")) 
		     {
		       SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button15", "No Data" );
		       editor.apply();
		       view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
	 	       editor.putString( "button15", "true" );
	 	       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button16:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
	    	 String button16data = someData.getString("button16", "No Data");
	         ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
	         if (button16data.equals("true")) 
		     {
	           SharedPreferences.Editor editor = someData.edit();
	           editor.putString( "button16", "No Data" );
		       editor.apply();
	           view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
		       editor.putString( "button16", "true" );
		       editor.apply();
		       view.getBackground().setAlpha(100);
			 }
	       break;
	     case R.id.button17:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button17data = someData.getString("button17", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button17data.equals("true")) 
		     {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button17", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
			 }
			 else
			 {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString("button17", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   break;
	     case R.id.button18:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button18data = someData.getString("button18", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button18data.equals("true")) 
		     {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button18", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
			 {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button18", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   break;
	     case R.id.button19:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button19data = someData.getString("button19", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button19data.equals("true")) 
		     {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button19", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
			 }
			 else
			 {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button19", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   break;
	     case R.id.button20:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
	    	 String button20data = someData.getString("button20", "No Data");
	    	 ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
	    	 if (button20data.equals("true")) 
	    	 {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button20", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
			 }
			 else
			 {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button20", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   break;
	     case R.id.button21:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button21data = someData.getString("button21", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button21data.equals("true")) 
		     {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button21", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button21", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   break;
	     case R.id.button22:
	    	 someData = getSharedPreferences("filename", MODE_PRIVATE);
		     String button22data = someData.getString("button22", "No Data");
		     ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
		     if (button22data.equals("true")) 
		     {
			   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button22", "No Data" );
			   editor.apply();
			   view.getBackground().setAlpha(255);
		 	 }
	 	 	 else
	 	 	 {
	 	 	   SharedPreferences.Editor editor = someData.edit();
			   editor.putString( "button22", "true" );
			   editor.apply();
			   view.getBackground().setAlpha(100);
			 }
		   // Ids that match no case fall through the switch without touching preferences or the
		   // adapter.
		   break;
	  }
	}
		
	/**
	 * Asks the billing client for in-app purchases and hides ads for any purchase in the PURCHASED
	 * state. The adRemove test keeps adRemove from running again once the flag is stored. It is
	 * called only from productDetails' response and from doPurchase with mySKU set, and both
	 * happen only after the client's setup succeeded.
	 */
	public void checkPurchase()
	{
		Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP); 
		
		// A null list, as well as an empty one, leaves the ad state unchanged.
		if (purchasesResult.getPurchasesList() != null) 
		{
			for (Purchase purchase : purchasesResult.getPurchasesList()) 
			{	
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
						&& !getSharedPreferences("filename", MODE_PRIVATE).getString("adRemove", "No Data").equals("true"))
				{
					adRemove();
				}
			}
		}
	}
	
	/**
	 * Starts the store purchase flow for the loaded product, first applying any earlier purchase
	 * through checkPurchase. Without product details it shows a placeholder message and rebuilds
	 * the billing client, whose setup requests the details again.
	 */
	public void doPurchase ()
	{
		if (mySKU!=null)
		{
			checkPurchase();
			
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSkuDetails(mySKU)
					.build();
			
			// The result of the flow arrives later through onPurchasesUpdated, not as a return
			// value here.
			billingClient.launchBillingFlow(this, flowParams);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Feature coming soon!", Toast.LENGTH_SHORT).show();
			setupIAP();
		}
	}
	
	/**
	 * Builds a new billing client that reports purchases to this activity, connects it, and
	 * requests product details once setup returns OK. Any earlier client held in the field is
	 * replaced.
	 */
	public void setupIAP()
	{
		billingClient = BillingClient.newBuilder(this)
	    .enablePendingPurchases()
	    .setListener(this)
	    .build();
			
		billingClient.startConnection(new BillingClientStateListener() {
	    	@Override
	    	public void onBillingServiceDisconnected() {
	    	}
	    	   
	        @Override
	        public void onBillingSetupFinished(BillingResult billingResult) {
	           if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
	        	   productDetails();
	           }
	        }
	    });
	}
	
	/**
	 * Requests details for the single in-app product ID. On OK it keeps the details in mySKU, puts
	 * the localized price into iaplabel unless ads are already removed, and then checks existing
	 * purchases.
	 */
	public void productDetails()
	{
		List<String> skuList = new ArrayList<>();
		
		skuList.add("com.velmenex.radiofavorites.removebannerads");
		
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		billingClient.querySkuDetailsAsync(params.build(),
		    new SkuDetailsResponseListener() {
		        @Override
		        public void onSkuDetailsResponse(BillingResult billingResult,
		                List<SkuDetails> skuDetailsList) {
		          
		            // Process the result
		            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
		            	if (skuDetailsList != null) {
		            	    for (SkuDetails skuDetails : skuDetailsList) {
		            	        String sku = skuDetails.getSku();
		            	        String price = skuDetails.getPrice();
		            	        
		            	        // mySKU ends up as the last element of the list; with one ID
		            	        // requested, that is the only element.
		            	        mySKU = skuDetails;
		            	        
		            	        if ("com.velmenex.radiofavorites.removebannerads".equals(sku)) 
		            	        {
		            	        	if (!getSharedPreferences("filename", MODE_PRIVATE).getString("adRemove", "No Data").equals("true"))
		            	        	{
		            	        		// The response can arrive after the activity has started
		            	        		// finishing, so the label is touched only while it is not.
		            	        		if (!RadioActivity.this.isFinishing())
		            	        		{
		            	        			iaplabel.setText("Remove Banner Ads - " + price);
		            	               	}
		            	        	}
		            	        	checkPurchase();
		            	        }
		            	    }
		            	}
		            }
		        }
		    });
	}

    /**
     * Wires up the screen in order: views, billing unless the manufacturer is excluded, pickers,
     * both lists and their listeners, then the StationArray and StationHeaders arrays followed by
     * updateHeaders, the remaining buttons, ads and saved button states. Station data is not
     * loaded here; the checkStations call in onResume does that after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Every view looked up below lives in this one layout.
        setContentView(R.layout.splash);
        // Shared preferences used by the favorites check
        final SharedPreferences preferences = getSharedPreferences("filename", MODE_PRIVATE);

        // Find Layout Items
        final ImageView image1 = findViewById(R.id.imageView1);
        sleepHeader = findViewById(R.id.sleepHeader);
        sleepLabel = findViewById(R.id.sleepLabel);

        // Main List Starter
        Customlistadapter adapter = new Customlistadapter(RadioActivity.this, web, imageId);
        list2 = findViewById(R.id.list2);
        list2top = findViewById(R.id.list2top);
        list2.setAdapter(adapter);

        // Info Button
        infoBut = findViewById(R.id.infobut);

        // Purchase Items
        iaplabel = findViewById(R.id.iaplabel);
        iapheader = findViewById(R.id.iapheader);

        //Number Picker
        numPicker1 = findViewById(R.id.numberPicker1);
        numPicker2 = findViewById(R.id.numberPicker2);

        // label above list
        list2toplabel = findViewById(R.id.list2toplabel);

        //Purchase Button
        btnPurchase = findViewById(R.id.button23);

       // Hide the purchase items on Amazon devices.
        if(Build.MANUFACTURER.equals("Amazon")){
                if(!isFinishing()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // On these devices setupIAP never runs and billingClient stays null.
                            // The purchase views are hidden, so no tap can reach doPurchase.
                            iaplabel.setVisibility(View.GONE);
                            iapheader.setVisibility(View.GONE);
                            btnPurchase.setVisibility(View.GONE);
                        }
                    });
                }
        }// end if

        else {
            // Set up the billing client.
            setupIAP();
        }

        // ScrollView
        final ScrollView scroll1;
        scroll1 = findViewById(R.id.scroll1);
        // scroll1 holds the timer settings panel. It starts hidden, and image3 and image1 fade it
        // in and out.
        scroll1.setVisibility(View.GONE);

        // NumberPicker Values
        numPicker1.setMinValue(0);
        // The hour picker allows 0 to 24, so the longest delay is 24 hours 59 minutes.
        numPicker1.setMaxValue(24);
        numPicker1.setOnValueChangedListener(onValueChangeListener);
        numPicker2.setMinValue(0);
        numPicker2.setMaxValue(59);
        numPicker2.setOnValueChangedListener(onValueChangeListener2);

        // Stations List View
        list = findViewById(R.id.listview_header);
        // A fixed id lets the framework save and restore the inner list's state, such as scroll
        // position.
        list.getListView().setId(R.id.listMode);
        // The station list starts hidden; the genre menu is shown first.
        list.setVisibility(View.GONE);
        stationlistUpdated = false;

        //Main List Click
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Choosing a genre slides the menu out over 250 ms, fades the station list in, and
            // sets genreselected before calling genreUpdate. The data switch runs synchronously in
            // this click, so the new adapter is installed before the fade-in starts.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {


                //change icon
                image1.setContentDescription("Return to categories");
                image1.setBackgroundResource(R.drawable.buttontoback);
                showingCategories = false;
                // The cast requires the buttontoback drawable to be an animation list; start plays
                // its frames once.
                AnimationDrawable frameAnimation = (AnimationDrawable) image1.getBackground();
                frameAnimation.start();

                // Animate Main List
                list2.animate()
                        .translationX(-list2.getWidth())
                        .setDuration(250)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Remove list from Focus.
                                list2.setVisibility(View.GONE);
                            }
                        });
                // Animate Top Text
                list2top.animate()
                        .translationX(-list2top.getWidth())
                        .setDuration(250)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                list2top.setVisibility(View.GONE);
                                // Alpha is set to 0 before making the list visible, so it never
                                // flashes at full opacity before the fade.
                                list.setAlpha(0f);
                                list.setVisibility(View.VISIBLE);
                                list.animate()
                                        .alpha(1f)
                                        .setDuration(200)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Sent once the list is fully shown, so screen
                                                // readers move focus to the stations.
                                                list.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                            }
                        });
                // Details for the station list based on user's choice.
                if ( position == 0 ){
                    genreselected = 23;//favorites
                    // genreUpdate runs before the checks below, so stationLists[23] has just been
                    // reread from the stored favorites.
                    genreUpdate();
                    //hint for empty favorites
                    if (stationLists[23] != null){
                    // With no favorites, a hint dialog explains the long press instead of showing
                    // an empty list.
                    if (stationLists[23].length() < 1) {
                        if(!isFinishing()) {
                            // Create an alert dialog box and display it.
                            final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            String message = "'Touch and hold' a station to add it to your favorites.";
                            b.setTitle("Radio Favorites")
                                    .setIcon(R.drawable.icon)
                                    .setMessage(message)
                                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(!isFinishing()) {
                                                dialog.cancel();
                                                // Cancelling the hint returns to the menu with the
                                                // same animation as the image1 back button, if the
                                                // station list is still up.
                                                if (!showingCategories)
                                                {
                                                    //change icon
                                                    image1.setContentDescription("Menu");
                                                    image1.setBackgroundResource(R.drawable.buttontomenu);
                                                    showingCategories = true;
                                                    AnimationDrawable frameAnimation = (AnimationDrawable) image1.getBackground();
                                                    frameAnimation.start();
                                                    // Animate Main List
                                                    list.setAlpha(1f);
                                                    list.animate()
                                                            .alpha(0)
                                                            .setDuration(200)
                                                            .setListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    super.onAnimationEnd(animation);
                                                                    // Capture position and set to top of the ListView:
                                                                    if (list.getListView() != null) {
                                                                        // Resets the station list to its top, so the next
                                                                        // genre opens at its first section.
                                                                        list.getListView().setSelectionAfterHeaderView();
                                                                    }
                                                                    // Animate Top Text
                                                                    list2top.setVisibility(View.VISIBLE);
                                                                    list2.setVisibility(View.VISIBLE);
                                                                    list2.animate()
                                                                            .translationX(0)
                                                                            .setDuration(200)
                                                                            .setListener(new AnimatorListenerAdapter() {
                                                                                @Override
                                                                                public void onAnimationEnd(Animator animation) {
                                                                                    super.onAnimationEnd(animation);
                                                                                }
                                                                            });
                                                                    list2top.animate()
                                                                            .translationX(0)
                                                                            .setDuration(200)
                                                                            .setListener(new AnimatorListenerAdapter() {
                                                                                @Override
                                                                                public void onAnimationEnd(Animator animation) {
                                                                                    // The station list is hidden only after the menu has
                                                                                    // slid back in, so the two never leave a gap.
                                                                                    list.setVisibility(View.GONE);
                                                                                    list2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                                                                    super.onAnimationEnd(animation);
                                                                                }
                                                                            });
                                                                }

                                                            });
                                                }// end if
                                            }//end if
                                        }// end onClick
                                    });
                            final AlertDialog alert = b.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                        } else {
                                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                        }
                                        alert.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                                    }
                                }
                            });
                            alert.show();

                        }// end if dialog
                    }// end if length
                    else if (stationLists[23] != null){
                        // Reached only when stationLists[23] is non-empty. The inner block also
                        // needs more than one entry, so a single favorite skips it.
                        if (stationLists[23].length() > 1) {
                            // A "*" anywhere in the stored string means UpdateFaves has marked at
                            // least one favorite as missing; the info button then fades in to
                            // explain it.
                            if (preferences.getString("favorites", null).contains("*")) {
                                if(!isFinishing()) {
                                text1.setAlpha(0f);
                                text1.animate()
                                        .alpha(1f)
                                        .setDuration(500).setListener(null);
                                infoBut.setAlpha(0f);
                                // infoBut is made visible at alpha 0 and then faded in; the back
                                // path in image1 hides it again.
                                infoBut.setVisibility(View.VISIBLE);
                                infoBut.animate()
                                        .alpha(1f)
                                        .setDuration(500).setListener(null);
                                }// end if
                            }// end if
                        }// end if
                    }// end else
            }
    }// end first if
    else if ( position == 1 ) {
        // All stations live at stationLists[22].
        genreselected = 22;//all stations
        // Position 1 selects the combined list that checkStations and MyAsyncTask build in slot
        // 22.
        genreUpdate();
    }
    else if ( position == 2 ) {
        // Rows 2..25 map to stationLists[position - 2]; for example row 2 selects stationLists[0]
        // and row 10 selects stationLists[8].
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 3 ) {
        // Each remaining branch applies the same position - 2 mapping, so position 3 selects genre
        // 1 (70s), matching its row in web.
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 4 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 5 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 6 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 7 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 8 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 9 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 10 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 11 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 12 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 13 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 14 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 15 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 16 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 17 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 18 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 19 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 20 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 21 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 22 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 23 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 24 ) {
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 25 ) {
        genreselected = position -2;
        genreUpdate();
    }
}

});

        // Accessibility Manager
        am = (AccessibilityManager)getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Initialize Station Headers
        StationArray = new int[23];
        // Both arrays get 23 slots; updateHeaders writes up to index 21. They must exist before
        // updateHeaders, which runs next for the default genre 0.
        StationHeaders = new String[23];
        updateHeaders();

        // New Box
        textViewDefault = findViewById(R.id.textViewDefault);

        // Timer Button
        btnTimer = findViewById(R.id.button0);

        // Buttons
        btnPlay = findViewById(R.id.view_main_button_play);
        btnStop = findViewById(R.id.view_main_button_stop);

        // Station name textview
        text1 = findViewById(R.id.textView1);
        //Initial Button State
        btnPlay.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.INVISIBLE);
        // A TextView with marquee ellipsizing scrolls only while selected, so selecting it lets
        // long titles scroll.
        text1.setSelected(true);

        // Purchase Button Dialog
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog quotes iapprice, not the store price, and leads to doPurchase on
                // confirm.
                if(!isFinishing()) {
                // Create an alert dialog box and display it.
                final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                String message = "Remove Banner Ads - "+ iapprice+ "\n\n" +
                        "NOTE: Audio commercials will NOT be removed.\n" +
                        "(those are controlled by the station providers and support their stations and the artists)" + "\n\n" +
                        "We appreciate your support!";
                b.setTitle("Radio Favorites")
                        .setIcon(R.drawable.icon)
                        .setMessage(message)
                        .setPositiveButton("Purchase", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doPurchase();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = b.create();
                alert.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        alert.getButton(android.app.Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                        alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            } else {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            }
                            alert.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
                alert.show();
                }// end if
            }
        }); // end button


        //Set Alarm Button
        btnTimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DateSleep is stored in milliseconds since the epoch; 0 or a missing key means no
                // timer.
                SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
                final long dateL = prefs.getLong("DateSleep", 0L);

                SharedPreferences.Editor editors = prefs.edit();

                // Any stored time means a timer is on, so this tap cancels it whatever the pickers
                // show.
                if (dateL > 0L) {
                    // Cancel the existing sleep timer.
                    editors.remove("DateSleep").apply();
                    sleepHeader.setText("Sleep Timer: OFF");
                    sleepLabel.setText("Set a Delay");
                    btnTimer.setText("Set Timer");

                }
                else if(numPicker2.getValue() <= 0 && numPicker1.getValue() <= 0){
                    Toast.makeText(getApplicationContext(), "Set a Delay", Toast.LENGTH_SHORT).show();
                    editors.remove("DateSleep").apply();
                    sleepHeader.setText("Sleep Timer: OFF");
                    sleepLabel.setText("Set a Delay");
                    btnTimer.setText("Set Timer");
                }
                else
                {
                    // Adding hours and then minutes to now: pickers at 1 and 30 store the current
                    // time plus 90 minutes as epoch milliseconds.
                    Calendar date = Calendar.getInstance();
                            date.add(Calendar.HOUR, numPicker1.getValue());
                            date.add(Calendar.MINUTE, numPicker2.getValue());

                            Date date2 = date.getTime();
                            long dateLong = date2.getTime();
                            editors.putLong("DateSleep", dateLong).apply();
                    sleepHeader.setText("Sleep Timer: ON");
                    // The label uses Date.toString, which prints the full date and time in the
                    // device's default time zone.
                    sleepLabel.setText(date2.toString());
                    btnTimer.setText("Stop Timer");
                }
            }
        });

        // Play Button
        btnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Update Station List if needed
                if (stationsUpdated == false && stationsUpdating == false) {
                    // Pressing play also starts today's station check when the data is not current
                    // and no download is running.
                    stationsPress = true;
                    checkStations();
                }
                // someData has already been assigned by the checkStations call in onResume, which
                // runs before any tap is possible.
                String passedData = someData.getString("sharedString", "No Data");
                // With no station stored, the first station of the current genre is used so play
                // has something to start.
                if(passedData.equals("No Data"))
                {
                    String stationName = "No Data";
                    // Store the first station of the selected genre
                    someData = getSharedPreferences("filename", MODE_PRIVATE);
                    SharedPreferences.Editor editors = someData.edit();
                        try {
                            // A non-null stationLists[0] is taken as the sign that the station
                            // arrays are loaded.
                            if (stationLists[0] != null) {
                                stationName = (String) stationLists[genreselected].get(0);
                                textbottom.setText((String) stationLists[genreselected].get(1));
                                textbottom2.setText((String) stationLists[genreselected].get(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The "No Data" value is written back while the lists are unloaded, so
                        // showNotification starts the service with that placeholder.
                        if (stationLists[0] != null) {
                            editors.putString("sharedString", stationName);
                            editors.apply();
                        }
                        else {
                            editors.putString("sharedString", "No Data");
                            editors.apply();
                        }
                }
                // Start the notification.
                showNotification();
                }

        });

        // Stop Button
        btnStop.setOnClickListener(new View.OnClickListener() {
            // Stop ends the service and restores the idle controls; no dialog needs dismissing
            // here.
            public void onClick(View v) {
            // Cancel the notification
            exitNotification();
            }

        });

        //Info Button
        infoBut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the explanation of the "*" marker on favorites.
                favoritesgone();
            }
        });

        // Setup Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The initialization result is not used; the banner is requested right after this
            // call.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Remove Ads If Purchased
        adView = findViewById(R.id.adView);
        someData = getSharedPreferences("filename", MODE_PRIVATE);
        // A purchase already recorded keeps the banner hidden from the start, and no ad is
        // requested.
        if (someData.getString("adRemove", "No Data").equals("true"))
        {
            adView.setVisibility(View.GONE);
        }
        else
        {
            // Load Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        //initialize the textboxes
        textbottom = findViewById(R.id.textView2);
       // Assigned late in onCreate, but before any listener above can fire, since those need user
       // input.
       textbottom2 = findViewById(R.id.textView3);

        final ImageView image3 = findViewById(R.id.imageView3);
        // Button to Exit App
        ImageView image4 = findViewById(R.id.imageView4);
        // The exit button asks first, then stops the service and closes the task.
        image4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            if(!isFinishing()) {
                final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            String message = "Thanks for Listening!";
            b.setTitle("Exit App")
                    .setIcon(R.drawable.icon)
                    .setMessage(message)
                    .setPositiveButton("Music Off", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitNotification();
                            // finishAndRemoveTask, available from API 21, also drops the task from
                            // recents; older versions finish every activity in the affinity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                finishAndRemoveTask();
                            } else {
                                finishAffinity();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                final AlertDialog alert = b.create();
                alert.setOnShowListener( new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        alert.getButton(android.app.Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                        alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.LOLLIPOP)
                        {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            }
                            else
                            {
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                            }
                            alert.getWindow().getDecorView( ).setBackgroundColor(Color.TRANSPARENT);
                        }
                    };
                });
                alert.show();
            }// end if
            }
        });

        // Button to Display App Information
        image1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            if(!isFinishing()) {
            // Three cases. If the settings panel is open, close it and restore the current list.
            // If the menu is showing, open the about dialog. Otherwise, act as the back button
            // from the station list to the menu.
            if (scroll1.getVisibility() == View.VISIBLE) {
                image3.setImageResource(R.drawable.safbut);
                if (showingCategories) {
                    list2.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.VISIBLE);
                }
                scroll1.animate()
                        .alpha(0f)
                        .setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scroll1.setVisibility(View.GONE);
                    }
                });

            } else if (showingCategories) {

                    final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    String message = "Thanks for downloading our app!\n\n" +
                            "If you are enjoying the app, please leave us a good review. We really appreciate your support." + "\n\n" +
                            "Enjoy Listening :)" +
                            "\n\n\u2014\u2014\u2014\n\n'Touch and hold' a station to add or remove it from your favorites.";
                    b.setTitle(R.string.app_name)
                            .setIcon(R.drawable.icon)
                            .setMessage(message)
                            .setNegativeButton("FAQ's", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio-help.example/faq"));
                                    startActivity(i);
                                }
                            })
                            .setNeutralButton("Review", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The review button picks one of two store pages using the
                                    // same manufacturer test as onCreate, with the package name
                                    // taken from the pack_name string.
                                    if(Build.MANUFACTURER.equals("Amazon")) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getString(R.string.pack_name)));
                                        startActivity(i);
                                    }else{
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.pack_name)));
                                        startActivity(i);
                                    }
                                }
                            })
                            .setPositiveButton("Maybe Later", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = b.create();
                    alert.setOnShowListener( new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            alert.getButton(android.app.Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                            alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                            alert.getButton(android.app.Dialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                            if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.LOLLIPOP)
                            {
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                }
                                else
                                {
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                                }
                                alert.getWindow().getDecorView( ).setBackgroundColor(Color.TRANSPARENT);
                            }
                        };
                    });
                    alert.show();
            }
        else
                {
                    // Return to categories
                    image1.setContentDescription("Menu");
                    // infoBut is visible only after the favorites star check, so only then does
                    // the title fade back and the info button fade out.
                    if (infoBut.getVisibility() == View.VISIBLE)
                    {
                        text1.setAlpha(0f);
                        text1.animate()
                                .alpha(1f)
                                .setDuration(500).setListener(null);
                        infoBut.animate()
                                .alpha(0f)
                                .setDuration(500).setListener(null);
                    }// end if
                    infoBut.setVisibility(View.GONE);
                    image1.setBackgroundResource(R.drawable.buttontomenu);
                    // Set before the animation, so taps during it already take the menu branch.
                    showingCategories = true;
                    AnimationDrawable frameAnimation = (AnimationDrawable) image1.getBackground();
                    frameAnimation.start();
                    // Animate Main List
                    list.setAlpha(1f);
                    list.animate()
                            .alpha(0)
                            .setDuration(200)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Capture position and set to top of the ListView:
                                    if (list.getListView() != null) {
                                        list.getListView().setSelectionAfterHeaderView();
                                    }
                                    // Animate Top Text
                                    list2top.setVisibility(View.VISIBLE);
                                    list2.setVisibility(View.VISIBLE);
                                    list2.animate()
                                            .translationX(0)
                                            .setDuration(200)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                    list2top.animate()
                                            .translationX(0)
                                            .setDuration(200)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    list.setVisibility(View.GONE);
                                                    list2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                }
                            });
                }
            }
            }
        });

        // Button to Move to Hours/Minutes Settings
        image3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A hidden panel is faded in and both lists are made INVISIBLE, which keeps their
                // layout space. Otherwise the panel fades out and only the list matching
                // showingCategories comes back.
                if (scroll1.getVisibility() == View.GONE) {
                    image3.setImageResource(R.drawable.safbutx);
                    scroll1.setAlpha(0f);
                    scroll1.setVisibility(View.VISIBLE);
                    scroll1.animate()
                            .alpha(1f)
                            .setDuration(500).setListener(null);
                    list.setVisibility(View.INVISIBLE);
                    list2.setVisibility(View.INVISIBLE);
                } else {
                    image3.setImageResource(R.drawable.safbut);
                    scroll1.animate()
                            .alpha(0f)
                            .setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            scroll1.setVisibility(View.GONE);
                        }
                    });

                    if (showingCategories) {
                        list2.setVisibility(View.VISIBLE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Retrieve saved button states
        someData = getSharedPreferences("filename", MODE_PRIVATE);
        // Restores the dimmed look of each toggle button whose stored flag is exactly "true"; all
        // others keep full opacity.
        String button1 = someData.getString("button1", "No Data");
        String button2 = someData.getString("button2", "No Data");
        String button3 = someData.getString("button3", "No Data");
        String button4 = someData.getString("button4", "No Data");
        String button5 = someData.getString("button5", "No Data");
        String button6 = someData.getString("button6", "No Data");
        String button7 = someData.getString("button7", "No Data");
        String button8 = someData.getString("button8", "No Data");
        String button9 = someData.getString("button9", "No Data");
        String button10 = someData.getString("button10", "No Data");
        String button11 = someData.getString("button11", "No Data");
        String button12 = someData.getString("button12", "No Data");
        String button13 = someData.getString("button13", "No Data");
        String button14 = someData.getString("button14", "No Data");
        String button15 = someData.getString("button15", "No Data");
        String button16 = someData.getString("button16", "No Data");
        String button17 = someData.getString("button17", "No Data");
        String button18 = someData.getString("button18", "No Data");
        String button19 = someData.getString("button19", "No Data");
        String button20 = someData.getString("button20", "No Data");
        String button21 = someData.getString("button21", "No Data");
        String button22 = someData.getString("button22", "No Data");

        // Dim the buttons marked active
        if (button1.equals("true")) {findViewById(R.id.button1).getBackground().setAlpha(100);}
        // Alpha 100 matches the value onClickBtn sets when a flag is turned on.
        if (button2.equals("true")) {findViewById(R.id.button2).getBackground().setAlpha(100);}
        if (button3.equals("true")) {findViewById(R.id.button3).getBackground().setAlpha(100);}
        if (button4.equals("true")) {findViewById(R.id.button4).getBackground().setAlpha(100);}
        if (button5.equals("true")) {findViewById(R.id.button5).getBackground().setAlpha(100);}
        if (button6.equals("true")) {findViewById(R.id.button6).getBackground().setAlpha(100);}
        if (button7.equals("true")) {findViewById(R.id.button7).getBackground().setAlpha(100);}
        if (button8.equals("true")) {findViewById(R.id.button8).getBackground().setAlpha(100);}
        if (button9.equals("true")) {findViewById(R.id.button9).getBackground().setAlpha(100);}
        if (button10.equals("true")) {findViewById(R.id.button10).getBackground().setAlpha(100);}
        if (button11.equals("true")) {findViewById(R.id.button11).getBackground().setAlpha(100);}
        if (button12.equals("true")) {findViewById(R.id.button12).getBackground().setAlpha(100);}
        if (button13.equals("true")) {findViewById(R.id.button13).getBackground().setAlpha(100);}
        if (button14.equals("true")) {findViewById(R.id.button14).getBackground().setAlpha(100);}
        if (button15.equals("true")) {findViewById(R.id.button15).getBackground().setAlpha(100);}
        if (button16.equals("true")) {findViewById(R.id.button16).getBackground().setAlpha(100);}
        if (button17.equals("true")) {findViewById(R.id.button17).getBackground().setAlpha(100);}
        if (button18.equals("true")) {findViewById(R.id.button18).getBackground().setAlpha(100);}
        if (button19.equals("true")) {findViewById(R.id.button19).getBackground().setAlpha(100);}
        if (button20.equals("true")) {findViewById(R.id.button20).getBackground().setAlpha(100);}
        if (button21.equals("true")) {findViewById(R.id.button21).getBackground().setAlpha(100);}
        if (button22.equals("true")) {findViewById(R.id.button22).getBackground().setAlpha(100);}

    } // End Of onCreate

    /**
     * Station screen. Station lists are downloaded as JSON into stationLists. Favorites are kept in
     * the "filename" preferences and refreshed against those lists.
     */


    public void adRemove(){
        // Records the purchase as the adRemove flag "true", hides and pauses the banner, and
        // switches the purchase area to its thank-you state. handlePurchase and checkPurchase call
        // it, and onCreate and onResume read the same flag later.
        someData = getSharedPreferences("filename", MODE_PRIVATE);
        SharedPreferences.Editor editor = someData.edit();
        editor.putString("adRemove", "true");
        editor.apply();
        adView.setVisibility(View.GONE);
        if (adView != null) {
            adView.pause();
        }
        if (!isFinishing()) {
            // The label changes are posted to the main looper, so they land on the UI thread
            // whichever thread called this.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    iaplabel.setText("Thanks for your support!");
                    iapheader.setText("Upgraded");
                    btnPurchase.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Rechecks the stored favorites against the current station lists on a worker thread. A
     * favorite whose title appears in a list is rewritten with that list's current key and name,
     * and one that appears nowhere keeps its old pair with " *" added once. The rebuilt string
     * replaces both the preference and stationLists[23].
     */
    private class UpdateFaves extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params)
        {
            // Cleared at the start, so only markers added in this run trigger the redraw in
            // onPostExecute.
            newtitle = false;
            boolean alreadyAdded = false;
            int count;
            SharedPreferences faves3 = getSharedPreferences("filename", MODE_PRIVATE);
            String oldfavorites = faves3.getString("favorites", null);
            // Used only as a capacity hint. stationLists[23] is still null when a short downloaded
            // list skipped the favorites load in MyAsyncTask.
            int needed = stationLists[23] == null ? 0 : stationLists[23].length();

            // With no stored favorites there is nothing to check, and both the preference and slot
            // 23 stay as they are.
            if (oldfavorites != null) {
                StringBuilder checkedFavorites = new StringBuilder(needed);
                JSONArray oldFavesArray = null;
                try {
                    oldFavesArray = (new JSONArray("[" + oldfavorites + "]"));
                    int len = oldFavesArray.length();
                    if (len > 0) {
                        // Entries are name/title pairs; walk the titles
                        for (int j=1; j <= len-1; j++) {
                            // The j loop advances twice per pass, here and by the j++ at the end
                            // of the body, so it visits 1, 3, 5 and j - 1 is always the paired
                            // key. With six elements, titles 1, 3 and 5 are checked.
                            alreadyAdded = false;

                            // Only lists 0 to 21 are searched; stationLists[22] repeats their first
                            // entries and stationLists[23] is the favorites list itself.
                            for (int i = 0; i < 22; i++) {

                                count = stationLists[i].length();
                                for (int t=1; t <= count-1; t+=2 ) {
                                    // Names of one character or less are skipped, so a very short
                                    // name cannot match almost every stored title through
                                    // contains.
                                    if (stationLists[i].get(t).toString().length() > 1) {

                                        if (!alreadyAdded) {
                                            // Matching uses contains on the stored title, so a
                                            // stored "Name *" still matches a list entry "Name"
                                            // and is written back without the star once the
                                            // station returns. The first list and index that match
                                            // win; alreadyAdded blocks later matches while the
                                            // loops run on.
                                            if (String.valueOf(oldFavesArray.get(j)).contains(String.valueOf(stationLists[i].get(t)))) {
                                                try {
                                                    checkedFavorites.append("\"" + (String) stationLists[i].get(t - 1) + "\",");
                                                    checkedFavorites.append("\"" + (String) stationLists[i].get(t) + "\",");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                alreadyAdded = true;
                                            }
                                        }
                                    }
                                }



                            }

                            // Favorite no longer in any station list: keep it, marked with " *"
                            if (!alreadyAdded)  {
                                try {
                                    // A title that already carries a "*" is copied unchanged, so
                                    // the marker is never doubled across runs.
                                    if (String.valueOf(oldFavesArray.get(j)).contains("*")) {

                                        checkedFavorites.append("\"" + (String) oldFavesArray.get(j-1) + "\",");
                                        checkedFavorites.append("\"" + (String) oldFavesArray.get(j) + "\",");

                                    }
                                    else {

                                        checkedFavorites.append("\"" + (String) oldFavesArray.get(j-1) + "\",");
                                        checkedFavorites.append("\"" + (String) oldFavesArray.get(j) + " *\",");

                                        // Only a newly added marker sets newtitle, which is what
                                        // triggers the redraw on the UI thread.
                                        newtitle = true;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            j++;
                        }
                    }

                } catch ( JSONException e) {
                    e.printStackTrace();
                    // Unparsable favorites are left stored as they are.
                    return "";
                }
                // The rebuilt pairs replace both the stored favorites and stationLists[23], so
                // refreshed names and new markers persist.
                SharedPreferences.Editor editor = faves3.edit();
                // The stored string is replaced even when every favorite matched, which refreshes
                // keys that changed in the downloaded lists.
                editor.putString("favorites", checkedFavorites.toString());
                editor.apply();

                try {
                    // Slot 23 is written from this worker thread while the UI thread may read it
                    // for drawing or long-press edits.
                    stationLists[23] = (new JSONArray("[" + checkedFavorites.toString() + "]"));
                } catch ( JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Runs on the UI thread. It redraws the favorites list only if a new star was added
            // while that list is on screen, and reveals the button that explains the star.
            if (!isFinishing()) {
                if (newtitle && !showingCategories && genreselected == 23) {
                    newtitle = false;
                    genreUpdate();
                    infoBut.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        protected void onCancelled() {
        }


    }

     /**
      * Downloads the station JSON, rebuilds stationLists from it, saves it with today's date on
      * success, and always finishes by running UpdateFaves. After a failed download the lists are
      * still rebuilt from stationListsJson, which then holds the data that checkStations parsed
      * earlier.
      */
     private class MyAsyncTask extends AsyncTask <String,Integer,String >
        { 
                      
			@Override
			protected void onPreExecute() 
			{
				// The update dialog appears only for automatic checks; checks started by a genre
				// tap, row tap or play stay silent.
				if (!stationsPress) {
					ShowLoading();
				}
			}
			 @Override
	    	protected String doInBackground(String...params)
	    	{
	    		URL url;
				try 
				{
					// The file name comes from the blob_name string resource appended to a fixed
					// base address.
					url = new URL("https://stationlists.example/" + getString(R.string.blob_name));
				} 
				catch (MalformedURLException e) 
				{
					e.printStackTrace();
					return null;
				}
				BufferedReader input = null;
				try 
				{
					connection = (HttpURLConnection)  url.openConnection();
					// Connecting and each read wait at most two seconds before failing.
					connection.setConnectTimeout(2000);
					connection.setReadTimeout(2000);
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					return null;
				}
		        
		        String response = null;
		        try
		        {
			        // The reader's buffer is eight characters, so data is fetched in small chunks,
			        // but readLine still returns whole lines.
			        input = new BufferedReader(new InputStreamReader(connection.getInputStream()),8); 
					StringBuilder sb = new StringBuilder();
					String line = null;
			        
					while ((line = input.readLine()) != null)
					{
						// Line breaks are put back between lines; the JSON parser skips them as
						// whitespace.
						sb.append(line + "\n");
					}
			        response=sb.toString();
		        } catch (Exception e) {
                    // Any read failure leaves response null and clears both flags from this worker
                    // thread, so a later tap can start another check.
                    stationsUpdated = false;
                    stationsUpdating = false;
				}
		        if(response == null)
		        {
		        	downloadState = 2;
		        }
		        else
		        {
			        try 
			        {
			        	// The field is replaced only when parsing succeeds; a parse error keeps
			        	// the previous JSON there and marks the download failed.
			        	stationListsJson  = new JSONObject(response);
			        	downloadState = 1;
					} catch (JSONException e) {
						e.printStackTrace();
						downloadState = 2;
					}
					
		        }
		        if(input != null)
		        {
		        	try
		        	{
		        		input.close();
		        	}
		        	catch(Exception e)
		        	{}
		        }
		        if(connection != null)
		        {
		        	connection.disconnect();
		        }
		        // The raw text is passed to onPostExecute as result, which works from
		        // stationListsJson instead.
		        return response;
	    	}
	    	 @Override
	    	 protected void onCancelled() 
	         { 
	        	 mdelaydismiss();
	        	 // The dialog is dismissed at once and again one second later; mdelaydismiss
	        	 // ignores a dialog that is not showing.
	        	 new Handler().postDelayed(new Runnable() {
		   			  @Override
		   			  public void run() {
		   			    mdelaydismiss();
		   			  }
		   			}, 1000L);
	         }
	         @Override 
	         protected void onPostExecute(String result) 
	         { 
	        	mdelaydismiss();
					
	        	
	        	// Same pair of dismissals as onCancelled: one immediate, one delayed by 1000 ms.
	        	new Handler().postDelayed(new Runnable() {
		   			  @Override
		   			  public void run() {
		   			    mdelaydismiss();
		   			  }
		   			}, 1000L);
			
	        	
	
	         	try {
	
	         		// Rebuilds slots 0 to 21 from stationListsJson whether the download worked or
	         		// not. A missing key throws and skips everything to the catch, including the
	         		// favorites load.
	         		stationLists[0] = stationListsJson.getJSONArray("stationlist1"); 
        		    stationLists[1] = stationListsJson.getJSONArray("stationlist2");
        		    stationLists[2] = stationListsJson.getJSONArray("stationlist3");
            	    stationLists[3] = stationListsJson.getJSONArray("stationlist4"); 
            	    stationLists[4] = stationListsJson.getJSONArray("stationlist5"); 
            	    stationLists[5] = stationListsJson.getJSONArray("stationlist6");
            	    stationLists[6] = stationListsJson.getJSONArray("stationlist7"); 
            	    stationLists[7] = stationListsJson.getJSONArray("stationlist8"); 
            	    stationLists[8] = stationListsJson.getJSONArray("stationlist9");
            	    stationLists[9] = stationListsJson.getJSONArray("stationlist10");
            	    stationLists[10] = stationListsJson.getJSONArray("stationlist11");
            	    stationLists[11] = stationListsJson.getJSONArray("stationlist12");
            	    stationLists[12] = stationListsJson.getJSONArray("stationlist13");
            	    stationLists[13] = stationListsJson.getJSONArray("stationlist14");
            	    stationLists[14] = stationListsJson.getJSONArray("stationlist15");
            	    stationLists[15] = stationListsJson.getJSONArray("stationlist16");
            	    stationLists[16] = stationListsJson.getJSONArray("stationlist17");
            	    stationLists[17] = stationListsJson.getJSONArray("stationlist18");
            	    stationLists[18] = stationListsJson.getJSONArray("stationlist19");
            	    stationLists[19] = stationListsJson.getJSONArray("stationlist20");
            	    stationLists[20] = stationListsJson.getJSONArray("stationlist21");
            	    stationLists[21] = stationListsJson.getJSONArray("stationlist22");

		        JSONArray TempJsonArray = new JSONArray();
		        // Builds stationLists[22] from the first 20 entries of each of the 22 lists
		        // (22 x 20 = 440 entries). get(i) throws JSONException if a list is shorter, which
		        // skips the favorites load below.
		        for (int j = 0; j < 22; j++) {
               		 for(int i = 0; i < 20; i++) {
                		 TempJsonArray.put(stationLists[j].get(i));
            		 }
            	}
		        // Slot 22 is replaced only after all 22 lists yielded their first 20 entries.
		        stationLists[22] = TempJsonArray;

		        // Kept in a field so checkStations can fall back to it when no "appData" has been
		        // stored.
		        stationListsText = stationListsJson.toString();

		        SharedPreferences faves2 = getSharedPreferences("filename", MODE_PRIVATE);
		        String favorites = faves2.getString("favorites", null);
		        // A stored string that fails to parse leaves slot 23 as it was, and the check
		        // below turns a null or empty slot into a fresh empty array.
		        if (favorites != null) {
			        try { stationLists[23] = new JSONArray("[" + favorites + "]");
			        } catch ( JSONException e) {
			        }
		        }
		        // An unparsable or empty favorites string leaves stationLists[23] empty rather than
		        // null, so UpdateFaves can call length() on it.
		        if (stationLists[23] != null) {
		            if (stationLists[23].length() < 1) {
		                stationLists[23] = (new JSONArray());
		            }

	            } else {
                    stationLists[23] = (new JSONArray());
                }


			} catch (JSONException e) {
				e.printStackTrace();
			}
	         	//Downloaded Success
			    if(downloadState == 1) {
			        // The success toast is skipped while finishing, but saving and the flags below
			        // still happen.
			        if (!isFinishing()) {
                        setStationsToast();
                    }
			        // Same dd/MM/yyyy pattern and locale as checkStations, so a same-day resume
			        // finds the dates equal and skips the download.
			        long dateTime = System.currentTimeMillis();
			        Date dateFromTime = new Date(dateTime);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String currentDate = dateFormat.format(dateFromTime);

		        	SharedPreferences saveData = getSharedPreferences("appData", MODE_PRIVATE);
		        	SharedPreferences.Editor editor = saveData.edit();
				    // The downloaded JSON becomes the stored copy that checkStations reads first
				    // on later launches.
				    editor.putString("appData", stationListsText);
				    editor.apply();

                    SharedPreferences saveData2 = getSharedPreferences("Date1", MODE_PRIVATE);
                    editor = saveData2.edit();
                    editor.putString("Date1", currentDate);
                    editor.apply();

				    // Marking the data current stops genre taps, row taps and play from starting
				    // further checks today.
				    stationsUpdated = true;
				    stationsUpdating = false;
				    // Called directly, unlike setStations, so the visible list switches to the new
				    // data even though an adapter already exists.
				    setStations2();

			    }
		        //Download Fail
		    	else {
		    		// After an automatic check, the failure toast appears only if the last
		    		// connectivity test had seen a network.
		    		if (!isFinishing() && !stationsPress) {
                        setStationsToastFail();
                    }

		    		stationsUpdated = false;
		    		stationsUpdating = false;
		    		// Uses setStations, so an adapter already on screen is kept with its current
		    		// data.
		    		setStations();
		    	}
	            // Runs after success and failure alike, so stored favorites are checked against
	            // whichever lists were just rebuilt.
	            new UpdateFaves().execute();
	         }

        }	 

    /**
     * Restores the screen from stored state each time it comes forward. Controls follow
     * Config.isServiceRunning, then the stored title, sleep-timer labels and ad state are
     * restored, then connectivity is checked, the receiver registered and a station check run. The
     * receiver is registered here and unregistered in onPause, so broadcasts reach only the
     * visible screen.
     */
    @Override
    protected void onResume() {

        if(Config.isServiceRunning)
        {
            btnPlay.setVisibility(View.INVISIBLE);
            btnStop.setVisibility(View.VISIBLE);
            textViewDefault.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textViewDefault.setVisibility(View.INVISIBLE);
                        }
                    });
        	someData = getSharedPreferences("filename", MODE_PRIVATE);

			// nowplaying replaces the title only when a value other than the "default" fallback is
			// stored.
			String station = someData.getString("nowplaying", "default");
        	if(!station.equals("default"))
        	{
        	    //Set Title with nowplaying
                text1.setText(station);
        	}
        }
        else
        {
	        btnPlay.setVisibility(View.VISIBLE);
	        btnStop.setVisibility(View.INVISIBLE);
            textViewDefault.setVisibility(View.VISIBLE);
            textViewDefault.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(null);

        }
        SharedPreferences sleepPrefs = getSharedPreferences("filename", MODE_PRIVATE);
        long dateTime = sleepPrefs.getLong("DateSleep", 0);
        Date dateFromTime = new Date(dateTime);

        // Any positive stored time shows the timer as on, even one already in the past.
        if (dateFromTime.getTime() > 0) {
            sleepHeader.setText("Sleep Timer: ON");
            sleepLabel.setText(dateFromTime.toString());
            btnTimer.setText("Cancel Timer");
        }


    	// Removes a loading dialog left up from before the screen went away.
    	delaydismiss();
        if (adView != null) {
            SharedPreferences adPrefs = getSharedPreferences("filename", MODE_PRIVATE);
            String adRemoved = adPrefs.getString("adRemove", "No Data");
            // The flag is rechecked here, so a purchase recorded while the screen was away hides
            // the banner on return.
            if (adRemoved.equals("true")) {
                adView.setVisibility(View.GONE);
                if (!isFinishing()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            iaplabel.setText("Thanks for your support!");
                            iapheader.setText("Upgraded");
                            btnPurchase.setVisibility(View.GONE);
                        }
                    });
                }
            }
            else {
                adView.resume();
            }
        }
        // Cleared so the automatic check below shows the update dialog and any failure toast.
        stationsPress = false;
        // Assumed online until isInternetOn, called next, says otherwise.
        stationsConnection = true;
        isInternetOn();
        screenPaused = false;
        LocalBroadcastManager.getInstance(this).registerReceiver((mMessageReceiver),
                new IntentFilter("intentKey")
        );
        // Runs on every resume, including the first one after onCreate, which is what first fills
        // stationLists and builds the adapter.
        checkStations();
    	super.onResume();
    }
    @Override
    protected void onPause() {
        // Set first, so broadcasts that slip in before unregistering are ignored by the receiver.
        screenPaused = true;
        if (adView != null) {
            adView.pause();
        }

    	// Unregistering matches the registration in onResume; the receiver field is never null, so
    	// the check always passes.
    	if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    	super.onPause();
    }

    @Override
    public void onDestroy() {

        screenPaused = true;
        // Cleared so the next activity instance builds its adapter through setStations again.
        stationlistUpdated = false;

        if (adView != null) {
            // The banner is destroyed before super.onDestroy, while the view still belongs to this
            // activity.
            adView.destroy();
        }

        super.onDestroy();
    }

} // End Of Activity
