package com.VelmeNex.RadioFavorites;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.List;

public class RadioActivity extends Activity implements
	PurchasesUpdatedListener{
	
	private BillingClient billingClient;
	/**
	 * Holds the store details for the banner-ads product. It is null until the asynchronous query
	 * in productDetails() returns.
	 */
	SkuDetails mySKU;

    HeaderListView list;
    ListView list2;

	/**
	 * Reassigned from the same "filename" preferences (mode 0, private to the app) on every click
	 * and shared with the ad-removal checks.
	 */
	SharedPreferences someData;
	
	/**
	 * Receives the localized price text once product details arrive.
	 */
	TextView iaplabel;
		
	// Toggles the favourite flag stored for the pressed button and dims or restores its background
	public void onClickBtn(View view)
	{
	  // Views with an id not listed here fall through the switch, and nothing is read or written.
	  switch (view.getId())
	  {
	    // Every case below repeats this toggle with its own key, "button1" to "button22". Adding a
	    // button needs a new case, a new key and the same two alpha values.
	    case R.id.button1:
		  someData = getSharedPreferences("filename", 0);
		  String button1data = someData.getString("button1", "No Data");	
		    ((BaseAdapter) list2.getAdapter()).notifyDataSetChanged();
	      // Only the exact string "true" counts as a favourite. A missing key reads back as "No
	      // Data", so a button never pressed and a button cleared by a second tap look the same.
	      if (button1data.equals("true")) 
	      {
	        SharedPreferences.Editor editor = someData.edit();
	        // Clearing writes "No Data" instead of removing the key, so the stored value always
	        // matches the getString default and the next tap toggles back on.
	        editor.putString( "button1", "No Data" );
	        // apply() updates the in-memory preferences at once and writes to disk later, so a
	        // quick second tap already reads the new value.
	        editor.apply();
	        view.getBackground().setAlpha(255);
	      }
	 	  else
	 	  {
	 	    SharedPreferences.Editor editor = someData.edit();
	 	   	editor.putString( "button1", "true" );
	 	   	editor.apply();
		    // An alpha of 100 out of 255 draws the background at about 39% opacity to mark a
		    // favourite. 255 restores full opacity.
		    view.getBackground().setAlpha(100);
			}
	      break;
	    case R.id.button2:
	     	someData = getSharedPreferences("filename", 0);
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
	     case R.id.button3:
			someData = getSharedPreferences("filename", 0);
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
	     case R.id.button4:
	    	 someData = getSharedPreferences("filename", 0);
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
	     case R.id.button5:
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
	    	 someData = getSharedPreferences("filename", 0);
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
		   break;
	  }
	}
		
	/**
	 * Syncs the local "adRemove" flag with purchases the billing client already knows about.
	 */
	public void checkPurchase()
	{
		// billingClient is only assigned in setupIAP(), so this must not run before setupIAP().
		Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP); 
		
		// A null list is treated as having no purchases.
		if (purchasesResult.getPurchasesList() != null) 
		{
			for (Purchase purchase : purchasesResult.getPurchasesList()) 
			{	
				// Any in-app item in the PURCHASED state triggers adRemove(), not only the
				// banner-ads product. PENDING purchases are skipped until their state changes.
				// Once the "adRemove" flag reads "true", later calls skip adRemove().
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
						&& !getSharedPreferences("filename", 0).getString("adRemove", "No Data").equals("true"))
				{
					adRemove();
				}
			}
		}
	}
	
	public void doPurchase ()
	{
		// mySKU stays null until productDetails() gets a successful reply. Until then a tap only
		// shows the toast and starts a fresh connection.
		if (mySKU!=null)
		{
			// If the item is already owned, ads are removed here before the flow starts. The
			// billing flow is launched either way.
			checkPurchase();
			
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSkuDetails(mySKU)
					.build();
			
			billingClient.launchBillingFlow(this, flowParams);
		}
		else
		{
			// Shown while product details are unavailable, whether setup has not finished or the
			// query failed.
			Toast.makeText(getApplicationContext(), "Feature coming soon!", Toast.LENGTH_SHORT).show();
			// Each call builds a new BillingClient and replaces the old one, so repeated taps
			// while details are missing each open another connection.
			setupIAP();
		}
	}
	
	public void setupIAP()
	{
		// setListener(this) routes purchase results to this activity's PurchasesUpdatedListener
		// callback. enablePendingPurchases() is required by the billing library before build().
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
	           // Product details are only requested once setup reports OK. Any other response code
	           // leaves mySKU null.
	           if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
	        	   productDetails();
	           }
	        }
	    });
	}
	
	/**
	 * Requests store details for the single banner-ads product and stores them in mySKU for
	 * doPurchase().
	 */
	public void productDetails()
	{
		List<String> skuList = new ArrayList<>();
		
		// This product id must match the one checked in the response below and the one configured
		// in the store listing.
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
		            	// An OK response may still carry no list, so null is checked before
		            	// iterating.
		            	if (skuDetailsList != null) {
		            	    for (SkuDetails skuDetails : skuDetailsList) {
		            	        String sku = skuDetails.getSku();
		            	        String price = skuDetails.getPrice();
		            	        
		            	        // mySKU is set for every returned item, so with several items the
		            	        // last one wins. Only one id is requested here.
		            	        mySKU = skuDetails;
		            	        
		            	        if ("com.velmenex.radiofavorites.removebannerads".equals(sku)) 
		            	        {
		            	        	// The price label is shown only while ads have not been
		            	        	// removed. For example, a store price of "$0.99" gives "Remove
		            	        	// Banner Ads - $0.99".
		            	        	if (!getSharedPreferences("filename", 0).getString("adRemove", "No Data").equals("true"))
		            	        	{
		            	        		// The reply can arrive after the activity has started
		            	        		// closing. The label is not touched in that case.
		            	        		if (!RadioActivity.this.isFinishing())
		            	        		{
		            	        			iaplabel.setText("Remove Banner Ads - " + price);
		            	               	}
		            	        	}
		            	        	// Runs after details arrive, so a purchase made earlier or on
		            	        	// another device removes ads without a new tap.
		            	        	checkPurchase();
		            	        }
		            	    }
		            	}
		            }
		        }
		    });
	}
}
