/*
 * Lists the bottle frames from CustomVariables.big1frame in a two-column grid and handles ads
 * around that list. onCreate first asks loadInterstitial to prepare the third interstitial slot,
 * then picks a Google or a Facebook banner, sets up the toolbar, and fills the grid. The
 * interstitial objects and the shared AdRequest live on the MyApp application object, so they
 * outlast this activity. Another screen can therefore reuse them, while onDestroy and
 * onInterstitialDismissed clear the Facebook one. Pressing back returns to Bottle_StartActivity
 * and then tries to show the interstitial loaded earlier.
 */
package welmetor.bottlephotoframe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Bottle_Frame_Select extends AppCompatActivity implements InterstitialAdListener{



	private MyApp myApp = null;

	AdView adView;

	RelativeLayout layout1;

	Context mContext;



	/**
	 * Returns true when an active network exists and is connected or connecting, and false when
	 * there is no active network. Every ad step in this class runs only when this is true.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();

	}

	/**
	 * Prepares the third interstitial slot on the shared MyApp objects, so the Google ad outlives
	 * this screen. The Google ad is used only when isGoogle and isThird are both set, and the
	 * Facebook ad when only isThird is. With isThird clear, or when offline, nothing happens.
	 */
	private void loadInterstitial() {
		if (isOnline()) {
			if (myApp.BottlePhotoAdClass.isGoogle
					&& myApp.BottlePhotoAdClass.isThird) {
				if (myApp.mAdRequest == null)
					myApp.mAdRequest = new AdRequest.Builder().build();
				if (myApp.interstitialAd3 == null) {
					myApp.interstitialAd3 = new InterstitialAd(this);
					myApp.interstitialAd3
							.setAdUnitId(getResources().getString(R.string.full3));
				}
				if (!myApp.interstitialAd3.isLoading()
						&& !myApp.interstitialAd3.isLoaded())
					myApp.interstitialAd3.loadAd(myApp.mAdRequest);
			} else if (myApp.BottlePhotoAdClass.isThird) {
				if (myApp.finterstitialAd3 == null) {
					myApp.finterstitialAd3 = new com.facebook.ads.InterstitialAd(
							this,
							getResources().getString(
									R.string.fInterstitial3));
				}
				myApp.finterstitialAd3.setAdListener(this);
				if (!myApp.finterstitialAd3.isAdLoaded()) {
					myApp.finterstitialAd3.loadAd();
				}

			}
		}
	}


	/**
	 * Uses the same network and flag checks as loadInterstitial, so it picks the same provider. It
	 * shows an ad only if that ad has already finished loading and never starts a load itself, so
	 * an ad still loading at this point is skipped.
	 */
	private void showInterstitial() {
		if (isOnline()) {

			if (myApp.BottlePhotoAdClass.isGoogle
					&& myApp.BottlePhotoAdClass.isThird) {
				if (myApp.mAdRequest == null)
					myApp.mAdRequest = new AdRequest.Builder().build();
				if (myApp.interstitialAd3 == null) {
					myApp.interstitialAd3 = new InterstitialAd(this);
					myApp.interstitialAd3
							.setAdUnitId(getResources().getString(R.string.full3));
				}
				if (myApp.interstitialAd3.isLoaded())
					myApp.interstitialAd3.show();
			} else if (myApp.BottlePhotoAdClass.isThird) {
				if (myApp.finterstitialAd3 == null) {
					myApp.finterstitialAd3 = new com.facebook.ads.InterstitialAd(
							this,
							getResources().getString(
									R.string.fInterstitial3));
				}
				if (myApp.finterstitialAd3.isAdLoaded()) {
					myApp.finterstitialAd3.show();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// The Facebook interstitial lives on MyApp, so it is destroyed and dropped here, and the next
		// screen makes a new one. myApp is still null if onCreate stopped before assigning it, hence
		// the catch.
		try {
			if (myApp.finterstitialAd3 != null)
				myApp.finterstitialAd3.destroy();
			myApp.finterstitialAd3 = null;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * This and the Facebook callbacks below only log. They fire because loadInterstitial registers
	 * this activity with setAdListener(this).
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.e("ChooserActivity", "Ad Displayed");
	}

	/**
	 * Clears the shared Facebook slot once its ad is closed, so the next loadInterstitial on any
	 * screen builds and loads a fresh object.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		ad.destroy();
		myApp.finterstitialAd3.destroy();
		myApp.finterstitialAd3 = null;
		Log.e("ChooserActivity", "Ad Dismissed");
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("ChooserActivity", "Ad Error");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.e("ChooserActivity", "Ad Loaded");
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.e("ChooserActivity", "Ad Clicked");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.e("ChooserActivity", "Ad Impression");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottle_frame_list_recycler);

		// myApp must be set before loadInterstitial and the banner code, because all ad state and
		// the BottlePhotoAdClass flags are read through it.
		myApp = (MyApp) getApplication();

// for interstitialaddetils

		try {
			// An ad failure that throws IllegalStateException or NullPointerException is only
			// printed, so the banner, toolbar and list below are still set up.
			loadInterstitial();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (NullPointerException e3) {
			e3.printStackTrace();
		}
		//   for bannerads work on this

		com.google.android.gms.ads.AdView adview = this.findViewById(R.id.adView);
		RelativeLayout layout1 = this.findViewById(R.id.adViewContainer);
		RelativeLayout layout2 = this.findViewById(R.id.adlayout);

		// When online, the adlayout wrapper is shown and exactly one banner is visible: the Google
		// view from the layout if isGoogleBanner is set, otherwise a Facebook banner. When
		// offline, all three views are hidden.
		if (isOnline()) {
			layout2.setVisibility(View.VISIBLE);
			if (myApp.BottlePhotoAdClass.isGoogleBanner) {
				adview.setVisibility(View.VISIBLE);

				AdRequest adRequest = new AdRequest.Builder().build();
				// Start loading the ad for the first time.
				adview.loadAd(adRequest);
				layout1.setVisibility(View.GONE);

			} else {
				layout1.setVisibility(View.VISIBLE);

				// A new 50-dp Facebook banner is built in code on each onCreate and added to
				// adViewContainer, which starts out empty in code.
				adView = new AdView(getApplicationContext(),
						getResources().getString(R.string.banner3),
						AdSize.BANNER_HEIGHT_50);
				layout1.addView(adView);
				adView.loadAd();

				adview.setVisibility(View.GONE);

			}
		} else {
			layout2.setVisibility(View.GONE);
			layout1.setVisibility(View.GONE);
			adview.setVisibility(View.GONE);

		}



		//set on toolbar
		Toolbar toolbar = findViewById(R.id.appbar);
		// After setSupportActionBar, getSupportActionBar returns a bar for this toolbar, so ab is
		// usable on the next lines.
		setSupportActionBar(toolbar);
// Get a support ActionBar corresponding to this toolbar
		ActionBar ab = getSupportActionBar();

// Enable the Up button
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);





		//show big1frame list work on this
		LinearLayoutManager lLayout;
		List<Data> listdata;
		// Builds one Data item per big1frame entry, in array order.
		listdata = fill_with_data();
		lLayout=new LinearLayoutManager(mContext);
		RecyclerView rView = findViewById(R.id.recyclerview);

		Bottle_Recycler_Adapter recycler=new Bottle_Recycler_Adapter(mContext, listdata);
		rView.setAdapter(recycler);
		lLayout.setOrientation(LinearLayoutManager.VERTICAL);
		lLayout.scrollToPosition(0);
		rView.setLayoutManager(lLayout);
		// This second call replaces the LinearLayoutManager set just above, so the list finally
		// shows as two vertical columns in a staggered grid.
		rView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));



	}


	/**
	 * Returns a new list each call. For a big1frame of length 3, items 0, 1 and 2 become three
	 * Data objects in that order; an empty array gives an empty list.
	 */
	public List<Data> fill_with_data() {

		List<Data> data = new ArrayList<>();
		for (int i = 0; i < CustomVariables.big1frame.length; i++) {
			Data dataClass = new Data(CustomVariables.big1frame[i]);
			data.add(dataClass);
		}
		return data;

	}

	// for home                   TOOLBAR SETHING WORK
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each of the three handled ids returns true even when its activity fails to start. Any
		// other id, such as the Up button, goes to the superclass.
		int id = item.getItemId();

		if (id == R.id.action_tell) {
			try {
				String sAux = CustomVariables.share_string;
				// The shared text is share_string followed directly by package_name, with no
				// separator added, so "A" and "B" give "AB".
				sAux =sAux+ CustomVariables.package_name;
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(i);
			}
			catch ( NumberFormatException e ){
				e.printStackTrace();
			}
			catch (NoSuchMethodError e){
				e.printStackTrace();
			}
			catch ( IllegalArgumentException e ){
				e.printStackTrace();
			}
			catch ( NullPointerException e ){
				e.printStackTrace();
			}
			catch ( Exception e ){
				e.printStackTrace();
			}
			return true;
		}
		else if (id == R.id.action_more ) {
			try {
				// account_string is opened as a URI with ACTION_VIEW. If no installed app can
				// handle it, a toast appears instead of a crash.
				Uri uri = Uri.parse(CustomVariables.account_string);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(in);
				} catch (ActivityNotFoundException e1) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}
			}
			catch ( NumberFormatException e ){
				e.printStackTrace();
			}
			catch (NoSuchMethodError e){
				e.printStackTrace();
			}
			catch ( IllegalArgumentException e ){
				e.printStackTrace();
			}
			catch ( NullPointerException e ){
				e.printStackTrace();
			}
			catch ( Exception e ){
				e.printStackTrace();
			}
			return true;

		}

		else if (id == R.id.action_rate) {
			try {
				// The rate item opens package_name itself as the URI. It falls back to the same
				// toast when no app handles it.
				Uri uri = Uri.parse(CustomVariables.package_name);
				Intent in = new Intent(Intent.ACTION_VIEW,uri);
				try {
					startActivity(in);
				} catch (ActivityNotFoundException e1) {
					Toast.makeText(getApplicationContext(), " unable to find market app",
							Toast.LENGTH_LONG)
							.show();
				}
			}
			catch ( NumberFormatException e ){
				e.printStackTrace();
			}
			catch (NoSuchMethodError e){
				e.printStackTrace();
			}
			catch ( IllegalArgumentException e ){
				e.printStackTrace();
			}
			catch ( NullPointerException e ){
				e.printStackTrace();
			}
			catch ( Exception e ){
				e.printStackTrace();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	//---------for back button------//

	@Override
	public void onBackPressed() {

		// After the default back handling, this explicitly starts Bottle_StartActivity with
		// CLEAR_TOP, which removes any activities above an existing instance of it.
		super.onBackPressed();

		try {

			Intent startact = new Intent(getApplicationContext(), Bottle_StartActivity.class);
			startact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(startact);
			try {
				// Runs after the next screen is started. A NullPointerException or
				// IllegalStateException here is ignored, so back navigation still completes.
				showInterstitial();
			} catch (NullPointerException | IllegalStateException e2) {
				// ignored
			}

		} catch (NoClassDefFoundError e) {
			// ignored
		}

	}


}
