/*
 * Shows the picture held in CustomVariables.pass_bm and lets the user share the image file whose
 * path is in pass_st. Ads are handled the same way as on the frame list screen, but this screen
 * uses the sixth interstitial slot on the MyApp application object. onCreate prepares that
 * interstitial, picks a Google or a Facebook banner, sets up the toolbar, then binds the image and
 * the share button. Pressing back returns to Bottle_GridviewFolderActivity and then tries to show
 * the interstitial.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Bottle_FullviewImageActivity extends AppCompatActivity implements InterstitialAdListener{

	ImageView bshare;
	ImageView ivfull;
	AdView adView;

	private MyApp myApp = null;


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The three handled ids each return true whether or not their activity starts. Any other
		// id, including the Up button, is passed to the superclass.
		int id = item.getItemId();

		if (id == R.id.action_tell) {
			try {
				String sAux = CustomVariables.share_string;
				// The shared text is share_string followed directly by package_name, so "A" and
				// "B" give "AB".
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
				// handle it, a toast is shown instead of a crash.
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
				// The rate item uses package_name itself as the URI to open, with the same toast
				// fallback.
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

	// for interstitial code work

	public boolean isOnline() {
		// Returns false when there is no active network. All ad loading, showing and banner
		// display on this screen depend on it.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();

	}

	/**
	 * Prepares the sixth interstitial slot on the shared MyApp objects, so the Google ad outlives
	 * this screen. The Google ad is used only when isGoogle and isSixth are both set, and the
	 * Facebook ad when only isSixth is. With isSixth clear, or when offline, nothing happens.
	 */
	private void loadInterstitial() {
		if (isOnline()) {
			if (myApp.BottlePhotoAdClass.isGoogle
					&& myApp.BottlePhotoAdClass.isSixth) {
				if (myApp.mAdRequest == null)
					myApp.mAdRequest = new AdRequest.Builder().build();
				if (myApp.interstitialAd6 == null) {
					myApp.interstitialAd6 = new InterstitialAd(this);
					myApp.interstitialAd6
							.setAdUnitId(getResources().getString(R.string.full6));
				}
				if (!myApp.interstitialAd6.isLoading()
						&& !myApp.interstitialAd6.isLoaded())
					myApp.interstitialAd6.loadAd(myApp.mAdRequest);
			} else if (myApp.BottlePhotoAdClass.isSixth) {
				if (myApp.finterstitialAd6 == null) {
					myApp.finterstitialAd6 = new com.facebook.ads.InterstitialAd(
							this,
							getResources().getString(
									R.string.fInterstitial6));
				}
				myApp.finterstitialAd6.setAdListener(this);
				if (!myApp.finterstitialAd6.isAdLoaded()) {
					myApp.finterstitialAd6.loadAd();
				}

			}
		}
	}


	/**
	 * Uses the same checks as loadInterstitial, so it picks the same provider. It only shows an ad
	 * that has finished loading and never starts a load, so an ad still in progress is skipped.
	 */
	private void showInterstitial() {
		if (isOnline()) {

			if (myApp.BottlePhotoAdClass.isGoogle
					&& myApp.BottlePhotoAdClass.isSixth) {
				if (myApp.mAdRequest == null)
					myApp.mAdRequest = new AdRequest.Builder().build();
				if (myApp.interstitialAd6 == null) {
					myApp.interstitialAd6 = new InterstitialAd(this);
					myApp.interstitialAd6
							.setAdUnitId(getResources().getString(R.string.full6));
				}
				if (myApp.interstitialAd6.isLoaded())
					myApp.interstitialAd6.show();
			} else if (myApp.BottlePhotoAdClass.isSixth) {
				if (myApp.finterstitialAd6 == null) {
					myApp.finterstitialAd6 = new com.facebook.ads.InterstitialAd(
							this,
							getResources().getString(
									R.string.fInterstitial6));
				}
				if (myApp.finterstitialAd6.isAdLoaded()) {
					myApp.finterstitialAd6.show();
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
			if (myApp.finterstitialAd6 != null)
				myApp.finterstitialAd6.destroy();
			myApp.finterstitialAd6 = null;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * This and the callbacks below only log. They are reached through setAdListener(this) in
	 * loadInterstitial.
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.e("ChooserActivity", "Ad Displayed");
	}

	/**
	 * Destroys and clears the shared sixth Facebook slot once the ad closes, so the next
	 * loadInterstitial builds a new object.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		ad.destroy();
		myApp.finterstitialAd6.destroy();
		myApp.finterstitialAd6 = null;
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
		setContentView(R.layout.bottle_fullview_activity);

		// myApp must be assigned before any ad code runs, since every ad object and the provider
		// flags are reached through it.
		myApp = (MyApp) getApplication();

// for interstitialaddetils

		try {
			// Ad setup errors of these two types are printed and do not stop the rest of onCreate.
			loadInterstitial();
		} catch (IllegalStateException e2) {
			e2.printStackTrace();
		} catch (NullPointerException e3) {
			e3.printStackTrace();
		}
		//   for bannerads work on this

		com.google.android.gms.ads.AdView adview = this.findViewById(R.id.adView);
		RelativeLayout layout1 = this.findViewById(R.id.adViewContainer);
		RelativeLayout  layout2 = this.findViewById(R.id.adlayout);

		// When online, the adlayout wrapper is shown and exactly one banner is visible: the Google
		// view if isGoogleBanner is set, otherwise a Facebook banner. When offline, all three
		// views are hidden.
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

				// The Facebook banner here uses the banner3 unit id and is created and added to
				// adViewContainer on each onCreate.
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


		ivfull = findViewById(R.id.ivfull);
		bshare = findViewById(R.id.bshare);

		//set on toolbar
		Toolbar toolbar = findViewById(R.id.appbar);
		// With the toolbar set as the support action bar, getSupportActionBar returns a bar for
		// it, which the Up-button calls below use.
		setSupportActionBar(toolbar);
// Get a support ActionBar corresponding to this toolbar
		ActionBar ab = getSupportActionBar();

// Enable the Up button
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);

		// Shows whatever bitmap pass_bm holds when this screen opens. Nothing here loads or
		// changes it.
		ivfull.setImageBitmap(CustomVariables.pass_bm);

		//share image

		bshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				// pass_st is the picture's path, sent as a file URI in the shared stream.
				Uri imageUri = Uri.fromFile(new File(CustomVariables.pass_st));
				shareIntent.setType("image/*");
				// The share text joins app_name, "Create By : " and package_name with no added
				// separator.
				shareIntent.putExtra(Intent.EXTRA_TEXT, CustomVariables.app_name
						+ "Create By : "
						+ CustomVariables.package_name);
				// The image travels as a file URI built from the pass_st path, alongside the text
				// extra. Both reach the app the user picks.
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				// The chooser carries the intent with every extra set above.
				Intent chooserIntent = Intent.createChooser(shareIntent, "Share image using");
				startActivity(chooserIntent);



			}
		});

	}

	//---------for back button------//

	@Override
	public void onBackPressed() {

		// After the default back handling, this starts Bottle_GridviewFolderActivity with
		// CLEAR_TOP, which removes any activities above an existing instance of it. finish is
		// called before the start.
		super.onBackPressed();

		try {

			Intent startact = new Intent(getApplicationContext(), Bottle_GridviewFolderActivity.class);
			startact.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(startact);
			try {
				// Runs after the next screen has been started. NullPointerException and
				// IllegalStateException are ignored so that going back still completes.
				showInterstitial();
			} catch (NullPointerException | IllegalStateException e2) {
				// ignored
			}

		} catch (NoClassDefFoundError e) {
			// ignored
		}

	}


}
