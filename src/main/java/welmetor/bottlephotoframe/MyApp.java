package welmetor.bottlephotoframe;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the ad flags read by the splash and the ad objects that every screen shares, so they
 * outlive the screens that load them; a screen drops its Facebook ad when it is destroyed.
 */
public class MyApp extends Application {

    public BottlePhotoAdClass BottlePhotoAdClass = new BottlePhotoAdClass();

    public AdRequest mAdRequest;
    public InterstitialAd interstitialAd;
    public InterstitialAd interstitialAd1;
    public InterstitialAd interstitialAd3;
    public InterstitialAd interstitialAd4;
    public InterstitialAd interstitialAd6;
    public com.facebook.ads.InterstitialAd finterstitialAd1;
    public com.facebook.ads.InterstitialAd finterstitialAd3;
    public com.facebook.ads.InterstitialAd finterstitialAd4;
    public com.facebook.ads.InterstitialAd finterstitialAd6;
}
