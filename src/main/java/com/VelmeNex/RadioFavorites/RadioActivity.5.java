package com.VelmeNex.RadioFavorites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Single screen of the app. A category list (list2) slides out to reveal a station list (list),
 * with a sleep-timer panel, play/stop, purchase and exit controls. Stored state lives in the
 * "filename" SharedPreferences file.
 */
public class RadioActivity extends Activity implements PurchasesUpdatedListener {

    // Managers
    AccessibilityManager am;

    // Global layout
    private ImageView btnPlay;
    private ImageView btnStop;

    // Global layout
    HeaderListView list;
    ListView list2;
    LinearLayout list2top;

    // Global strings
    String[] StationHeaders;

    // Globals
    int[] StationArray;
    private LinearLayout textViewDefault;
    TextView sleepHeader;
    TextView sleepLabel;
    TextView iaplabel;
    TextView iapheader;
    TextView list2toplabel;
    private Button btnTimer;
    private Button btnPurchase;
    NumberPicker numPicker1;
    NumberPicker numPicker2;
    // Global TextView
    TextView text1;
    TextView textbottom;
    TextView textbottom2;
    //Global Purchasing
    String iapprice = "0.99";
    // Global JSON
    JSONArray[] a = new JSONArray[25];
    // Global SharedPreferences
    SharedPreferences someData;
    // Global Ads
    private AdView adView;
    //Global Info Button
    private ImageView infoBut;
    //More Globals
    boolean stationsUpdated = false;
    /**
     * stationsUpdated and stationsUpdating together decide whether a Play press calls
     * checkStations(); stationsPress records that a press started it.
     */
    boolean stationsUpdating = false;
    boolean stationsPress = false;
    boolean stationlistUpdated = false;
    /**
     * Index into a[] for the current category; defaults to 0 until a category is tapped.
     */
    int genreselected = 0;
    /**
     * True while the category list is on screen, false once the station list has slid in. The info
     * button, the timer panel toggle and the favorites dialog all branch on it.
     */
    boolean showingCategories = true;

    // Number Picker Listeners (no action on change)
    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        // Deliberately empty; the timer button reads both picker values directly when pressed, so
        // changes need no tracking.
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
     * Builds the whole screen in one pass. The click listeners capture image1, scroll1, image3 and
     * preferences as final locals, so those must be assigned before the listeners that use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Must come before every findViewById below, which otherwise return null.
        setContentView(R.layout.splash);
        // Shared preferences used by the favorites check
        final SharedPreferences preferences = getSharedPreferences("filename", 0);

        // Find Layout Items
        final ImageView image1 = (ImageView) findViewById(R.id.imageView1);
        sleepHeader = (TextView) findViewById(R.id.sleepHeader);
        sleepLabel = (TextView) findViewById(R.id.sleepLabel);

        // Main List Starter
        Customlistadapter adapter = new Customlistadapter(RadioActivity.this, web, imageId);
        list2 = (ListView) findViewById(R.id.list2);
        list2top = (LinearLayout) findViewById(R.id.list2top);
        list2.setAdapter(adapter);

        // Info Button
        infoBut = (ImageView) findViewById(R.id.infobut);

        // Purchase Items
        iaplabel = (TextView) findViewById(R.id.iaplabel);
        iapheader = (TextView) findViewById(R.id.iapheader);

