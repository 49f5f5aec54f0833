package com.VelmeNex.RadioFavorites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioActivity extends Activity implements PurchasesUpdatedListener {



    private AdView adView;
    private BillingClient billingClient;
    TextView iaplabel;
    TextView iapheader;
    SkuDetails mySKU;
    String iapprice="0.99";
    private ImageView infoBut;
    private ImageView btnPlay;
    private ImageView btnStop;
    private Button btnTimer;
    private Button btnPurchase;
    TextView textbottom;
    TextView textbottom2;


    NumberPicker numPicker1;
    NumberPicker numPicker2;
    TextView sleepHeader;
    TextView sleepLabel;

    TextView text1;
    private LinearLayout textViewDefault;

    AccessibilityManager am;
    boolean isExploreByTouchEnabled ;
    int updatecount=0;

    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * Station arrays and station updating
     */

    String stationString1;
    JSONObject o;
    /**
     * Slots 0 to 21 hold the genre lists and slot 22 their combined list, as filled in
     * checkStations().
     */
    JSONArray[] a = new JSONArray[25];
    boolean stationsUpdated=false;
    boolean stationsUpdating=false;
    boolean stationsPress=false;
    boolean stationsConnection=true;
    boolean newtitle=false;
    SharedPreferences someData;
    boolean screenPaused=false;

    /**
     * stationlistArray
     */

    int [] StationArray;
    ListView list2;
    LinearLayout list2top;
    int genreselected=0;
    TextView list2toplabel;
    int picked=0;    boolean stationlistUpdated=false;

    /**
     * Connection
     */

    int CountState;
    int LoadState;
    int Countalt;
    HttpURLConnection con2;

    /**
     * Default for the stored station data
     */
    String str;
    /**
     * HeaderListView
     */
    HeaderListView list;
    int TotalSections;
    boolean showingCategories=true;
    String[] StationHeaders;
    String[] web = {"  Favorites", "  Most Popular", "  Oldies", "  70s", "  80s", "  90s", "  Classical", "  Country",
            "  Christian", "  Christmas", "  College", "  Dance", "  Jazz", "  Metal", "  Pop", "  Rap", "  Relax",
            "  Rock", "  R&B", "  Sports", "  Talk", "  Techno", "  Anime", "  Video Game"};
    Integer[] imageId = {R.drawable.icony, R.drawable.iconz, R.drawable.iconc, R.drawable.iconaf, R.drawable.icong,
            R.drawable.iconh, R.drawable.icone, R.drawable.icona, R.drawable.iconi, R.drawable.iconu, R.drawable.iconx,
            R.drawable.iconr, R.drawable.icons, R.drawable.iconn, R.drawable.iconw, R.drawable.icond, R.drawable.iconp,
            R.drawable.iconj, R.drawable.iconb, R.drawable.iconk, R.drawable.iconq, R.drawable.iconm, R.drawable.icono,
            R.drawable.icont};
    AlertDialog mProgressDialog;
    AlertDialog progressDialog;


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts arriving while paused or finishing are dropped, so views are never
            // updated off screen.
            if (isFinishing()||screenPaused) { return; }
            else {

                String returnString = intent.getStringExtra("key");
                if (returnString !=null) {
                    // A value with no letter returns from onReceive entirely, so a "key2" sent in
                    // the same intent is ignored too. Only a text containing at least one letter
                    // replaces the title.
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
                    if (returnString2.equals("playing")){
                        delaydismiss();
                    }
                    if (returnString2.equals("notplaying")){

                        delaydismiss();

                        btnPlay.setVisibility(View.VISIBLE);
                        btnStop.setVisibility(View.INVISIBLE);
                        textViewDefault.setVisibility(View.VISIBLE);
                        textViewDefault.animate().alpha(1f).setDuration(500).setListener(null);
                        // A stored sleep time of 0 or less means no timer is pending, so the sleep
                        // timer labels are reset to their idle text.
                        SharedPreferences sleepData = getSharedPreferences("filename", 0);
                        long defaultValue = 0;
                        Date d2 = new Date(sleepData.getLong("DateSleep", defaultValue));
                        long HowMuchLeft = d2.getTime();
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
    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
    NumberPicker.OnValueChangeListener onValueChangeListener2 = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        }
    };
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

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));
                    // Before API 21 the dialog window gets a white background and a transparent
                    // decor view for the light alert style.
                    if (Build.VERSION.SDK_INT < 21) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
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

    public void isInternetOn() {

        String connectionnull = NetworkUtil.getConnectivityStatusString(getBaseContext());
        // Only the exact string "no connection" counts as offline; any other status is treated as
        // connected.
        if (connectionnull.equals("no connection")) {
            stationsConnection = false;
            setStationsAlertFail();
        }    else {
            stationsConnection = true;
        }
    }

    public void showNotification() {

        if (!isFinishing()) {

            // A loading dialog already showing is reused rather than stacked. The button and
            // service changes below still run even if the activity is finishing.
            if (progressDialog==null||!progressDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_MinWidth);

                builder.setCancelable(true);

                if (Build.VERSION.SDK_INT >= 21) {

                    builder.setView(R.layout.layout_loading_dialog);
                }
                else {
                    LayoutInflater inflater = getLayoutInflater();
                    builder.setView(inflater.inflate(R.layout.layout_loading_dialog, null));

                }
                progressDialog = builder.create();

                if (Build.VERSION.SDK_INT >= 19) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
                else {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }


                progressDialog.setButton( DialogInterface.BUTTON_POSITIVE,"Cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel both closes the dialog and stops playback through
                        // exitNotification().
                        delaydismiss();
                        exitNotification();
                    }
                });

                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button b = progressDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.highlight_color));

                        LinearLayout ll = (LinearLayout) b.getParent();
                        // Center the single button by centering its parent and hiding the spacer view.
                        ll.setGravity(Gravity.CENTER_HORIZONTAL);
                        ll.getChildAt(1).setVisibility(View.GONE);

                    }
                });



                progressDialog.show();
            }
        }
        btnPlay.setVisibility(View.INVISIBLE);
        btnStop.setVisibility(View.VISIBLE);
        text1.setText(R.string.app_name);

        textViewDefault.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textViewDefault.setVisibility(View.INVISIBLE);
            }
        });
        // The connection check only toasts; the service is started regardless of its result.
        isInternetOn();

        Intent serviceIntent = new Intent(this, MyService.class);

        // From API 26 a service started in the foreground path must use startForegroundService(),
        // and the service then has to call startForeground() promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(serviceIntent);
        }
        else{
            startService(serviceIntent);
        }
    }
    public void exitNotification() {
        Intent serviceIntent = new Intent(this, MyService.class);
        stopService(serviceIntent);

        btnPlay.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.INVISIBLE);
        textViewDefault.setVisibility(View.VISIBLE);
        textViewDefault.animate().alpha(1f).setDuration(500).setListener(null);
    }

    public void setStationsToast(){
        // Posted to the main looper so this can be called from a background thread such as the
        // refresh task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Stations Updated", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void ShowLoading() {
        if (isFinishing()) { return; }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_MinWidth);

            builder.setCancelable(true);

            if (Build.VERSION.SDK_INT >= 21) {

                builder.setView(R.layout.layout_update_dialog);
            } else {
                LayoutInflater inflater = getLayoutInflater();
                builder.setView(inflater.inflate(R.layout.layout_update_dialog, null));

            }

            mProgressDialog = builder.create();

            if (Build.VERSION.SDK_INT >= 19) {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            } else {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }


            mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the update dialog; the refresh in progress keeps running.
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
                    ll.getChildAt(1).setVisibility(View.GONE);

                }
            });
            mProgressDialog.show();
        }
    }
    public void setStationsAlertFail() {
        // isFinishing() is checked when called, not when the posted toast runs.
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


    public void setStationsToastFail(){

        // Toasts only for checks not started from genreUpdate(), and only while a connection was
        // seen, because offline isInternetOn() has already shown the same "No Connection" toast.
        if ((!stationsPress)&&(stationsConnection)) {

            setStationsAlertFail();


        }

    }

    /**
     * progressDialog exists only after showNotification(), hence the null check; a finishing
     * activity is left untouched.
     */
    void delaydismiss(){
        if (isFinishing()) { return; }
        else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    void mdelaydismiss(){
        if (isFinishing()) { return; }
        else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    public void checkStations(){
        someData = getSharedPreferences("filename", 0);
        SharedPreferences.Editor stringedit= someData.edit();
        // The cached "sharedString2" is cleared on every check, before any list is reloaded.
        stringedit.putString("sharedString2",null);
        stringedit.apply();

        long RightNow = System.currentTimeMillis();
        Date date = new Date(RightNow);
        // Locale.US keeps the day/month/year string in ASCII digits, so it compares equal to a
        // stored value whatever the device locale.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String dateFormatted = formatter.format(date);

        SharedPreferences someData2;
        someData2 = getSharedPreferences("Date1", 0);
        String defaultValue2 = null;
        String currentDate1=someData2.getString("Date1", defaultValue2);


        // A stored "appData" JSON takes precedence; the bundled asset is parsed only when that
        // lookup yields null.
        String appDataJson = getSharedPreferences("appData", 0).getString("appData", str);
        if (appDataJson==null) {

            String json = null;
            try {
                InputStream is = getAssets().open(getString(R.string.json_name));
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                if (Build.VERSION.SDK_INT >= 19) {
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
                // Keys stationlist1..stationlist22 map to a[0]..a[21]. A missing key throws and
                // abandons the whole load, leaving earlier slots already replaced.
                o = new JSONObject(stationString1);
                a[0]=o.getJSONArray("stationlist1");
                a[1]=o.getJSONArray("stationlist2");
                a[2]=o.getJSONArray("stationlist3");
                a[3]=o.getJSONArray("stationlist4");
                a[4]=o.getJSONArray("stationlist5");
                a[5]=o.getJSONArray("stationlist6");
                a[6]=o.getJSONArray("stationlist7");
                a[7]=o.getJSONArray("stationlist8");
                a[8]=o.getJSONArray("stationlist9");
                a[9]=o.getJSONArray("stationlist10");
                a[10]=o.getJSONArray("stationlist11");
                a[11]=o.getJSONArray("stationlist12");
                a[12]=o.getJSONArray("stationlist13");
                a[13]=o.getJSONArray("stationlist14");
                a[14]=o.getJSONArray("stationlist15");
                a[15]=o.getJSONArray("stationlist16");
                a[16]=o.getJSONArray("stationlist17");
                a[17]=o.getJSONArray("stationlist18");
                a[18]=o.getJSONArray("stationlist19");
                a[19]=o.getJSONArray("stationlist20");
                a[20]=o.getJSONArray("stationlist21");
                a[21]=o.getJSONArray("stationlist22");

                JSONArray stationlist = new JSONArray();

                JSONArray temp2;


                // Combine the first 20 entries of every genre list into one list.
                for (int i = 0; i < 22; i++) {
                    temp2 = a[i];
                    for (int b = 0; b <20; b++) {
                        stationlist.put(temp2.get(b));


                    }
                }



                a[22]=stationlist;

                setStations();

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        else {

            try {
                o = new JSONObject(appDataJson);
                a[0]=o.getJSONArray("stationlist1");
                a[1]=o.getJSONArray("stationlist2");
                a[2]=o.getJSONArray("stationlist3");
                a[3]=o.getJSONArray("stationlist4");
                a[4]=o.getJSONArray("stationlist5");
                a[5]=o.getJSONArray("stationlist6");
                a[6]=o.getJSONArray("stationlist7");
                a[7]=o.getJSONArray("stationlist8");
                a[8]=o.getJSONArray("stationlist9");
                a[9]=o.getJSONArray("stationlist10");
                a[10]=o.getJSONArray("stationlist11");
                a[11]=o.getJSONArray("stationlist12");
                a[12]=o.getJSONArray("stationlist13");
                a[13]=o.getJSONArray("stationlist14");
                a[14]=o.getJSONArray("stationlist15");
                a[15]=o.getJSONArray("stationlist16");
                a[16]=o.getJSONArray("stationlist17");
                a[17]=o.getJSONArray("stationlist18");
                a[18]=o.getJSONArray("stationlist19");
                a[19]=o.getJSONArray("stationlist20");
                a[20]=o.getJSONArray("stationlist21");
                a[21]=o.getJSONArray("stationlist22");

                JSONArray stationlist = new JSONArray();

                JSONArray temp2;


                // Combine the first 20 entries of every genre list into one list.
                for (int i = 0; i < 22; i++) {
                    temp2 = a[i];
                    for (int b = 0; b <20; b++) {
                        stationlist.put(temp2.get(b));


                    }
                }



                a[22]=stationlist;

                setStations();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

            // This runs even when parsing above failed. A stored day equal to today means no
            // refresh; a missing "Date1" (null) never matches, so a first run always starts
            // MyAsyncTask.
            if (dateFormatted.equals(currentDate1)) {

                stationsUpdated=true;
                stationsUpdating=false;

            }
            else {
                stationsUpdated=false;
                // stationsUpdating is set before the task starts so genreUpdate() cannot launch a
                // second refresh while this one runs.
                stationsUpdating=true;
                new MyAsyncTask().execute();
            }


    }


    public void genreUpdate(){

        updateHeaders();
        // A check starts only when today's list is not yet confirmed and no refresh is running.
        // setStations2() runs either way, so it can run twice when checkStations() also reaches
        // setStations().
        if ((!stationsUpdated))
        {
            if (!stationsUpdating) {
                // Marks this check as user-driven, which suppresses the failure toast in
                // setStationsToastFail().
                stationsPress = true;
                checkStations();
            }
        }
        setStations2();
    }

    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Ads are removed for every purchased item, acknowledged or not, so purchases returned
            // again on a later query also remove them. Pending purchases change nothing.
            adRemove();

            //if item newly purchased
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (isFinishing()) { return; }
                        else {
                            // The acknowledge callback is not guaranteed to arrive on the main
                            // thread, so the toast is posted to the main looper.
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

        // Cancelled or failed results and a null purchase list are ignored without feedback.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    public void setStations() {
        // Once stationlistUpdated is set, reloads from checkStations() no longer rebuild the list
        // view.
        if (!stationlistUpdated) {
            setStations2();
        }
    }
}
