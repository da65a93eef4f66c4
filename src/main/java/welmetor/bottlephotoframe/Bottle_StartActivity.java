/*
 * Start screen of the photo frame app: it opens a picked or camera-captured image for cropping,
 * lists apps fetched from a remote JSON feed in a grid, and shows either a native ad (when online)
 * or a local promo banner slider (when offline). The gallery and camera paths both leave the image
 * in mFileTemp, and startCropImage then decodes that file into the static CustomVariables.bmp
 * before starting the crop screen. JSONAsyncTask fills actorsList on a background thread, and
 * onPostExecute binds that list to the grid, whose click handler reads the same list by position.
 * Interstitial ads are loaded in onCreate and shown after navigation; their instances live on the
 * MyApp application object, so they are shared across activities.
 */
package welmetor.bottlephotoframe;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bottle_StartActivity extends AppCompatActivity implements InterstitialAdListener, ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {

	Button btngallery, btncamera, btnmyalbum;
	ActorAdapter adapter;
	GridView appgrid;
	/**
	 * Filled by JSONAsyncTask in sorted feed order and read by position in the grid click handler,
	 * so the adapter and the click handler always agree on which entry a cell is.
	 */
	ArrayList<Actors> actorsList;
	ArrayList<Actors> actorsList1;
	private NativeAd nativeAd;
	private LinearLayout nativeAdContainer;
	private LinearLayout adView;
	/**
	 * Assigned in onCreate before loadInterstitial runs; every ad method dereferences it to reach
	 * the shared ad instances and flags.
	 */
	private MyApp myApp = null;
	RelativeLayout RelativeSlider;
	/**
	 * Request code for the gallery pick; the camera uses the literal 2, so the two values must
	 * stay distinct for onActivityResult to tell the paths apart.
	 */
	private static final int RESULT_LOAD_IMAGE = 1;
	AlertDialog.Builder alertDialog_Filter;
	private View convertView_filter;
	private String picturePath;
	private Bitmap croppedImage;
	private ProgressDialog pDialogs;

	/**
	 * The single working image file: the gallery copy and the camera capture both write it, and
	 * startCropImage reads it; its location is chosen in onCreate.
	 */
	File mFileTemp;
	Bitmap Crop_image_Complate;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private Uri uri;
	private Uri mImageUri;
	RelativeLayout Filter_Back;
	private Uri uriGallery;
	/**
	 * Endpoint fetched once per onCreate by JSONAsyncTask.
	 */
	private String url = "http://www.photoframes.example/admin/Api";
	private int Roted;

	/**
	 * Returns false when there is no active network at all, and true when the active network is
	 * connected or still connecting; the callers use it to choose ad versus slider and to skip ad
	 * work.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Each handled item returns true whether or not the intent could be started; failures are only
	 * printed, or shown as a toast when no app can handle the link.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_tell) {

			try {

				// The shared text is the share string with the package name string appended
				// directly, with no separator added here.
				String text = CustomVariables.share_string
						+ CustomVariables.package_name;

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(intent);

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		if (id == R.id.action_more) {

			try {

				Uri uri = Uri.parse(CustomVariables.account_string);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anf) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		if (id == R.id.action_rate) {

			try {

				// Unlike the share item, this parses the package name string itself as the Uri to
				// view.
				Uri uri = Uri.parse(CustomVariables.package_name);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anf) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}






	/**
	 * Each title is both the slide caption and the key that onSliderClick matches, so a title must
	 * stay identical in both places.
	 */
	private static final String PROMO_APP1 = "Calculator Photo,Video Locker";
	private static final String PROMO_APP2 = "InstaMug - PIP Camera";
	private static final String PROMO_APP3 = "Funny Prank Video";
	private static final String PROMO_APP4 = "True Love Shayari";
	private static final String PROMO_APP5 = "Name Art - Focus N Filters";
	private static final String PROMO_APP6 = "GPS Location Alarm Notify Me";
	private static final String PROMO_APP7 = "Funny GIF for whatsapp";

	/**
	 * Builds one slide per promo title from a HashMap, whose iteration order is not insertion
	 * order, so the slide order is not the order of the put calls. Each slide carries its title in
	 * a bundle under "extra" so the click handler can tell which slide was tapped.
	 */
	private void refreshSlider() {
		SliderLayout sliderShow = findViewById(R.id.slider);

		HashMap<String, Integer> promoApps = new HashMap<String, Integer>();

		promoApps.put(PROMO_APP1, R.drawable.banner1);
		promoApps.put(PROMO_APP2, R.drawable.banner2);
		promoApps.put(PROMO_APP3, R.drawable.banner3);
		promoApps.put(PROMO_APP4, R.drawable.banner4);
		promoApps.put(PROMO_APP5, R.drawable.banner5);
		promoApps.put(PROMO_APP6, R.drawable.banner6);
		promoApps.put(PROMO_APP7, R.drawable.banner7);

		for (String name : promoApps.keySet()) {
			TextSliderView textSliderView = new TextSliderView(Bottle_StartActivity.this);
			textSliderView
					.description(name)
					.image(promoApps.get(name))
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(this);

			// add your extra information
			textSliderView.bundle(new Bundle());
			textSliderView.getBundle()
					.putString("extra",name);
			sliderShow.addSlider(textSliderView);
		}
		sliderShow.setPresetTransformer(SliderLayout.Transformer.Stack);
		sliderShow.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		sliderShow.setCustomAnimation(new DescriptionAnimation());
		// Each slide is shown for 4000 ms before the slider advances.
		sliderShow.setDuration(4000);
		sliderShow.addOnPageChangeListener(this);
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Concatenating with "" turns a missing extra into the text "null", which matches no
		// title, so the tap does nothing.
		String value=""+slider.getBundle().get("extra");

		// Each title maps to its own store link; the chosen Uri is also kept in the uri field
		// before gotoStore opens it.
		if(value.equals(PROMO_APP1))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp1");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP2))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp2");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP3))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp3");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP4))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp4");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP5))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp5");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP6))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp6");
			gotoStore(uri);
		}else if(value.equals(PROMO_APP7))
		{
			uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp7");
			gotoStore(uri);
		}
	}

	/**
	 * The page-change callbacks are required by the interface and do nothing here.
	 */
	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Opens the Uri with a view intent; when no installed app can handle it, a short toast is
	 * shown instead of crashing.
	 */
	private void gotoStore(Uri uri) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,uri));
		}catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startactivity);

		// Must run before loadInterstitial, which reads ad state from this object.
		myApp = (MyApp) getApplication();

		// A failure while loading ads is printed so that the rest of the screen is still built.
		try {
			loadInterstitial();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		nativeAdContainer = findViewById(R.id.native_ad_container);


		RelativeSlider = findViewById(R.id.RelSlider);




		// The native ad and the slider take the same area: online shows the ad, offline shows the
		// local banners, never both.
		if (isOnline()) {
			RelativeSlider.setVisibility(View.GONE);
			nativeAdContainer.setVisibility(View.VISIBLE);
			showNativeAd();
		} else {
			RelativeSlider.setVisibility(View.VISIBLE);
			nativeAdContainer.setVisibility(View.GONE);
			refreshSlider();
		}

		btngallery = findViewById(R.id.btngallery);
		btncamera = findViewById(R.id.btncamera);
		btnmyalbum = findViewById(R.id.btnmy);
		appgrid = findViewById(R.id.application);
		// 6 is only the starting capacity; the list grows to hold every entry the feed returns.
		actorsList = new ArrayList<Actors>(6);
		actorsList1 = new ArrayList<Actors>();

		// Asks for confirmation before leaving the app; YES opens the store link of the entry at
		// the tapped position. Any exception while building or showing the dialog is ignored.
		appgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

				try {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Bottle_StartActivity.this);
					alertDialogBuilder.setTitle("Alert!");
					alertDialogBuilder.setIcon(R.drawable.app_logo);
					alertDialogBuilder.setMessage("Do you want to open it on Play Store..?").setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							String appLinks = actorsList.get(position).getlink();
							Uri uri = Uri.parse(appLinks);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);

						}
					}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

					DisplayMetrics displaymetrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;

					AlertDialog alertDialog = alertDialogBuilder.create();

					// The dialog is sized to 90 percent of the screen width, for example 1080 px
					// becomes 972 px; the layout is set after create and before show.
					alertDialog.getWindow().setLayout((int) (width * .9f), LayoutParams.WRAP_CONTENT);

					alertDialog.show();
				} catch (Exception e) {
				}
			}
		});

		// Started only after appgrid is assigned, because onPostExecute sets the adapter on it.
		new JSONAsyncTask().execute(url);

		// With external storage mounted the temp file sits at the storage root, otherwise in the
		// app's files directory; the camera handler checks the same condition to pick a matching
		// output Uri.
		if(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
		     mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		    else
		     mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		btncamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Waits 1000 ms on a new thread, then requests a capture with request code 2. When
				// storage is mounted the photo goes straight into mFileTemp; otherwise it goes to
				// the internal content provider Uri. A missing camera app or any other failure is
				// silently ignored.
				final Thread cameraCapture = new Thread() {
					public void run() {
						try {
							sleep(1000);
							final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							try {
							 intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(mFileTemp) : InternalStorageContentProvider.CONTENT_URI);
							 intent.putExtra("return-data", true);
							    startActivityForResult(intent, 2);
							} catch (final ActivityNotFoundException e) {
							}
						} catch (Exception e) {
						}
					}
				};cameraCapture.start();
			}});
		
		btngallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Lets the user pick any image; the result arrives in onActivityResult under
					// RESULT_LOAD_IMAGE.
					Intent i = new Intent(Intent.ACTION_PICK);
					i.setType("image/*");
					startActivityForResult(i, RESULT_LOAD_IMAGE);

				} catch (Exception e) {
				}


			}
		});

		btnmyalbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Opens the album screen first and then tries to show an interstitial over it;
					// ad errors do not stop the navigation.
					Intent intent = new Intent(getApplicationContext(),Bottle_GridviewFolderActivity.class);
					startActivity(intent);
					try {
						showInterstitial();
					} catch (IllegalStateException e) {
					} catch (NullPointerException e) {
					}
				} catch (NullPointerException e) {

				}

				catch (NoClassDefFoundError e) {

				}

				catch (Exception e) {
				}

			}
		});
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read; a
	 * 2500-byte image is written as 1024, 1024 and 452. Neither stream is closed here, so the
	 * caller owns closing them.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException
	 {
	 byte[] buffer = new byte[1024];  // Adjust if you want
	 int bytesRead;
	 while ((bytesRead = input.read(buffer)) != -1)
	 {
	   output.write(buffer, 0, bytesRead);
	 }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
	{
	 super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	  // Cancelled or failed results are ignored for both request codes.
	  if (resultCode == Activity.RESULT_OK)
	  {
	   try
	   {
	     if (requestCode == RESULT_LOAD_IMAGE)
	     {
	      // The try-with-resources closes and flushes both streams before startCropImage decodes
	      // the file, so the crop sees the complete copy.
	      try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
	           FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
	       copyStream(inputStream, fileOutputStream);
	      }
	      startCropImage();
	     }
	     else if (requestCode == 2)
	     {
	      Toast.makeText(getApplicationContext(), "camera", Toast.LENGTH_SHORT).show();
	      startCropImage();
	     }
	   }catch (OutOfMemoryError error){

		} catch (Exception e) {
		}
	 }
	}

	/**
	 * Decodes a compressed bitmap from mFileTemp into the static CustomVariables.bmp and then
	 * starts the crop activity. On a NullPointerException it returns early, so no interstitial is
	 * shown.
	 */
	private void startCropImage()
	{

		try{
			 Intent intent = new Intent(getApplicationContext(), CropImage_Class.class);
			 CustomVariables.bmp = ImageUtil.getInstance().getCompressedBitmap(mFileTemp.getPath());
			 startActivity(intent);	 
		 }
		 catch(NullPointerException e)
		 {
			return;
		 }
	
	
		try {
			showInterstitial();
		} catch (IllegalStateException e) {
		} catch (NullPointerException e) {
		}
	
		 
	}

	/**
	 * Creates the native ad from the placement id in resources and requests it with all media
	 * cached. When it loads, the ad layout is inflated into the container, filled with the ad's
	 * texts, icon and media, and only the title and the call-to-action button are registered as
	 * clickable.
	 */
	private void showNativeAd() {

		nativeAd = new NativeAd(this, getResources().getString(R.string.Native_2));
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {


			}

			@Override
			public void onAdLoaded(Ad ad) {

				// Clears any earlier view registration before the container is registered again
				// below.
				if (nativeAd != null) {
					nativeAd.unregisterView();
				}
				// Add the Ad view into the ad container.
				nativeAdContainer.setVisibility(View.VISIBLE);
				LayoutInflater inflater = LayoutInflater.from(Bottle_StartActivity.this);
				// Inflate the Ad view.
				adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
				nativeAdContainer.addView(adView);

				// Create native UI using the ad metadata.
				ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
				TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

				// Set the Text.
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdBody.setText(nativeAd.getAdBody());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

				// Download and display the ad icon.
				NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

				// Download and display the cover image.
				nativeAdMedia.setNativeAd(nativeAd);

				// Add the AdChoices icon
				LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(Bottle_StartActivity.this, nativeAd, true);
				adChoicesContainer.addView(adChoicesView);

				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				// Register the Title and CTA button to listen for clicks.
				nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

		// Request an ad
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

	}

	/**
	 * Does nothing when offline or when isFirst is false. isGoogle selects the Google
	 * interstitial; otherwise the Facebook one is used. Both instances are created once and kept
	 * on MyApp, and a load starts only when no ad is already loading or loaded.
	 */
	private void loadInterstitial() {
		if (isOnline()) {
			if (myApp.BottlePhotoAdClass.isGoogle && myApp.BottlePhotoAdClass.isFirst) {
				if (myApp.mAdRequest == null) {
					myApp.mAdRequest = new AdRequest.Builder().build();
				}
				if (myApp.interstitialAd1 == null) {
					myApp.interstitialAd1 = new InterstitialAd(this);
					myApp.interstitialAd1.setAdUnitId(getResources().getString(R.string.full1));
				}
				if (!myApp.interstitialAd1.isLoading() && !myApp.interstitialAd1.isLoaded()) {
					myApp.interstitialAd1.loadAd(myApp.mAdRequest);
				}
			} else if (myApp.BottlePhotoAdClass.isFirst) {
				if (myApp.finterstitialAd1 == null) {
					myApp.finterstitialAd1 = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fInterstitial1));
				}
				// The listener is set on every call, so the Facebook callbacks reach whichever
				// activity loaded the ad last.
				myApp.finterstitialAd1.setAdListener(this);
				if (!myApp.finterstitialAd1.isAdLoaded()) {
					myApp.finterstitialAd1.loadAd();
				}
			}
		}
	}

	/**
	 * Follows the same branch choice as loadInterstitial and may create a missing instance, but it
	 * never starts a load: it shows only an ad that has already finished loading.
	 */
	private void showInterstitial() {
		if (isOnline()) {
			if (myApp.BottlePhotoAdClass.isGoogle && myApp.BottlePhotoAdClass.isFirst) {
				if (myApp.mAdRequest == null) {
					myApp.mAdRequest = new AdRequest.Builder().build();
				}
				if (myApp.interstitialAd1 == null) {
					myApp.interstitialAd1 = new InterstitialAd(this);
					myApp.interstitialAd1.setAdUnitId(getResources().getString(R.string.full1));
				}
				if (myApp.interstitialAd1.isLoaded()) {
					myApp.interstitialAd1.show();
				}
			} else if (myApp.BottlePhotoAdClass.isFirst) {
				if (myApp.finterstitialAd1 == null) {
					myApp.finterstitialAd1 = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fInterstitial1));
				}
				if (myApp.finterstitialAd1.isAdLoaded()) {
					myApp.finterstitialAd1.show();
				}
			}
		}
	}

	/**
	 * Releases the Facebook interstitial and clears the shared reference, so the next
	 * loadInterstitial creates a fresh instance.
	 */
	@Override
	public void onDestroy() {
		try {
			if (myApp.finterstitialAd1 != null) {
				myApp.finterstitialAd1.destroy();
			}
			myApp.finterstitialAd1 = null;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.e("ChooserActivity", "Ad Displayed");
	}

	/**
	 * After the Facebook interstitial is closed, it is destroyed and the shared reference is
	 * cleared so that a later load starts from a new instance.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		ad.destroy();
		myApp.finterstitialAd1.destroy();
		myApp.finterstitialAd1 = null;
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

	final String[] NAME = { "Contrast", "Pixelation", "Hue", "Gamma", "Sepia",
			"Grayscale", "Sharpness", "Posterize", "Monochrome",
			"(Difference)", "(Color Burn)", "(Color Dodge)", "(Darken)",
			"(Dissolve)", "(Exclusion)", "(Hard Light)", "(Lighten)",
			"(Add)", "(Divide)", "(Multiply)", "(Overlay)", "(Screen)",
			"(Alpha)", "(Color)", "(Hue)", "(Saturation)", "(Luminosity)",
			"(Linear Burn)", "(Soft Light)", "(Subtract)", "(Chroma Key)",
			"Blur", "Crosshatch", "Box Blur", "CGA Color", "Kuwahara",
			"Dilation", "Sketch", "Toon", "Smooth", "Levels Min" };
	int i = 0;

	/**
	 * Replaces the default back behaviour: this activity finishes, the more-apps screen opens, and
	 * an interstitial may be shown; super.onBackPressed is not called.
	 */
	@Override
	public void onBackPressed() {
		 Intent i = new Intent(getApplicationContext(),MoreAppsActivity.class);
		 finish();
		 startActivity(i);
		try {
			showInterstitial();
		} catch (NullPointerException e) {

		} catch (IllegalStateException e) {

		}

	}

	/**
	 * Orders feed entries in ascending order by their integer at_arrange_id; for example 3 against
	 * 7 gives -1. When either value is missing or not numeric, the pair is treated as equal (0).
	 */
	public class SortBasedOnArrangeId implements Comparator<JSONObject> {
		@Override
		public int compare(JSONObject obj1, JSONObject obj2) {
			int result = 0;
			try {
				if (obj1.getInt("at_arrange_id") > obj2.getInt("at_arrange_id")) {
					result = 1;
				} else if (obj1.getInt("at_arrange_id") < obj2.getInt("at_arrange_id")) {
					result = -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... strings) {

			try {

				// strings[0] is the url passed to execute in onCreate.
				HttpGet httpget = new HttpGet(strings[0]);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(httpget);

				int status = response.getStatusLine().getStatusCode();

				// Any status other than 200 returns false and leaves actorsList empty.
				if (status == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					JSONObject jsono = new JSONObject(data);
					// The response must be an object whose "attend" array holds the app entries.
					JSONArray jarray = jsono.getJSONArray("attend");

					List<JSONObject> jsonvalues = new ArrayList<JSONObject>();

					for (int k = 0; k < jarray.length(); k++) {
						jsonvalues.add(jarray.getJSONObject(k));

					}
					// Sorted before the Actors are built, so the grid shows entries in arrange-id
					// order.
					Collections.sort(jsonvalues, new SortBasedOnArrangeId());

					for (int i = 0; i < jsonvalues.size(); i++) {
						JSONObject jsono2 = jsonvalues.get(i);
						Actors al = new Actors();
						al.setName(jsono2.getString("at_app_name"));
						al.setlink(jsono2.getString("at_store_link"));
						al.setarrangeid(jsono2.getString("at_arrange_id"));
						al.setImage(jsono2.getString("at_attachment"));

						// skip this app itself
						if (!al.getName()
								.equals(getResources().getString(R.string.app_name))) {
							actorsList.add(al);
						}
					}
					return true;
				}

			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * The result flag is not checked: the adapter is always bound, and after a failed fetch it
		 * shows an empty grid.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			adapter = new ActorAdapter(getApplicationContext(), R.layout.start_griditem, actorsList);
			appgrid.setAdapter(adapter);
		}

	}

}
