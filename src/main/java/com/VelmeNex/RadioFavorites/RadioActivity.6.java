package com.VelmeNex.RadioFavorites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Station screen. Station lists are downloaded as JSON into a. Favorites are kept in the
 * "filename" preferences and refreshed against those lists.
 */
public class RadioActivity extends Activity implements PurchasesUpdatedListener
{

    /**
     * Slots 0-21 hold the station lists, 22 their combined first entries, and 23 the favorites as
     * alternating name/title strings.
     */
    JSONArray [] a = new JSONArray[25];
    JSONObject o;
    String str;

    int genreselected = 0;
    boolean showingCategories = true;
    private ImageView btnPlay;
    private ImageView btnStop;
    private ImageView infoBut;
    TextView text1;
    private Button btnPurchase;
    private LinearLayout textViewDefault;
    TextView iaplabel;
    TextView iapheader;
    private AdView adView;
    private Button btnTimer;
    TextView sleepHeader;
    TextView sleepLabel;
    SharedPreferences someData;

    int CountState;
    HttpURLConnection con2;

    boolean stationsUpdated = false;
    boolean stationsUpdating = false;
    boolean stationsPress = false;
    boolean stationsConnection = true;
    boolean newtitle=false;
    boolean screenPaused = false;
    boolean stationlistUpdated = false;



