/*
 * A splash screen that starts loading an interstitial ad and reads ad settings from Firebase,
 * keeping both in the MyApp application object. Both network steps run only when a connection
 * exists. After six seconds it opens Bottle_StartActivity, finishes itself and shows the ad if it
 * has loaded.
 */
package welmetor.bottlephotoframe;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before leaving the splash.
     */
    private static final int SPLASH_TIME_OUT = 6000;
    private MyApp myApp = null;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.splashactivity);
        myApp = (MyApp) getApplication();
        // Errors from loading the ad are printed and ignored, so the splash still goes on.
        try {
            loadInterstitial();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        getFirebaseData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), Bottle_StartActivity.class));
                finish();
                // Errors from showing the ad are swallowed, since the next screen has already been
                // started.
                try {
                    if (myApp.interstitialAd.isLoaded() && myApp.interstitialAd != null) {
                        myApp.interstitialAd.show();
                    }
                } catch (NullPointerException e) {
                } catch (IllegalStateException e) {
                }

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the wait is over cancels the move to the start screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Writes a record with all eight flags true under a new push key.
     */
    private void createFireBaseData() {
        BottlePhotoAdClass aclass = new BottlePhotoAdClass(true, true, true
                , true, true, true, true, true);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        ref.child("BottlePhotoAdClass").push().setValue(aclass);

    }

    /**
     * True when there is an active network that is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * The request and the ad are created once and kept in MyApp; loadAd is called only when the ad
     * is neither loading nor loaded, so a repeated splash does not restart a load.
     */
    private void loadInterstitial() {
        if (isOnline()) {
            if (myApp.mAdRequest == null) {
                myApp.mAdRequest = new AdRequest.Builder().build();
            }

            if (myApp.interstitialAd == null) {
                myApp.interstitialAd = new InterstitialAd(this);
                myApp.interstitialAd.setAdUnitId(getResources().getString(R.string.full));
            }

            if (!myApp.interstitialAd.isLoading() && !myApp.interstitialAd.isLoaded()) {
                myApp.interstitialAd.loadAd(myApp.mAdRequest);
            }
        }
    }

    /**
     * Reads the node once; each child overwrites the last, so the final child in key order wins,
     * and for push keys that is the newest entry. An empty node or a cancelled read leaves the
     * earlier value in place.
     */
    public void getFirebaseData() {
        if (isOnline()) {
            FirebaseDatabase.getInstance().getReference().child("BottlePhotoAdClass").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot d : dataSnapshot.getChildren()) {
                        myApp.BottlePhotoAdClass = d.getValue(BottlePhotoAdClass.class);
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }

    }
}
