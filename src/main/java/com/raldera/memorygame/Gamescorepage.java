/*
 * Shows the end-of-level screen: the score passed in the intent, up to three blinking stars picked
 * from Playgame.turns for each Type.pos, and buttons to go Home or start the next level. Both
 * buttons count toward an interstitial ad shown on every third press across all instances, play a
 * click sound when Home.soundOff is 0, then start the target activity and finish. onCreate wires
 * the banner ad, its analytics listener and a self-reloading interstitial before reading the
 * intent; onResume, onPause and onDestroy pass lifecycle calls to the banner and send a screen
 * view. The star logic reads static state owned by Playgame, Type and Home.
 */
package com.raldera.memorygame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.like.LikeButton;

import java.security.MessageDigest;

public class Gamescorepage extends AppCompatActivity {
       /**
        * Banner ad view, looked up in ad_configuration and then paused, resumed and destroyed
        * along with the activity.
        */
       AdView mAdView;
      ImageView img1,img2;
    int valu;
    Integer counter;
    LikeButton star1, star2, star3;
    /**
     * Level number from the "lv_id" extra, default 0; it is static, so it keeps the last score
     * screen's value after this activity closes.
     */
    public static int le_no;
    boolean isFirstType = true;
    DatabaseHandler db;
    /**
     * Static count of show_interstitial_ad calls, shared by every instance and kept for the life
     * of the process.
     */
    static int adcount;
    InterstitialAd iad;
    /**
     * Set in onResume, so it is null until the first resume; the listeners that send events rely
     * on that having happened.
     */
    Tracker mTracker;
    TextView tv1,tv2;
    // Releases each click-sound player once it has played.
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    private static final String TAG = "Gamescorepage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scoregamepage);
        img1 = findViewById(R.id.imageButtonhome);
        img2 = findViewById(R.id.imageButtonnewgame);
        tv1 = findViewById(R.id.score);
        star1 = findViewById(R.id.star_button1);
        star2 = findViewById(R.id.star_button2);
        star3 = findViewById(R.id.star_button3);
        // ad_configuration must run before banner_tracker, because it assigns mAdView, which
        // banner_tracker uses to attach its listener.
        ad_configuration();
        banner_tracker();
        adInterstitialAd_config();
        // When Playgame.timeUp is 0 the next-level button is shown; the type 0 and type 1 branches
        // below show it anyway, so this check only decides for other types.
        if(Playgame.timeUp==0)
        img2.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        le_no = intent.getIntExtra("lv_id", 0);
        // Score from the "value" extra; a missing extra shows 0.
        valu = intent.getIntExtra("value", 0);
        Log.e("valu1", valu + "----");
        tv1.setText(valu + " ");