    public void adRemove(){
        // Persists the upgrade so onResume hides the ad on later launches.
        someData = getSharedPreferences("filename", 0);
        SharedPreferences.Editor editor = someData.edit();
        editor.putString("adRemove", "true");
        editor.apply();
        adView.setVisibility(View.GONE);
        if (adView != null) {
            adView.pause();
        }
        if (!isFinishing()) {
            // Posted to the main looper so the views change on the UI thread whichever thread
            // calls this.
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

    private class UpdateFaves extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... params)
        {
            newtitle = false;
            boolean alreadyAdded = false;
            int count;
            SharedPreferences faves3 = getSharedPreferences("filename", 0);
            String oldfavorites = faves3.getString("favorites", null);
            // Used only as a capacity hint, but it needs a[23] to be non-null before this task
            // runs. MyAsyncTask sets a[23] before starting it.
            int needed = a[23].length();

            if (oldfavorites != null) {
                StringBuilder sampleString = new StringBuilder(needed);
                JSONArray oldFavesArray = null;
                try {
                    // Favorites are stored as comma-separated quoted strings with no brackets, so
                    // they are wrapped before parsing.
                    oldFavesArray = (new JSONArray("[" + oldfavorites + "]"));
                    int len = oldFavesArray.length();
                    if (len > 0) {
                        // Entries are name/title pairs; walk the titles
                        for (int j=1; j <= len-1; j++) {
                            alreadyAdded = false;

                            // Only lists 0 to 21 are searched; a[22] repeats their first entries
                            // and a[23] is the favorites list itself.
                            for (int i = 0; i < 22; i++) {

                                count = a[i].length();
                                for (int t=1; t <= count-2; t+=2 ) {
                                    // Titles of zero or one character are skipped, since
                                    // contains() would find them inside almost any favorite.
                                    if (a[i].get(t).toString().length() > 1) {

                                        if (!alreadyAdded) {
                                            // This is a substring match, so a favorite "Jazz FM *"
                                            // still contains the station title "Jazz FM". A
                                            // station that reappears is therefore stored again
                                            // without its marker. The first matching list wins,
                                            // and alreadyAdded stops later matches.
                                            if (String.valueOf(oldFavesArray.get(j)).contains(String.valueOf(a[i].get(t)))) {
                                                try {
                                                    sampleString.append("\"" + (String) a[i].get(t - 1) + "\",");
                                                    sampleString.append("\"" + (String) a[i].get(t) + "\",");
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
                                    // An entry already carrying "*" is copied unchanged so the
                                    // marker is not appended twice. newtitle is set only when an
                                    // entry is freshly marked.
                                    if (String.valueOf(oldFavesArray.get(j)).contains("*")) {

                                        sampleString.append("\"" + (String) oldFavesArray.get(j-1) + "\",");
                                        sampleString.append("\"" + (String) oldFavesArray.get(j) + "\",");

                                    }
                                    else {

                                        sampleString.append("\"" + (String) oldFavesArray.get(j-1) + "\",");
                                        sampleString.append("\"" + (String) oldFavesArray.get(j) + " *\",");

                                        newtitle = true;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Together with the loop's own j++, this steps j by 2, so j always
                            // lands on a title (odd index) and j-1 on its name.
                            j++;
                        }
                    }

                } catch ( JSONException e) {
                    e.printStackTrace();
                }
                // The rebuilt pairs replace both the stored favorites and a[23], so refreshed
                // names and new markers persist.
                SharedPreferences.Editor editor = faves3.edit();
                editor.putString("favorites", sampleString.toString());
                editor.apply();

                try {
                    a[23] = (new JSONArray("[" + sampleString.toString() + "]"));
                } catch ( JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (!isFinishing()) {
                // Redraw only when an entry was newly marked and the favorites list (genre 23) is
                // on screen rather than the categories.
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

     private class MyAsyncTask extends AsyncTask <String,Integer,String >
        { 
                      
			@Override
			protected void onPreExecute() 
			{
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
					con2 = (HttpURLConnection)  url.openConnection();
					// Connect and read each time out after 2000 ms, so a slow server reaches the
					// failure branch quickly.
					con2.setConnectTimeout(2000);
					con2.setReadTimeout(2000);
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					return null;
				}
		        
		        String response = null;
		        try
		        {
			        input = new BufferedReader(new InputStreamReader(con2.getInputStream()),8); 
					StringBuilder sb = new StringBuilder();
					String line = null;
			        
					while ((line = input.readLine()) != null)
					{
						sb.append(line + "\n");
					}
			        response=sb.toString();
		        } catch (Exception e) {
                    stationsUpdated = false;
                    stationsUpdating = false;
				}
		        if(response == null)
		        {
		        	// 1 means a parsed response; 2 means no response or invalid JSON.
		        	// onPostExecute branches on this value.
		        	CountState = 2;
		        }
		        else
		        {
			        try 
			        {
			        	o  = new JSONObject(response);
			        	CountState = 1;
					} catch (JSONException e) {
						e.printStackTrace();
						CountState = 2;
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
		        if(con2 != null)
		        {
		        	con2.disconnect();
		        }
		        return response;
	    	}
	    	 @Override
	    	 protected void onCancelled() 
	         { 
	        	 mdelaydismiss();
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
	        	// Dismissed once now and again after one second; onCancelled does the same.
	        	mdelaydismiss();
					
	        	
	        	new Handler().postDelayed(new Runnable() {
		   			  @Override
		   			  public void run() {
		   			    mdelaydismiss();
		   			  }
		   			}, 1000L);
			
	        	
	
	         	try {
	
	         		a[0] = o.getJSONArray("stationlist1"); 
        		    a[1] = o.getJSONArray("stationlist2");
        		    a[2] = o.getJSONArray("stationlist3");
            	    a[3] = o.getJSONArray("stationlist4"); 
            	    a[4] = o.getJSONArray("stationlist5"); 
            	    a[5] = o.getJSONArray("stationlist6");
            	    a[6] = o.getJSONArray("stationlist7"); 
            	    a[7] = o.getJSONArray("stationlist8"); 
            	    a[8] = o.getJSONArray("stationlist9");
            	    a[9] = o.getJSONArray("stationlist10");
            	    a[10] = o.getJSONArray("stationlist11");
            	    a[11] = o.getJSONArray("stationlist12");
            	    a[12] = o.getJSONArray("stationlist13");
            	    a[13] = o.getJSONArray("stationlist14");
            	    a[14] = o.getJSONArray("stationlist15");
            	    a[15] = o.getJSONArray("stationlist16");
            	    a[16] = o.getJSONArray("stationlist17");
            	    a[17] = o.getJSONArray("stationlist18");
            	    a[18] = o.getJSONArray("stationlist19");
            	    a[19] = o.getJSONArray("stationlist20");
            	    a[20] = o.getJSONArray("stationlist21");
            	    a[21] = o.getJSONArray("stationlist22");

		        JSONArray TempJsonArray = new JSONArray();
		        // Builds a[22] from the first 20 entries of each of the 22 lists (22 x 20 = 440
		        // entries). get(i) throws JSONException if a list is shorter, which skips the
		        // favorites load below.
		        for (int j = 0; j < 22; j++) {
               		 for(int i = 0; i < 20; i++) {
                		 TempJsonArray.put(a[j].get(i));
            		 }
            	}
		        a[22] = TempJsonArray;

		        str = o.toString();

		        SharedPreferences faves2 = getSharedPreferences("filename", 0);
		        String favorites = faves2.getString("favorites", null);
		        if (favorites != null) {
			        try { a[23] = new JSONArray("[" + favorites + "]");
			        } catch ( JSONException e) {
			        }
		        }
		        // An unparsable or empty favorites string leaves a[23] empty rather than null, so
		        // UpdateFaves can call length() on it.
		        if (a[23] != null) {
		            if (a[23].length() < 1) {
		                a[23] = (new JSONArray());
		            }

	            } else {
                    a[23] = (new JSONArray());
                }


			} catch (JSONException e) {
				e.printStackTrace();
			}
	         	//Downloaded Success
			    if(CountState == 1) {
			        if (!isFinishing()) {
                        setStationsToast();
                    }
			        long dateTime = System.currentTimeMillis();
			        Date dateFromTime = new Date(dateTime);
                    // Locale.US keeps the stored date in ASCII digits, day first, whatever the
                    // device locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String currentDate = dateFormat.format(dateFromTime);

		        	SharedPreferences saveData = getSharedPreferences("appData", 0);
		        	SharedPreferences.Editor editor = saveData.edit();
				    editor.putString("appData", str);
				    editor.apply();

                    SharedPreferences saveData2 = getSharedPreferences("Date1", 0);
                    editor = saveData2.edit();
                    editor.putString("Date1", currentDate);
                    editor.apply();

				    stationsUpdated = true;
				    stationsUpdating = false;
				    setStations2();

			    }
		        //Download Fail
		    	else {
		    		if (!isFinishing() && !stationsPress) {
                        setStationsToastFail();
                    }

		    		stationsUpdated = false;
		    		stationsUpdating = false;
		    		setStations();
		    	}
	            // Runs after success and failure alike, checking favorites against whatever lists
	            // are loaded.
	            new UpdateFaves().execute();
	         }

        }	 

    @Override
    protected void onResume() {

        if(Config.isServiceRunning)
        {
            btnPlay.setVisibility(View.INVISIBLE);
            btnStop.setVisibility(View.VISIBLE);
            // The view is set INVISIBLE only once the 500 ms fade ends.
            textViewDefault.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textViewDefault.setVisibility(View.INVISIBLE);
                        }
                    });
        	someData = getSharedPreferences("filename", 0);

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
            // The animator returned by animate() is reused for this view, so setListener(null)
            // clears the fade-out listener. Without it, this fade-in would end by hiding the view.
            textViewDefault.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(null);

        }
        SharedPreferences sleepPrefs = getSharedPreferences("filename", 0);
        long dateTime = sleepPrefs.getLong("DateSleep", 0);
        Date dateFromTime = new Date(dateTime);

        // A stored time of 0, the default, means no sleep timer is set.
        if (dateFromTime.getTime() > 0) {
            sleepHeader.setText("Sleep Timer: ON");
            sleepLabel.setText(dateFromTime.toString());
            btnTimer.setText("Cancel Timer");
        }


    	delaydismiss();
        if (adView != null) {
            SharedPreferences adPrefs = getSharedPreferences("filename", 0);
            // The flag is stored as the string "true". Any other value, including the "No Data"
            // default, keeps ads showing.
            String adRemoved = adPrefs.getString("adRemove", "No Data");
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
        stationsPress = false;
        stationsConnection = true;
        isInternetOn();
        screenPaused = false;
        // Registered here and unregistered in onPause, so broadcasts are received only while the
        // screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver((mMessageReceiver),
                new IntentFilter("intentKey")
        );
        checkStations();
    	super.onResume();
    }
    @Override
    protected void onPause() {
        screenPaused = true;
        if (adView != null) {
            adView.pause();
        }

    	if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    	super.onPause();
    }

    @Override
    public void onDestroy() {

        screenPaused = true;
        stationlistUpdated = false;

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

 }
