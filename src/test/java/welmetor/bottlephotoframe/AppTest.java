/*
 * Robolectric tests of the splash, the shared options menu and the ad setup. The splash test
 * writes two flag sets to the Firebase database and checks that the later one is read into MyApp,
 * and that the start screen opens at six seconds. The menu test clicks the three items on three
 * screens. The ad test builds every screen with each ad network, then checks that the
 * interstitials are made and later dropped.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, options menu and ads. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashReadsTheLastFlagsAndOpensTheStartScreenAfterSixSeconds() {
        // push gives each entry a new key; Firebase push keys sort in creation order, so the
        // second set is the last one.
        DatabaseReference flags = FirebaseDatabase.getInstance().getReference().child("BottlePhotoAdClass");
        flags.push().setValue(new BottlePhotoAdClass(true, true, true, true, true, true, true, true));
        flags.push().setValue(new BottlePhotoAdClass(false, true, false, false, false, false, true, false));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BottlePhotoAdClass read = ((MyApp) RuntimeEnvironment.getApplication()).BottlePhotoAdClass;
        // The first set is all true, so isFirst being false can only come from the second set.
        assertFalse(read.isFirst);
        assertTrue(read.isSecond && read.isGoogle);

        // At 5.9 seconds nothing has started, and 100 ms more opens the start screen, so the delay
        // lies in (5.9 s, 6 s].
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Bottle_StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuSharesOpensTheAccountAndRatesOnEveryScreen() {
        // Each click starts one activity, and getNextStartedActivity takes them in order, so each
        // assertion checks the intent of the click just before it.
        for (Class<? extends Activity> screen : new Class[]{Bottle_StartActivity.class, Bottle_Frame_Select.class, Bottle_FullviewImageActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(activity).clickMenuItem(R.id.action_tell);
            Intent tell = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, tell.getAction());
            // The shared text is the share string followed by the store link.
            assertEquals(CustomVariables.share_string + CustomVariables.package_name, tell.getStringExtra(Intent.EXTRA_TEXT));
            shadowOf(activity).clickMenuItem(R.id.action_more);
            // More opens the account page, and rate opens the store page.
            assertEquals(CustomVariables.account_string, shadowOf(activity).getNextStartedActivity().getDataString());
            shadowOf(activity).clickMenuItem(R.id.action_rate);
            assertEquals(CustomVariables.package_name, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void everyScreenBuildsOnlineWithGoogleAndWithFacebookAds() {
        // The edit screen needs crop_bmp set before it is built.
        CustomVariables.crop_bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        for (boolean google : new boolean[]{true, false}) {
            // The last two flags take the value of google, which selects the ad network that the
            // screens use.
            app.BottlePhotoAdClass = new BottlePhotoAdClass(true, true, true, true, true, true, google, google);
            assertEquals(View.VISIBLE, Robolectric.buildActivity(Bottle_StartActivity.class).setup().get().findViewById(R.id.native_ad_container).getVisibility());
            Activity frames = Robolectric.buildActivity(Bottle_Frame_Select.class).setup().get();
            assertEquals(CustomVariables.big1frame.length, ((RecyclerView) frames.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
            // With google the banner view shows and its container gains no child; without it the
            // banner is gone and one other ad view is added to the container.
            assertEquals(google ? View.VISIBLE : View.GONE, frames.findViewById(R.id.adView).getVisibility());
            assertEquals(google ? 0 : 1, ((ViewGroup) frames.findViewById(R.id.adViewContainer)).getChildCount());
            Activity edit = Robolectric.buildActivity(Bottle_EditActivity.class).setup().get();
            assertEquals(1, ((ViewGroup) edit.findViewById(R.id.rlchange3454)).getChildCount());
            Activity full = Robolectric.buildActivity(Bottle_FullviewImageActivity.class).setup().get();
            assertEquals(View.VISIBLE, full.findViewById(R.id.ivfull).getVisibility());
        }
        // After both passes, every interstitial field of both networks is filled, and the fields
        // stay on MyApp after the screens that made them.
        assertTrue(app.interstitialAd1 != null && app.interstitialAd3 != null && app.interstitialAd4 != null && app.interstitialAd6 != null);
        assertTrue(app.finterstitialAd1 != null && app.finterstitialAd3 != null && app.finterstitialAd4 != null && app.finterstitialAd6 != null);

        // A dismissed or destroyed Facebook ad is dropped, so the next screen makes a new one.
        Robolectric.buildActivity(Bottle_EditActivity.class).setup().get().onInterstitialDismissed(app.finterstitialAd4);
        assertNull(app.finterstitialAd4);
        for (Class<? extends Activity> screen : new Class[]{Bottle_StartActivity.class, Bottle_Frame_Select.class, Bottle_FullviewImageActivity.class}) {
            // destroy runs each screen's onDestroy, after which the three remaining f-prefixed
            // interstitials must be null.
            Robolectric.buildActivity(screen).setup().destroy();
        }
        assertTrue(app.finterstitialAd1 == null && app.finterstitialAd3 == null && app.finterstitialAd6 == null);
    }
}