        img1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Counts this press toward an interstitial before leaving; any ad that is shown
                // appears after the navigation below has started.
                show_interstitial_ad();
                // Click sound plays only while Home.soundOff is 0.
                if(Home.soundOff==0)
                {
                    MediaPlayer mediaPlayer = MediaPlayer.create(Gamescorepage.this,R.raw.bib);
                    mediaPlayer.setOnCompletionListener(releaseWhenDone);
                    mediaPlayer.start();
                }
                Intent intent = new Intent(Gamescorepage.this, Home.class);
                // Finishing removes this screen from the back stack, so pressing back from Home
                // does not return to the score.
                startActivity(intent);
                finish();
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                show_interstitial_ad();
                if(Home.soundOff==0)
                {
                    MediaPlayer mediaPlayer = MediaPlayer.create(Gamescorepage.this,R.raw.bib);
                    mediaPlayer.setOnCompletionListener(releaseWhenDone);
                    mediaPlayer.start();
                }
                Intent intent = new Intent(Gamescorepage.this, Playgame.class);
                intent.putExtra("pos", Type.pos);
                // Playgame gets the current type as "pos" and the next level as "level_id"; for
                // le_no 4 it opens level 5, and with no "lv_id" extra it opens level 1.
                intent.putExtra("level_id", le_no + 1);
                startActivity(intent);
                finish();
            }
        });






        // The stars start disabled and every branch below keeps them so, which makes them
        // display-only; setLiked fills a star without a tap.
        star1.setEnabled(false);
            star2.setEnabled(false);
            star3.setEnabled(false);

        // Type 0 ratings by turns: 1 to 12 give three stars, 13 to 20 give two, above 20 gives
        // one, and 0 or fewer gives none; for example, 15 turns lights star1 and star2.
        if (Type.pos == 0) {
            img2.setVisibility(View.VISIBLE);

            if (Playgame.turns <= 12 && Playgame.turns > 0) {
                // The same animation object drives every star in a branch, so they blink in step:
                // alpha fades from 1 to 0 in 300 ms, then back, forever.
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);
                star2.startAnimation(anim);
                star2.setLiked(true);

                star2.setEnabled(false);
                star3.startAnimation(anim);
                star3.setLiked(true);

                star3.setEnabled(false);

            } else if (Playgame.turns <= 20 && Playgame.turns >= 13) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);
                star2.startAnimation(anim);
                star2.setLiked(true);

                star2.setEnabled(false);
            }
            // A separate if rather than an else-if, but its range starts above 20 where the others
            // end, so only one branch runs.
            if (Playgame.turns > 20) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);

            }




        }
        // Type 1 widens the three-star range to 1 to 14 turns; 15 to 20 give two stars and above
        // 20 gives one.
        if (Type.pos == 1) {
            img2.setVisibility(View.VISIBLE);

            if (Playgame.turns <= 14 && Playgame.turns > 0) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);
                star2.startAnimation(anim);
                star2.setLiked(true);

                star2.setEnabled(false);
                star3.startAnimation(anim);
                star3.setLiked(true);

                star3.setEnabled(false);

            } else if (Playgame.turns <= 20 && Playgame.turns >= 15) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);
                star2.startAnimation(anim);
                star2.setLiked(true);

                star2.setEnabled(false);
            }
            if (Playgame.turns > 20) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                anim.setDuration(300); //animation duration
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                anim.setRepeatMode(Animation.REVERSE);
                star1.startAnimation(anim);
                star1.setLiked(true);

                star1.setEnabled(false);

            }

        }
            // Type 2 rates only when Playgame.count is exactly 12, with three stars for 1 to 16
            // turns, two for 17 to 20 and one above 20; any other count leaves all stars unlit.
            // This branch does not touch the next-level button, so its visibility comes from the
            // timeUp check.
            if (Type.pos == 2) {
                if (Playgame.count == 12) {

                        if (Playgame.turns <= 16 && Playgame.turns > 0) {
                            Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                            anim.setDuration(300); //animation duration
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                            anim.setRepeatMode(Animation.REVERSE);
                            star1.startAnimation(anim);
                            star1.setLiked(true);

                            star1.setEnabled(false);
                            star2.startAnimation(anim);
                            star2.setLiked(true);

                            star2.setEnabled(false);
                            star3.startAnimation(anim);
                            star3.setLiked(true);

                            star3.setEnabled(false);

                        } else if (Playgame.turns <= 20 && Playgame.turns >= 17) {
                            Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                            anim.setDuration(300); //animation duration
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                            anim.setRepeatMode(Animation.REVERSE);
                            star1.startAnimation(anim);
                            star1.setLiked(true);

                            star1.setEnabled(false);
                            star2.startAnimation(anim);
                            star2.setLiked(true);

                            star2.setEnabled(false);

                        }
                        if (Playgame.turns > 20) {
                            Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to hidden
                            anim.setDuration(300); //animation duration
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setRepeatCount(Animation.INFINITE); //repeat animation indefinitely
                            anim.setRepeatMode(Animation.REVERSE);
                            star1.startAnimation(anim);
                            star1.setLiked(true);

                            star1.setEnabled(false);

                        }

                }



    }

    }
    private void clickevents() {
            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        }



    @Override
    public void onBackPressed() {
        // Back returns to whatever started this screen, unlike the home button, which opens Home.
        super.onBackPressed();

        finish();

    }


    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * digits; on any exception, including a null argument, it prints the trace and returns an
     * empty string.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes "ff";
                // the loop below pads single digits, so 10 becomes "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * R.string.adtype picks the banner request: "TEST" loads a test ad for the listed devices,
     * "ON" loads a normal ad, and any other value loads nothing.
     */
    private void ad_configuration() {
        mAdView=findViewById(R.id.ad_view);
        if(getString(R.string.adtype).equals("TEST")) {
            String ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // Upper-case hex MD5 of the device's Android ID, registered as a test device alongside
            // the fixed id.
            String DeviceIDMD5 = md5(ANDROID_ID).toUpperCase();

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice(DeviceIDMD5)
                    .build();
            mAdView.loadAd(adRequest);
        }else if(getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    //Region Tracker
    @Override
    public void onResume() {
        // The banner is resumed and the tracker fetched before super.onResume; a screen view is
        // sent on every resume, not just the first.
        if (mAdView != null) {
            mAdView.resume();
        }

        // The cast requires the app's Application class to be AnalyticsApplication; otherwise it
        // throws ClassCastException.
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        sendActivityName();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // Pauses the banner's processing while the screen is hidden; onResume restarts it.
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the banner together with the activity.
            mAdView.destroy();
        }
        super.onDestroy();
    }
    private void sendActivityName(){
        Log.i(TAG, "screen name: " + TAG);
        // The screen name is always "Activity Gamescorepage", built from TAG.
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    //interstitial ads

    private void adInterstitialAd_config() {
        // Loads the first interstitial right away and, through onAdClosed, loads a fresh one after
        // every close, because a shown interstitial cannot be shown again.
        iad=new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        requestNewInterstitial();

        iad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private void banner_tracker() {
        // Sends one analytics event each time the banner fails to load, loads or opens; these go
        // through mTracker, which onResume sets.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Fail to Load")
                        .build());
                super.onAdFailedToLoad(errorCode);

            }


            @Override
            public void onAdLoaded() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Loaded")
                        .build());
                super.onAdLoaded();
            }


            @Override
            public void onAdOpened() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Opened")
                        .build());
                super.onAdOpened();
            }
        });
    }

    public void show_interstitial_ad() {
        adcount++;
        // adcount is static, so it counts the calls of every score screen; the 3rd, 6th, 9th
        // call try to show an ad.
        if (adcount % 3 == 0) {
            // postDelayed with a delay of 0 queues the check on this thread's looper, so it runs
            // after the click handler returns, when the next activity has already been started.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An ad that has not yet loaded is skipped and only logged; the next attempt
                    // comes at the next multiple of three.
                    if (iad.isLoaded()) {
                        iad.show();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("Interstitial Ad Loaded")
                                .build());
                    } else {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("Interstitial Ad Fail to Load")
                                .build());
                    }
                }
            }, 0);
        }

    }
    private void requestNewInterstitial() {
        String ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String DeviceIDMD5 = md5(ANDROID_ID).toUpperCase();

        // Same "TEST", "ON" or other choice as ad_configuration; with any other adtype no
        // interstitial loads, so isLoaded stays false and every show attempt is logged as a
        // failure.
        if(getString(R.string.adtype).equals("TEST")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(DeviceIDMD5)
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            iad.loadAd(adRequest);
        }else if(getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            iad.loadAd(adRequest);
        }
    }
}