        //Number Picker
        numPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
        numPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);

        // label above list
        list2toplabel = (TextView) findViewById(R.id.list2toplabel);

        //Purchase Button
        btnPurchase = (Button) findViewById(R.id.button23);

       // Hide the purchase items on Amazon devices.
        if(Build.MANUFACTURER.equals("Amazon")){
                if(!isFinishing()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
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
        scroll1 = (ScrollView) findViewById(R.id.scroll1);
        // The settings panel starts hidden. image3 toggles it, and image1 checks its visibility
        // first so the back action closes the panel before anything else.
        scroll1.setVisibility(View.GONE);

        // NumberPicker Values
        numPicker1.setMinValue(0);
        // Hours 0..24 and minutes 0..59, so the longest sleep delay is 24 h 59 min.
        numPicker1.setMaxValue(24);
        numPicker1.setOnValueChangedListener(onValueChangeListener);
        numPicker2.setMinValue(0);
        numPicker2.setMaxValue(59);
        numPicker2.setOnValueChangedListener(onValueChangeListener2);

        // Stations List View
        list = (HeaderListView) findViewById(R.id.listview_header);
        list.getListView().setId(R.id.listMode);
        // Stays hidden until a category is chosen.
        list.setVisibility(View.GONE);
        stationlistUpdated = false;

        //Main List Click
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Slides the category list and its header off to the left, then fades in the station
            // list. genreUpdate() runs right away, so the station data is updated while the slide
            // is still running.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {


                //change icon
                image1.setContentDescription("Return to categories");
                // The resource must be an animation-list; the cast below fails on any other
                // drawable.
                image1.setBackgroundResource(R.drawable.buttontoback);
                showingCategories = false;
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
                                // Alpha is zeroed before making it visible so it does not flash at
                                // full opacity before the fade.
                                list.setAlpha(0f);
                                list.setVisibility(View.VISIBLE);
                                list.animate()
                                        .alpha(1f)
                                        .setDuration(200)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Screen readers move to the station list once it
                                                // has fully appeared.
                                                list.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                            }
                        });
                // Details for the station list based on user's choice.
                if ( position == 0 ){
                    genreselected = 23;//favorites
                    genreUpdate();
                    //hint for empty favorites
                    if (a[23] != null){
                    if (a[23].length() < 1) {
                        // A dialog shown on a finishing activity has no valid window, so every
                        // dialog here is guarded this way.
                        if(!isFinishing()) {
                            // Create an alert dialog box and display it.
                            final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                            String message = "'Touch and hold' a station to add it to your favorites.";
                            // The only button is the positive one, labelled Cancel. It dismisses
                            // the hint and slides back to categories, since an empty favorites
                            // list has nothing to show.
                            b.setTitle("Radio Favorites")
                                    .setIcon(R.drawable.icon)
                                    .setMessage(message)
                                    .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(!isFinishing()) {
                                                dialog.cancel();
                                                // Skips the reverse animation if the screen is
                                                // already back on categories.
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
                                                                        // Scrolls the station list back to its top, so the
                                                                        // next category opens at the start.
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
                                                                                    // The station list is removed only after the
                                                                                    // categories have slid fully back, then focus moves
                                                                                    // for screen readers.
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
                            // getButton() returns null until the dialog is shown, so button
                            // colours are set in onShow.
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                                    // Below API 21 the window gets a white background and the
                                    // decor view is made transparent.
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                                        if (Build.VERSION.SDK_INT >= 19) {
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
                    else if (a[23] != null){
                        // Reached only when a[23] is non-empty. The inner block also needs more
                        // than one entry, so a single favorite skips it.
                        if (a[23].length() > 1) {
                            // When the stored favorites string contains "*", the station name
                            // fades in and the info button appears. Tapping that button calls
                            // favoritesgone().
                            if (preferences.getString("favorites", null).contains("*")) {
                                if(!isFinishing()) {
                                text1.setAlpha(0f);
                                text1.animate()
                                        .alpha(1f)
                                        .setDuration(500).setListener(null);
                                // The button starts at alpha 0 so it fades in instead of popping
                                // up.
                                infoBut.setAlpha(0f);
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
        // All stations live at a[22].
        genreselected = 22;//all stations
        genreUpdate();
    }
    else if ( position == 2 ) {
        // Rows 2..25 map to a[position - 2]; for example row 2 selects a[0] and row 10 selects
        // a[8].
        genreselected = position -2;
        genreUpdate();
    }
    else if ( position == 3 ) {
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
        StationHeaders = new String[23];
        updateHeaders();

        // New Box
        textViewDefault = (LinearLayout) findViewById(R.id.textViewDefault);

        // Timer Button
        btnTimer = (Button) findViewById(R.id.button0);

        // Buttons
        btnPlay = (ImageView) findViewById(R.id.view_main_button_play);
        btnStop = (ImageView) findViewById(R.id.view_main_button_stop);

        // Station name textview
        text1 = (TextView) findViewById(R.id.textView1);
        //Initial Button State
        btnPlay.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the stop button's layout space while play is shown.
        btnStop.setVisibility(View.INVISIBLE);
        // A marquee TextView only scrolls while selected, so the station name is selected here.
        text1.setSelected(true);

        // Purchase Button Dialog
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFinishing()) {
                // Create an alert dialog box and display it.
                final AlertDialog.Builder b = new AlertDialog.Builder(RadioActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                // The message shows whatever iapprice holds when the button is tapped, "0.99"
                // until something replaces it.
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
                            if (Build.VERSION.SDK_INT >= 19) {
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
                SharedPreferences prefs = getSharedPreferences("filename", 0);
                final long dateL = prefs.getLong("DateSleep", 0L);
                final Date dateObj = new Date(dateL);

                SharedPreferences prefs2 = getSharedPreferences("filename", 0);
                SharedPreferences.Editor editors = prefs2.edit();

                // Any existing timer is cancelled first, whatever the pickers show. A second press
                // therefore always stops the timer.
                if (dateObj.getTime() > 0L) {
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
                    // Stop time is now plus the picked hours and minutes. At 22:00 with 1 h 30
                    // min, it stores the millis for 23:30, rolling into the next day when needed.
                    Calendar date = Calendar.getInstance();
                            date.add(Calendar.HOUR, numPicker1.getValue());
                            date.add(Calendar.MINUTE, numPicker2.getValue());

                            Date date2 = date.getTime();
                            long dateLong = date2.getTime();
                            // apply() writes asynchronously; the in-memory preferences see the new
                            // value at once.
                            editors.putLong("DateSleep", dateLong).apply();
                    sleepHeader.setText("Sleep Timer: ON");
                    // Shows the full Date.toString() form of the stop time.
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
                    stationsPress = true;
                    checkStations();
                }
                // someData is assigned further down in onCreate. Clicks only arrive after onCreate
                // returns, so it is set by the time this runs.
                String passedData = someData.getString("sharedString", "No Data");
                // With no station stored, the first entry of the selected genre becomes the
                // current station.
                if(passedData.equals("No Data"))
                {
                    String stationName = "No Data";
                    // Store the first station of the selected genre
                    someData = getSharedPreferences("filename", 0);
                    SharedPreferences.Editor editors = someData.edit();
                        try {
                            // A non-null a[0] is taken as the sign that the station arrays are
                            // loaded.
                            if (a[0] != null) {
                                // Element 0 is read as the station name and element 1 as the
                                // bottom text. If element 0 is missing, get() throws JSONException
                                // and stationName stays "No Data".
                                stationName = (String) a[genreselected].get(0);
                                textbottom.setText((String) a[genreselected].get(1));
                                textbottom2.setText((String) a[genreselected].get(1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When nothing is loaded, "No Data" is written back, so the next Play
                        // press tries again.
                        if (a[0] != null) {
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
            public void onClick(View v) {
            // Cancel the notification
            exitNotification();
            }

        });

        //Info Button
        infoBut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                favoritesgone();
            }
        });

        // Setup Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Remove Ads If Purchased
        adView = (AdView) findViewById(R.id.adView);
        someData = getSharedPreferences("filename", 0);
        // Ads are removed only when "adRemove" is the string "true"; a missing key or any other
        // value loads the banner.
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
        textbottom = (TextView) findViewById(R.id.textView2);
       textbottom2 = (TextView) findViewById(R.id.textView3);

        final ImageView image3 = (ImageView) findViewById(R.id.imageView3);
        // Button to Exit App
        ImageView image4 = (ImageView) findViewById(R.id.imageView4);
        // "Music Off" stops playback through exitNotification() before closing, so nothing keeps
        // playing after exit.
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
                            // From API 21 the task is also removed from recents; older versions
                            // only finish this task's activities.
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
                            if(Build.VERSION.SDK_INT >= 19) {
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
            if (scroll1.getVisibility() == View.VISIBLE) {
                // Restores the icon for the closed-panel state and brings back whichever list was
                // showing before the panel opened.
                image3.setImageResource(R.drawable.safbut);
                if (showingCategories) {
                    list2.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.VISIBLE);
                }
                // The panel becomes GONE only after its fade, so it stops taking touches once it
                // can no longer be seen.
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
                                    // Opens the store listing for R.string.pack_name, picking the
                                    // store by device manufacturer as the purchase check does.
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
                                if(Build.VERSION.SDK_INT >= 19) {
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
                    // Only fades the station name back in when the info button was showing; the
                    // button is hidden in either case.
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
                    // Must be reset before the next list tap, which checks it to decide whether to
                    // animate back.
                    showingCategories = true;
                    AnimationDrawable frameAnimation = (AnimationDrawable) image1.getBackground();
                    frameAnimation.start();
                    // Animate Main List
                    list.setAlpha(1f);
                    // Same reverse sequence as the empty-favorites dialog: fade out the stations,
                    // reset scroll, slide the categories back in, then hide the station list.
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
            // Toggles the timer panel. While it is open both lists are made INVISIBLE so they keep
            // their layout; on close only the list matching showingCategories comes back.
            public void onClick(View v) {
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
                    // The panel is set GONE only once its fade ends, so it does not block touches
                    // afterward.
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
        someData = getSharedPreferences("filename", 0);
        // Each "buttonN" key holds the string "true" for an active button; a missing key reads as
        // "No Data" and leaves the button as is.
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

} // End Of Activity
