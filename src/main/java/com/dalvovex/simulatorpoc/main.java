/*
 * Runs the main game screen: it seeds or reloads the player's stats, shows them in bars and
 * labels, and moves the game forward on two timers. Name, health, eat, alco, money, respect and
 * sigi are kept in one-line text files in app-private storage. Item counters and flags such as
 * weapon, rai, sohran and saved are kept in SharedPreferences, and most of them sit in public
 * static fields while the activity runs. A 200 ms Timer posts to the UI thread to refresh the
 * respect label and rank picture. A 90-second CountDownTimer that ticks each second and restarts
 * itself from onFinish drives the economy step, stat decay, warnings, snapshot saves to the local
 * database and the interstitial schedule. onCreate builds the views and starts a new game when no
 * name is shown; onResume starts the countdown and reloads the counters, resetting or restoring
 * the game when deathtrigger is 0; onPause stops the countdown and writes everything back.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;
import com.dalvovex.simulatorpoc.leaderboard.Dialog_labyrinth_start;
import com.dalvovex.simulatorpoc.leaderboard.dialog_clicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;
import com.vk.sdk.dialogs.VKShareDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the click listener for the four image buttons; onClick dispatches on the clicked
 * view's id.
 */
public class main extends FragmentActivity implements View.OnClickListener {
    public TextView MoneyPoc;
    public TextView Respa;
    public TextView per_alco;
    public TextView per_health;
    public TextView per_eat;
    public TextView RespectPoc;
    public TextView NamePoc;
    private TabHost mTabHost;
    private Adapter mTabsAdapter;
    private ViewPager mViewPager;
    public TabWidget widget;
    public TextView textView;
    public TextView textView2;
    public TextView textView3;
    public TextView textView4;
    public TextView textView5;
    public TextView label_eat;
    public TextView label_alco;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    public ImageView imageView;
    public ImageView imageView1;
    public ImageButton imageButton;
    public ImageButton imageButton2;
    public ImageButton imageButton3;
    public ImageButton imageButton4;
    public TextView label_health;
    private Animation a_bar, a_bar_st;
    Animation a_buh0;
    Animation a_buh1;
    Animation a_buh_tw;
    Animation a_buh_tw1;

    public static Animation slideInLeft;
    public static Animation slideInRight;
    public static Animation fadeIn;
    public static Animation enlarge;
    /**
     * Money, respect and sigi are each held twice, as an int for arithmetic and as a string like
     * this one for display and file writes, and code that changes one must refresh the other.
     * Health, eat and alco are held as the strings healthpocana, eatpocana and alcopocana and are
     * parsed with Integer.parseInt every time they are compared.
     */
    public static String moneypocana;
    public static int healthLevel;
    public static String eatpocana;
    public static String alcopocana;
    public static String healthpocana;
    public static String namepocana;
    public static String respectpocana;
    public static String sigipocana;
    public static MusicPlayer musicPlayer;
    public static Context contextActivity;
    public static Toast toast;
    public static int money;
    /**
     * Drives the rank tier shown by the 200 ms timer, the snapshot thresholds in the countdown and
     * the text of the share post.
     */
    public static int respect;
    public static int actionnumber;
    public static int respectRefund;
    public static int sigi;
    public static int smert;
    public static int hata;
    /**
     * At 1 or more, each economy step raises eat by 35 instead of lowering it by 2.
     */
    public static int havka;
    public static int kotly;
    public static int tachka;
    /**
     * Adds to the respect earned in each economy step and, once it reaches 4, makes imageView1
     * visible.
     */
    public static int weapon;
    public static int truba;
    /**
     * Decremented by one in onFinish at the end of each countdown cycle; this class sets no lower
     * bound on it.
     */
    public static int tomother = 0;
    /**
     * Gate for the labyrinth dialog: at 0 the countdown shows the dialog once alco reaches 85 and
     * sets this to 1, and it stays 1 until onCreate or onDestroy sets it back to 0.
     */
    public static int open = 0;
    /**
     * Persisted under APP_PREFERENCES_SHARED and copied into each database snapshot as 1 or 0.
     */
    public static boolean shared = false;
    public static int picacount = 0;
    /**
     * Highest snapshot band written so far. -1 means only the 1000-respect snapshot exists, and 0
     * to 5 match the thresholds 2500, 5000, 10000, 20000, 50000 and 100000. loadGame turns this
     * number back into a respect value.
     */
    public static int sohran = 0;
    public static int picca = 0;
    public static int podarok = 0;
    public static int nameTaken = 0;
    /**
     * 1 after the siren has been started and 0 after it is paused, so the countdown starts it only
     * once per spell of low eat instead of every second.
     */
    public static int zvuk = 0;
    public static InterstitialAd interstitial;
    /**
     * rynok and rai choose the size of the income bonus in each economy step; rai is stored under
     * the APP_PREFERENCES_TOCHEK key.
     */
    public static int rynok = 0;
    public static int rai = 0;
    /**
     * 1 for a game in progress. When it reads 0, onPause writes the name file with the default
     * name unless a snapshot is saved, onDestroy does so only when none is saved, and onResume
     * either seeds a new game or restores the snapshot; both of those paths set it back to 1.
     */
    public static int deathtrigger = 1;
    ProgressBar AlcoBar;
    ProgressBar EatBar;
    ProgressBar HealthBar;
    CountDownTimer cdTimer;
    Timer myTimer;
    Context context;
    /**
     * Cleared in onCreate and assigned when the countdown shows the labyrinth start dialog.
     */
    public static DialogFragment start_labyrinth = null;
    DialogFragment dialoglevel;
    DialogFragment getname;
    DialogFragment spravka;
    private View screen;
    /**
     * True once the first database snapshot has been written at 1000 respect. It is persisted
     * under APP_PREFERENCES_SAVED and reloaded in onResume, and it decides whether a reset starts
     * over or restores the snapshot.
     */
    public static boolean saved = false;
    /**
     * SharedPreferences key under which the VK token is looked up at startup and again before each
     * share.
     */
    private static String vkTokenKey = "VK_ACCESS_TOKEN";
    /**
     * Countdown length in milliseconds. With a 1000 ms interval one cycle gives roughly 90 ticks,
     * so the 45-tick economy step comes about twice per cycle.
     */
    int time = 90000;
    /**
     * Number of countdown cycles between interstitial attempts, stored under
     * APP_PREFERENCES_CLICK. onAdLeftApplication steps it from 1 to 7 and wraps it back to 1, and
     * onResume reads a stored 7 or more as 2.
     */
    int count = 1;
    /**
     * Cycles counted since the last interstitial attempt; onFinish compares it with count.
     */
    int timerCycle = 1;
    int shownTier = 0;
    int pictureShown = 0;
    int adinc=0;
    /**
     * Ticks since the last economy step. It is not reset when the countdown restarts or the
     * activity pauses, so progress toward the next step carries over.
     */
    int time_stats=0;
    /**
     * Scratch total for the respect earned in one economy step.
     */
    int forrep;
    int oldRep = 0;
    /**
     * VK application id handed to VKSdk.initialize in onCreate.
     */
    private String appId = "YOUR_VK_APP_ID";
    public VKAccessToken token;
    MediaPlayer siren;

    /**
     * Each stat has its own file in app-private storage that holds a single value as text; the
     * Save methods write it and the Open methods read it back.
     */
    final String FILENAME = "name";
    final String FILEHEALTH = "health";
    final String FILEEAT = "eat";
    final String FILEALCO = "alco";
    final String FILEMONEY = "money";
    final String FILERESPECT = "respect";
    final String FILESIGI = "sigi";

    /**
     * Name of the SharedPreferences file for the item counters. Each key below maps to the field
     * of the same or a similar name, except TOCHEK, which holds rai, and CLICK, which holds count.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_CLICK = "click";
    public static final String APP_PREFERENCES_WEAPON = "weapon";
    public static final String APP_PREFERENCES_TACHKA = "tachka";
    public static final String APP_PREFERENCES_TRUBA = "truba";
    public static final String APP_PREFERENCES_KOTLY = "kotly";
    public static final String APP_PREFERENCES_RYNOK = "rynok";
    public static final String APP_PREFERENCES_TOCHEK = "tochek";
    public static final String APP_PREFERENCES_HATA = "hata";
    public static final String APP_PREFERENCES_HAVKA = "havka";
    public static final String APP_PREFERENCES_PICA = "picca";
    public static final String APP_PREFERENCES_PODAROK = "podarok";
    public static final String APP_PREFERENCES_SOHRAN = "sohran";
    public static final String APP_PREFERENCES_SHARED = "shared";
    public static final String APP_PREFERENCES_SAVED="save";
    /**
     * h_iscrit and e_iscrit are true while the matching bar's blink animation runs, so the
     * animation is cleared just once, on the first tick after the value leaves the critical range.
     */
    private boolean h_iscrit=false;
    private boolean e_iscrit=false;
    private boolean a_iscrit=false;
    private boolean isAnimBuhOn=false;
    SharedPreferences mSettings;
    DataBase db;
    ImageView buhoi;

    /**
     * Returns true as soon as any network whose type name is WIFI or MOBILE, compared without
     * regard to case, reports itself connected. A missing ConnectivityManager, a null list, or
     * networks of other types only, give false.
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            if (netInfo != null)
                for (NetworkInfo ni : netInfo) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected())
                            return true;
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected())
                            return true;
                }
        }
        return false;
    }

    /**
     * Builds the screen, seeds a new game when needed, and sets up both timers and the ads. The
     * countdown is only created here; onResume, which runs after this, is what starts it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Registers this activity with the VK SDK UI helper; the matching calls in onResume,
        // onDestroy and onActivityResult pass on the rest of the lifecycle.
        VKUIHelper.onCreate(this);
        // One static Toast is reused throughout: callers change its text with setText and show it
        // again instead of creating a new toast each time.
        toast = Toast.makeText(main.this, "", Toast.LENGTH_LONG);
        context = main.this;

        // A captcha error opens the VK captcha dialog and an expired token starts a new
        // authorization for the wall scope; denied access and new tokens are ignored.
        VKSdkListener sdkListener = new VKSdkListener() {
            @Override
            public void onCaptchaError(VKError captchaError) {
                new VKCaptchaDialog(captchaError).show();
            }

            @Override
            public void onTokenExpired(VKAccessToken expiredToken) {
                VKSdk.authorize("wall");
            }

            @Override
            public void onAccessDenied(final VKError authorizationError) {
            }

            @Override
            public void onReceiveNewToken(VKAccessToken newToken) {
            }
        };

        // The database stays open for the life of the activity and is closed in onDestroy; the
        // countdown's snapshot saves and loadGame both use it.
        db = new DataBase(this);
        db.open();

        contextActivity = this;

        // Инициализация SDK
        VKSdk.initialize(sdkListener, appId, VKAccessToken.tokenFromSharedPreferences(this, vkTokenKey));
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner ad in the layout is loaded once per onCreate.
        adView.loadAd(adRequest);
        Respa = (TextView) findViewById(R.id.Respa);
        // These animations are static, and the same slideInRight instance is started on many views
        // below.
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.translate_l1);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.translate_r1);
        enlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.perehod);
        // The field is static, so any dialog from an earlier launch in the same process is dropped
        // here.
        start_labyrinth = null;
        musicPlayer = new MusicPlayer();

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        per_health = (TextView) findViewById(R.id.per_health);
        per_alco = (TextView) findViewById(R.id.per_alco);
        per_eat = (TextView) findViewById(R.id.per_eat);
        // smert and zvuk are static, so they are set back to 0 in case they kept values from an
        // earlier instance in the same process.
        smert = 0;
        zvuk = 0;
        imageView = (ImageView) findViewById(R.id.imageView);
        buhoi=(ImageView) findViewById(R.id.buhoi);

        textView = (TextView) findViewById(R.id.textView);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        // Reopens the labyrinth gate for this launch.
        open = 0;

        imageButton = (ImageButton) findViewById(R.id.imageButton);
        imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
        imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
        imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
        label_eat = (TextView) findViewById(R.id.textViewLOL3);
        label_alco = (TextView) findViewById(R.id.textViewLOL4);
        label_health = (TextView) findViewById(R.id.Label_healh);

        // All four buttons share this activity's onClick.
        imageButton.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        imageButton4.setOnClickListener(this);
        a_bar = AnimationUtils.loadAnimation(this, R.anim.alpha_bar);
        a_bar_st = AnimationUtils.loadAnimation(this, R.anim.alpha_bar_stop);

        MoneyPoc = (TextView) findViewById(R.id.textMoney);
        RespectPoc = (TextView) findViewById(R.id.rexpecttext);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives the TabHost and the ViewPager, and the six tabs follow in display
        // order, each with an empty title and an icon.
        mTabsAdapter = new Adapter(this, mTabHost, mViewPager);

        mTabsAdapter.addTab(mTabHost.newTabSpec("simple").setIndicator("", getResources().getDrawable(R.drawable.health)), health.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("contacts").setIndicator("", getResources().getDrawable(R.drawable.eat)), food.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("custom").setIndicator("", getResources().getDrawable(R.drawable.alco)), alco.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("throttle").setIndicator("", getResources().getDrawable(R.drawable.action)), action.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("pysh").setIndicator("", getResources().getDrawable(R.drawable.dop)), spend_money.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec("map").setIndicator("", getResources().getDrawable(R.drawable.action2)),map.class,null);
        // After a recreation, selects again the tab whose tag onSaveInstanceState stored.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tag"));
        }

        NamePoc = (TextView) findViewById(R.id.namefield);

        // OpenName sets the name field only when the name file can be read; otherwise the field
        // keeps its layout text, and the length check below uses that to decide whether to start a
        // new game.
        OpenName();

        // The bars are looked up before the new-game block because OpenHealth, OpenEat and
        // OpenAlco call setProgress on them. A maximum of 100 matches the 0 to 100 range the
        // countdown keeps eat in.
        EatBar = (ProgressBar) findViewById(R.id.eatBar);
        EatBar.setMax(100);

        HealthBar = (ProgressBar) findViewById(R.id.healthBar);
        HealthBar.setMax(100);

        AlcoBar = (ProgressBar) findViewById(R.id.alcoBar);
        AlcoBar.setMax(100);

        // New game: the item counters go back to zero, with sohran at -1 and the click count at 1.
        // Then each starting stat is written to its file and read back through the matching Open
        // method so that both the field and the view show it. The starting values are health 100,
        // eat 60, alco 25, money 1500, respect 35 and sigi 2.
        if (NamePoc.getText().length() == 0) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(APP_PREFERENCES_CLICK, 1);
            editor.putInt(APP_PREFERENCES_WEAPON, 0);
            editor.putInt(APP_PREFERENCES_TACHKA, 0);
            editor.putInt(APP_PREFERENCES_TRUBA, 0);
            editor.putInt(APP_PREFERENCES_KOTLY, 0);
            editor.putInt(APP_PREFERENCES_RYNOK, 0);
            editor.putInt(APP_PREFERENCES_TOCHEK, 0);
            editor.putInt(APP_PREFERENCES_HATA, 0);
            editor.putInt(APP_PREFERENCES_HAVKA, 0);
            editor.putInt(APP_PREFERENCES_PICA, 0);
            editor.putInt(APP_PREFERENCES_PODAROK, 0);
            editor.putInt(APP_PREFERENCES_SOHRAN, -1);
            editor.apply();

            healthpocana = "100";
            SaveHealth();
            OpenHealth();

            eatpocana = "60";
            SaveEat();
            OpenEat();

            alcopocana = "25";
            SaveAlco();
            OpenAlco();

            money = 1500;
            moneypocana = "1500";
            SaveMoney();
            OpenMoney();

            respect = 35;
            respectpocana = "35";
            SaveRespect();

            OpenRespect();

            sigi = 2;
            sigipocana = "2";
            SaveSigi();
            OpenSigi();

            deathtrigger = 1;


            // saved is only loaded from preferences in onResume, so in a fresh process it is still
            // false here and the name dialog is shown.
            if (!saved) {

                getname = new dialogname();
                getname.show(getFragmentManager(), "Dialogname");
            }

        }


        // Every stat is read from its file again whether or not a new game was just seeded, so
        // fields and views match what is on disk; a missing file leaves that stat as it was.
        OpenHealth();
        OpenEat();
        OpenAlco();
        OpenMoney();
        OpenRespect();
        OpenSigi();
        // Картинка на вкладке.
        TabWidget widget = mTabHost.getTabWidget();
        // Only tab views that contain a title TextView get the selector background; the others are
        // skipped.
        for (int i = 0; i < widget.getChildCount(); i++) {
            View v = widget.getChildAt(i);
            TextView tv = (TextView) v
                    .findViewById(android.R.id.title);
            if (tv == null) {
                continue;
            }
            v.setBackgroundResource(R.drawable.tab_selector);
        }

        oldRep=respect;

        // Entrance animations: the tab host slides in from the left and the status views slide in
        // from the right.
        mTabHost.startAnimation(slideInLeft);
        HealthBar.startAnimation(slideInRight);
        AlcoBar.startAnimation(slideInRight);
        EatBar.startAnimation(slideInRight);
        MoneyPoc.startAnimation(slideInRight);
        per_health.startAnimation(slideInRight);
        per_alco.startAnimation(slideInRight);
        per_eat.startAnimation(slideInRight);
        // A looping siren at 60 percent volume. The countdown starts it while eat is 21 or less
        // and pauses it when eat recovers.
        siren = MediaPlayer.create(this, R.raw.serena);
        siren.setLooping(true);
        siren.setVolume(0.6F, 0.6F);

        Respa.startAnimation(slideInRight);
        RespectPoc.startAnimation(slideInRight);
        NamePoc.startAnimation(slideInRight);
        textView.startAnimation(slideInRight);
        textView2.startAnimation(slideInRight);
        textView3.startAnimation(slideInRight);
        textView4.startAnimation(slideInRight);
        textView5.startAnimation(slideInRight);
        imageView2.startAnimation(slideInRight);
        imageView3.startAnimation(slideInRight);
        imageView4.startAnimation(slideInRight);
        imageButton.startAnimation(slideInRight);
        imageButton2.startAnimation(slideInRight);
        imageButton3.startAnimation(slideInRight);
        imageButton4.startAnimation(slideInRight);
        label_eat.startAnimation(slideInRight);
        label_alco.startAnimation(slideInRight);
        label_health.startAnimation(slideInRight);
        // Animations for the buhoi image; of these, only a_buh_tw1 gets a listener here, and that
        // listener hides the image when the animation ends.
        a_buh0=AnimationUtils.loadAnimation(this, R.anim.m_rotate);
        a_buh1=AnimationUtils.loadAnimation(this, R.anim.m_rotate_off);
        a_buh_tw=AnimationUtils.loadAnimation(this, R.anim.a_buh_tw);
        a_buh_tw1=AnimationUtils.loadAnimation(this, R.anim.a_buh_tw1);

        musicPlayer.play(this, 1);

        a_buh_tw1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buhoi.setVisibility(ImageView.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The Timer runs its task on a background thread, so each run posts to uiHandler, which is
        // created here on the main thread, and only that posted code touches views. The task runs
        // at once and then every 200 ms until onDestroy cancels the Timer.
        myTimer = new Timer();
        final Handler uiHandler = new Handler();

        myTimer.schedule(new TimerTask() { // Определяем задачу
            @Override
            public void run() {
                uiHandler.post(new Runnable() { // Определяем обработчик
                    @Override
                    public void run() {

                        // Refreshed every 200 ms, so a change to respect made anywhere shows up
                        // within that time.
                        RespectPoc.setText(getString(R.string.reputation) + Integer.toString(respect));

                        // The tier checks run from the lowest threshold up, so the highest tier
                        // that matches is the last one written and stays on screen. shownTier
                        // records the tier that was applied last.
                        if (respect < 50 && shownTier != 1) {
                            Respa.setText(getString(R.string.lvl2));
                            imageView.setImageResource(R.drawable.loh1);
                            shownTier = 1;
                        }



                        // The 50 threshold is inclusive and every later one is strict, so respect
                        // 350 stays on this tier and 351 moves to the next. For respect 900 the
                        // checks at 50, 350 and 850 all match in turn, and the pass ends on lvl5
                        // with shownTier set to 4.
                        if (respect >= 50 && shownTier != 2) {
                            Respa.setText(getString(R.string.lvl3));
                            imageView.setImageResource(R.drawable.shest2);
                            shownTier = 2;
                        }


                        if (respect > 350 && shownTier != 3) {
                            Respa.setText(getString(R.string.lvl4));
                            imageView.setImageResource(R.drawable.chet_poc3);
                            shownTier = 3;
                        }

                        if (respect > 850 && shownTier != 4) {
                            Respa.setText(getString(R.string.lvl5));
                            imageView.setImageResource(R.drawable.sam_chet_poc4);
                            shownTier = 4;
                        }

                        if (respect > 2000 && shownTier != 5) {
                            Respa.setText(getString(R.string.lvl6));
                            imageView.setImageResource(R.drawable.krisha5);
                            shownTier = 5;
                        }

                        if (respect > 3500 && shownTier != 6) {
                            Respa.setText(getString(R.string.lvl7));
                            imageView.setImageResource(R.drawable.blat6);
                            shownTier = 6;
                        }

                        if (respect > 6500 && shownTier != 7) {
                            Respa.setText(getString(R.string.lvl8));
                            imageView.setImageResource(R.drawable.smotr7);
                            shownTier = 7;
                        }

                        if (respect > 10000 && shownTier != 8) {
                            Respa.setText(getString(R.string.lvl9));
                            imageView.setImageResource(R.drawable.smotr8);
                            shownTier = 8;
                        }

                        if (respect > 15000 && shownTier != 9) {
                            Respa.setText(getString(R.string.lvl10));
                            imageView.setImageResource(R.drawable.smotr9);
                            shownTier = 9;
                        }

                        if (respect > 25000 && shownTier != 10) {
                            Respa.setText(getString(R.string.lvl11));
                            imageView.setImageResource(R.drawable.smotr10);
                            shownTier = 10;
                        }

                        if (respect > 150000 && shownTier != 11) {
                            Respa.setText(getString(R.string.lvl12));
                            imageView.setImageResource(R.drawable.smotr11);
                            shownTier = 11;
                        }

                        if (respect > 500000 && shownTier != 12) {
                            Respa.setText(getString(R.string.lvl13));
                            imageView.setImageResource(R.drawable.smotr12);
                            shownTier = 12;
                        }

                        // The extra picture appears once weapon reaches 4. Nothing in this class
                        // hides it again, and pictureShown stops it from being made visible over
                        // and over.
                        if (weapon >= 4 && pictureShown != 1) {
                            imageView1.setVisibility(ImageView.VISIBLE);
                            pictureShown = 1;
                        }


                    }
                });
            }
        }, 0L, 200L);

        // Built once and reused for every interstitial load the countdown requests.
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(this);


        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        interstitial.setAdListener(new AdListener() {

                                       @Override
                                       public void onAdLoaded() {
                                           super.onAdLoaded();

                                       }

                                       // Runs when the player leaves the app through the ad. count
                                       // moves up by one, wrapping from 7 back to 1, and is
                                       // written to preferences at once, so onFinish, which reads
                                       // count from there, uses the new value. For example, after
                                       // an ad shown with count 3, count becomes 4 and the next
                                       // attempt comes four cycles later.
                                       @Override
                                       public void onAdLeftApplication() {
                                           super.onAdLeftApplication();

                                           Toast toast = Toast.makeText(context, "Спасибо, братан!", Toast.LENGTH_SHORT);
                                           picacount = 0;
                                           toast.show();

                                           if (count < 7) count++;
                                           else count = 1;

                                           SharedPreferences.Editor editor = mSettings.edit();
                                           editor.putInt(APP_PREFERENCES_CLICK, count); // Будем вести учет наших кликов
                                           editor.apply();

                                       }

                                       // When the ad closes, the ad_schet counters of avtomat and
                                       // dialog_clicker are zeroed, each only if the matching
                                       // spend_money dialog exists.
                                       @Override
                                       public void onAdClosed() {
                                           super.onAdClosed();

                                           if (spend_money.dialogAvt != null) avtomat.ad_schet= 0;
                                           if (spend_money.dialog_click != null) dialog_clicker.ad_schet= 0;

                                       }
                                   }
        );


        screen = findViewById(R.id.ViewM);

        // A 90-second countdown with one tick per second. onResume starts it, onPause cancels it
        // and onFinish restarts it, so it keeps looping only while the activity is resumed. Its
        // callbacks run on the main thread, so they update views directly.
        cdTimer = new CountDownTimer(time, 1000) {
            // Each tick pays any respect refund, runs the economy step when it is due, refreshes
            // the percentages, warnings and money label, and then checks the snapshot thresholds.
            public void onTick(long millsUntilFinished) {
                time_stats++;

                // respectRefund is respect owed to the player, paid out on the next tick. It is
                // zeroed right after being added, so it is paid only once.
                if (respectRefund != 0) {
                    // respectpocana is rewritten along with respect, so the refund reaches the
                    // respect file at the next onPause.
                    toast.setText("Банда сбросилась после обновы, но вот тебе репа, что ты на нее потратил (" + Integer.toString(respectRefund) + ")");
                    toast.show();

                    respect = respect + respectRefund;
                    respectRefund = 0;
                    respectpocana = Integer.toString(respect);
                }

                // time_stats equals 1 on the very first tick and again on the tick after each
                // economy step, so a new interstitial is requested about every 45 ticks.
                if(time_stats==1) interstitial.loadAd(adRequest1);

                // The economy step runs once every 45 ticks of roughly one second, and time_stats
                // restarts at 0. Base respect comes from the gear: kotly + truba + weapon + 2 *
                // tachka. For example, kotly 2, truba 1, weapon 3 and tachka 2 give 2 + 1 + 3 + 4
                // = 10.
                if (time_stats > 44) {
                    time_stats=0;

                    forrep = kotly + truba;
                    forrep = forrep + weapon;

                    forrep = forrep + 2 * tachka;

                    // rai adds a fixed amount of respect and money on each economy step. Tier 3,
                    // for example, adds 20 respect and 80 money, so the example gear above reaches
                    // 30 respect. Any value outside 1 to 7 adds nothing.
                    switch (rai) {
                        case 1:
                            forrep += 5;
                            money += 30;
                            moneypocana = Integer.toString(money);
                            break;
                        case 2:
                            forrep += 10;
                            money += 45;
                            moneypocana = Integer.toString(money);
                            break;
                        case 3:
                            money += 80;
                            moneypocana = Integer.toString(money);
                            forrep += 20;
                            break;
                        case 4:
                            money += 120;
                            moneypocana = Integer.toString(money);
                            forrep += 30;
                            break;
                        case 5:
                            money += 260;
                            moneypocana = Integer.toString(money);
                            forrep += 40;
                            break;
                        case 6:
                            money += 400;
                            moneypocana = Integer.toString(money);
                            forrep += 50;
                            break;

                        case 7:
                            money += 600;
                            moneypocana = Integer.toString(money);
                            forrep += 80;
                            break;
                        default:
                            break;
                    }


                    // Respect rises once by the gear and rai total and may rise again by the rynok
                    // bonus below, whose bands run 1 to 9, 10 to 19, 20 to 49 and 50 or more; a
                    // rynok of 0 or below adds nothing. Money rises only through rai and rynok.
                    respect = forrep + respect;
                    respectpocana = Integer.toString(respect);
                    RespectPoc.setText(getString(R.string.reputation) + respectpocana);

                    // The rynok bonus is added on top of rai. For example, rynok 15 adds 2 respect
                    // and 100 money.
                    if (rynok > 0 && rynok < 10) {
                        respect++;
                        respectpocana = Integer.toString(respect);
                        RespectPoc.setText(getString(R.string.reputation) + respectpocana);
                        money += 50;
                        moneypocana = Integer.toString(money);
                    } else if (rynok >= 10 && rynok < 20) {
                        respect = respect + 2;
                        respectpocana = Integer.toString(respect);
                        RespectPoc.setText(getString(R.string.reputation) + respectpocana);
                        money += 100;
                        moneypocana = Integer.toString(money);
                    } else if (rynok >= 20 && rynok < 50) {
                        respect = respect + 3;
                        respectpocana = Integer.toString(respect);
                        RespectPoc.setText(getString(R.string.reputation) + respectpocana);
                        money += 250;
                        moneypocana = Integer.toString(money);
                    } else if (rynok >= 50) {
                        respect = respect + 4;
                        respectpocana = Integer.toString(respect);
                        RespectPoc.setText(getString(R.string.reputation) + respectpocana);
                        money += 400;
                        moneypocana = Integer.toString(money);
                    }

                    // Alco drops by 4 on each economy step. For example, eat 80 with havka 1 rises
                    // to 115 and is held at 100 below, while eat 1 without havka falls to -1 and
                    // is held at 0.
                    alcopocana = Integer.toString(Integer.parseInt(alcopocana) - 4);
                    if (havka >= 1) {
                        eatpocana = Integer.toString(Integer.parseInt(eatpocana) + 35);
                    } else {
                        eatpocana = Integer.toString(Integer.parseInt(eatpocana) - 2);
                    }

                    // Alco is held only from below, at 0, while the two eat checks keep eat
                    // between 0 and 100. The string itself is rewritten, so the next parse sees
                    // the held value.
                    if (Integer.parseInt(alcopocana) <= 0) {
                        alcopocana = "0";
                        AlcoBar.setProgress(Integer.parseInt(alcopocana));
                    } else AlcoBar.setProgress(Integer.parseInt(alcopocana));

                    if (Integer.parseInt(eatpocana) <= 0) {
                        eatpocana = "0";
                        EatBar.setProgress(Integer.parseInt(eatpocana));
                    } else EatBar.setProgress(Integer.parseInt(eatpocana));

                    if (Integer.parseInt(eatpocana) >= 100) {
                        eatpocana = "100";
                        EatBar.setProgress(Integer.parseInt(eatpocana));
                    } else EatBar.setProgress(Integer.parseInt(eatpocana));

                }

                // The percentages are read from the bars' progress, so they show the last value
                // set on each bar. Health is not changed anywhere in the countdown.
                per_alco.setText(Integer.toString(AlcoBar.getProgress()) + " %");
                per_health.setText(Integer.toString(HealthBar.getProgress()) + " %");
                per_eat.setText(Integer.toString(EatBar.getProgress()) + " %");

                // At 21 or less the blink animation is restarted on every tick; h_iscrit lets it
                // be cleared just once when health recovers.
                if (Integer.parseInt(healthpocana) <= 21) {
                    HealthBar.startAnimation(a_bar);
                    h_iscrit=true;
                }
                else if (h_iscrit) {
                    h_iscrit=false;
                    HealthBar.clearAnimation();
                }

                // At 21 or less eat also starts the siren, and zvuk stops it from being started
                // again each second. For example, when eat falls to 21 the siren starts on that
                // tick, and when havka later lifts eat to 56 the siren is paused and zvuk goes
                // back to 0.
                if (Integer.parseInt(eatpocana) <= 21)
                {
                    EatBar.startAnimation(a_bar);
                    if (zvuk < 1) {
                        siren.start();
                        zvuk = 1;
                    }
                    e_iscrit=true;
                }
                else if (e_iscrit) {
                    e_iscrit=false;
                    EatBar.clearAnimation();
                    if (siren != null) {
                        siren.pause();
                        zvuk = 0;
                    }
                }

                // Alco at 85 or more opens the labyrinth start dialog; open then stays 1 until
                // onCreate or onDestroy resets it, so the dialog does not reopen every second.
                if (Integer.parseInt(alcopocana) >= 85&&open==0) {
                    start_labyrinth = new Dialog_labyrinth_start();
                    start_labyrinth.show(getFragmentManager(), "dialog_start_labyrinth");
                    open=1;
                }

                MoneyPoc.setText(getString(R.string.money) + moneypocana);


                // The first snapshot is written when respect reaches 1000 and none is saved yet.
                // saved becomes true and is persisted, and a row with the name, the four gear
                // counters, money and the shared flag as 1 or 0 goes to db.Save with 1 as its
                // first argument. sohran is left at -1, so loadGame later restores 1000 respect
                // from this snapshot.
                if(respect>=1000&&!saved) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                      toast.setText("Ваш персонаж сохранен.");
                      toast.show();
                }

                // Each later snapshot band fires once and raises sohran, so the same band does not
                // save twice. saved must already be true, which the check above can set earlier in
                // the same tick. This band and the next one have upper bounds, so respect 12000
                // with sohran -1 skips both of them and saves first at the 10000 band.
                if(respect>=2500&&respect<=4999&&saved&&sohran<0) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    saved=true;
                    sohran=0;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();

                }


                // Respect from 5000 to 9999 saves here even while sohran is still -1, leaving band
                // 0 unsaved.
                if(respect>=5000&&respect<=9999&&saved&&sohran<1) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    sohran=1;
                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();
                }

                // From here on the bands have no upper bound, so one jump can save several of them
                // in one tick: with sohran -1 and respect 25000, the 10000 and 20000 bands both
                // match and the tick ends with sohran 3.
                if(respect>=10000&&saved&&sohran<2) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    sohran=2;
                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();
                }

                if(respect>=20000&&saved&&sohran<3) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    sohran=3;
                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();
                }

                if(respect>=50000&&saved&&sohran<4) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    sohran=4;
                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();
                }

                // The last band: once sohran is 5, no further snapshot is written however high
                // respect goes.
                if(respect>=100000&&saved&&sohran<5) {

                    SharedPreferences.Editor editor = mSettings.edit();

                    sohran=5;
                    saved=true;
                    editor.putBoolean(APP_PREFERENCES_SAVED,saved);
                    editor.apply();

                    int shared1=0;
                    if (shared) shared1=1;
                    ContentValues cv = new ContentValues();
                    cv.put("text",namepocana);
                    cv.put("weapon",weapon);
                    cv.put("tachka",tachka);
                    cv.put("truba",truba);
                    cv.put("kotly",kotly);
                    cv.put("bablo",Integer.parseInt(moneypocana));
                    cv.put("shared",shared1);
                    db.Save(1, cv);

                    toast.setText("Ваш персонаж сохранен.");
                    toast.show();
                }

            }

            // At the end of each cycle, count is read from preferences, with 1 as the default, and
            // the interstitial is tried when timerCycle has reached it. With count 3, timerCycle
            // goes 1, 2, 3 over three cycles, the third cycle shows the ad and resets it to 1, so
            // an ad is tried about every 270 seconds.
            public void onFinish() {
                count = mSettings.getInt(APP_PREFERENCES_CLICK, 1);

                if (timerCycle == count) {
                    timerCycle = 1;
                    displayInterstitial();
                } else {
                    timerCycle++;
                }


                    // tomother and health.podorogcount each drop by one per cycle, about every 90
                    // seconds while the activity is resumed.
                    tomother--;
                health.podorogcount--;
                // Starting the same timer again from its own onFinish is what makes the countdown
                // loop.
                cdTimer.start();
            }



        };
    }

    /**
     * Stores the current tab's tag; onCreate reads it back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tag", mTabHost.getCurrentTabTag());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Stops the 200 ms Timer, closes the database and releases the siren. The countdown is not
     * touched here because onPause, which runs first, has already cancelled it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        open = 0;
        myTimer.cancel();
        VKUIHelper.onDestroy(this);
        db.close();
        if(picacount!=0) picacount = 0;
        // The siren is released only here; onPause just pauses it.
        if (siren != null) {

            siren.stop();
            siren.release();
            siren = null;
            zvuk = 0;
        }

        // After a reset with no snapshot saved, the name file is overwritten with the default
        // name.
        if ((deathtrigger == 0)&&!saved) {
            namepocana=getString(R.string.name_default);
            TextView Name_Poc=(TextView) findViewById(R.id.namefield);
            Name_Poc.setText(getString(R.string.name_default));
            SaveName();
        }
    }

    /**
     * The settings item opens the menu_1 dialog; every selection, that one included, then goes on
     * to the superclass, whose result is returned.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_settings:
                spravka = new menu_1();
                spravka.show(getFragmentManager(), "Dialogspravka");

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every line of the name file and joins them without separators, then shows the
     * name_default string followed by the stored name. A missing or unreadable file only prints a
     * stack trace and leaves namepocana and the field unchanged.
     */
    private void OpenName() {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILENAME)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();
            if (saved) if (!saved) return;
            namepocana = buffer.toString();
            NamePoc.setText(getString(R.string.name_default) + buffer.toString());
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops time and sound, then persists state. Cancelling the countdown keeps the stats still
     * while paused, and pausing the siren with zvuk set to 0 lets onResume start it again.
     */
    @Override
    protected void onPause(){
        super.onPause();
        musicPlayer.pause();
        cdTimer.cancel();

        if (siren != null) {
            siren.pause();
            zvuk = 0;
        }


        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so onResume reads these values back even if the write has not finished.
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_CLICK, count); // Будем вести учет наших кликов
        editor.putInt(APP_PREFERENCES_WEAPON ,weapon);
        editor.putInt(APP_PREFERENCES_TACHKA ,tachka);
        editor.putInt(APP_PREFERENCES_TRUBA ,truba);
        editor.putInt(APP_PREFERENCES_KOTLY ,kotly);
        editor.putInt(APP_PREFERENCES_RYNOK ,rynok);
        editor.putInt(APP_PREFERENCES_TOCHEK ,rai);
        editor.putBoolean(APP_PREFERENCES_SHARED, shared);
        editor.putInt(APP_PREFERENCES_HATA, hata);
        editor.putInt(APP_PREFERENCES_HAVKA, havka);
        editor.putInt(APP_PREFERENCES_PICA, picca);
        editor.putInt(APP_PREFERENCES_PODAROK, podarok);
        editor.putInt(APP_PREFERENCES_SOHRAN, sohran);
        editor.putBoolean(APP_PREFERENCES_SAVED,saved);
        editor.apply();

        // With a game in progress every stat file is rewritten, unless the name is the empty
        // string. After a reset the label shows the default name, and the name file gets
        // namepocana, which is the default only when no snapshot is saved.
        if(deathtrigger==1){
            if (!"".equals(namepocana)) {
                SaveName();
                SaveAlco();
                SaveHealth();
                SaveEat();
                SaveMoney();
                SaveRespect();
                SaveSigi();
            }
        }
        if(deathtrigger==0) {
            if(!saved)  namepocana=getString(R.string.name_default);
            TextView Name_Poc=(TextView) findViewById(R.id.namefield);
            Name_Poc.setText(getString(R.string.name_default));
            SaveName();

        }



    }

    /**
     * Restarts the countdown, music and siren, reloads the counters from preferences and handles a
     * pending reset.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onResume(){

        super.onResume();

        // Music resumes only when neither spend_money dialog exists.
        if (spend_money.dialogAvt == null && spend_money.dialog_click == null) musicPlayer.start();

        // A new 90-second cycle starts on every resume; time_stats is kept, so the pause does not
        // push back the next economy step.
        cdTimer.start();


        // onPause set zvuk to 0, so an eat value that is still at 21 or less restarts the siren at
        // once rather than on the next tick.
        if (Integer.parseInt(eatpocana) <= 21 && siren != null && zvuk == 0) {
            siren.start();
            zvuk = 1;
        }
        // The counters are reloaded whenever either key exists, which holds once onCreate has
        // seeded them. sohran defaults to -1, matching a game with no snapshot beyond the first.
        if (mSettings.contains(APP_PREFERENCES_CLICK)|| mSettings.contains(APP_PREFERENCES_TOCHEK)) {
            // Получаем число из настроек
            count = mSettings.getInt(APP_PREFERENCES_CLICK, 1);
            weapon = mSettings.getInt(APP_PREFERENCES_WEAPON ,0);
            kotly  = mSettings.getInt(APP_PREFERENCES_KOTLY ,0);
            truba = mSettings.getInt(APP_PREFERENCES_TRUBA ,0);
            tachka = mSettings.getInt(APP_PREFERENCES_TACHKA ,0);
            shared = mSettings.getBoolean(APP_PREFERENCES_SHARED,false);
            rynok = mSettings.getInt(APP_PREFERENCES_RYNOK ,0);
            rai= mSettings.getInt(APP_PREFERENCES_TOCHEK,0);
            hata=mSettings.getInt(APP_PREFERENCES_HATA,0);
            havka=mSettings.getInt(APP_PREFERENCES_HAVKA,0);
            picca = mSettings.getInt(APP_PREFERENCES_PICA, 0);
            podarok = mSettings.getInt(APP_PREFERENCES_PODAROK, 0);
            sohran = mSettings.getInt(APP_PREFERENCES_SOHRAN, -1);

            // A stored count of 7 or more is read as 2, and onPause writes that 2 back.
            if (count >= 7) count = 2;

            saved=mSettings.getBoolean(APP_PREFERENCES_SAVED,false);

        }

        // A reset with no snapshot repeats the new-game seeding from onCreate with the same
        // starting values and asks for a name; with a snapshot, loadGame restores it instead.
        if ((deathtrigger == 0))
        {

            if(!saved) {
                namepocana=getResources().getString(R.string.name_default);
                TextView Name_Poc=(TextView) findViewById(R.id.namefield);
                Name_Poc.setText(getString(R.string.name_default));
                SaveName();


                healthpocana = "100";
                SaveHealth();
                OpenHealth();

                eatpocana = "60";
                SaveEat();
                OpenEat();

                alcopocana = "25";
                SaveAlco();
                OpenAlco();

                money = 1500;
                moneypocana = "1500";
                SaveMoney();
                OpenMoney();

                respect = 35;
                respectpocana = "35";
                SaveRespect();

                OpenRespect();

                sigi = 2;
                sigipocana = "2";
                SaveSigi();
                OpenSigi();

                deathtrigger = 1;




                if (!saved) {  getname = new dialogname();
                getname.show(getFragmentManager(), "Dialogname");}

                OpenHealth();
                OpenEat();
                OpenAlco();
                OpenMoney();
                OpenRespect();
            }

            // With a snapshot only loadGame runs, and the stat files are rewritten at the next
            // onPause.
            if(saved) loadGame(saved);
        }

        VKUIHelper.onResume(this);



    }

    /**
     * Writes namepocana as the whole content of the name file. If namepocana is null, calling
     * equals on it throws NullPointerException, and the handler writes an empty name instead;
     * other write failures only print a stack trace.
     */
    public void SaveName() {
        try {
            // Context.MODE_PRIVATE makes each save replace the file's contents completely.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILENAME, Context.MODE_PRIVATE)));
          try {
            if (namepocana.equals(null)) {
                namepocana="";
            }

            bw.write(namepocana);
            bw.close();

              }catch (NullPointerException n) {
                  try {

                    namepocana="";

                    bw.write(namepocana);
                    bw.close();

                  }catch (NullPointerException En) {
                      bw.write("");
                      bw.close();

                      toast.setText("Произошла ошибка сохранения(код e1). Сообщите об этом support@studio.example ");
                  }
              }
        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the health file, joining its lines without separators, into healthpocana and the
     * health bar. Integer.parseInt throws NumberFormatException on an empty or non-numeric file,
     * and only FileNotFoundException and IOException are caught here, so a missing file just
     * leaves the old value.
     */
    public void OpenHealth() {
        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILEHEALTH)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();
            healthpocana = buffer.toString();
            HealthBar.setProgress(Integer.parseInt(healthpocana));

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes healthpocana as the whole content of the file. The string is the source here, not an
     * int, so it must be current before this is called.
     */
    public void SaveHealth() {

        try {

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILEHEALTH, Context.MODE_PRIVATE)));
            if (healthpocana.equals(null)) {
                healthpocana = "10";
            }

            bw.write(healthpocana);
            bw.close();

        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as SaveHealth, for eatpocana, which the countdown keeps between 0 and 100 at each
     * economy step.
     */
    public void SaveEat() {

        try {

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILEEAT, Context.MODE_PRIVATE)));
            if (eatpocana.equals(null)) {
                eatpocana = "10";
            }

            bw.write(eatpocana);
            bw.close();

        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads eatpocana and sets the eat bar; the percentage label catches up on the next countdown
     * tick.
     */
    public void OpenEat() {
        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILEEAT)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();

            eatpocana = buffer.toString();
            EatBar.setProgress(Integer.parseInt(eatpocana));

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes alcopocana, which the countdown holds only at a floor of 0.
     */
    public void SaveAlco() {

        try {

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILEALCO, Context.MODE_PRIVATE)));
            if (alcopocana.equals(null)) {
                alcopocana = "0";
            }

            bw.write(alcopocana);
            bw.close();

        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like OpenEat, for alcopocana and the alco bar.
     */
    public void OpenAlco() {
        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILEALCO)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();

            alcopocana = buffer.toString();
            AlcoBar.setProgress(Integer.parseInt(alcopocana));

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the moneypocana string, not the money int, so any change to money must refresh
     * moneypocana first; the economy step does this after each addition.
     */
    public void SaveMoney() {

        try {

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILEMONEY, Context.MODE_PRIVATE)));
            if (moneypocana.equals(null)) {
                moneypocana = "100";
            }

            bw.write(moneypocana);
            bw.close();

        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores moneypocana, the money label and then money, parsing the int from the same text so
     * that the two forms agree after this call.
     */
    public void OpenMoney() {
        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILEMONEY)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();


            moneypocana = buffer.toString();
            MoneyPoc.setText(getString(R.string.money) + moneypocana);
            money = Integer.parseInt(moneypocana);

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes respectpocana. The refund, the economy step, a completed share and loadGame all
     * refresh it together with respect.
     */
    public void SaveRespect() {

        try {

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILERESPECT, Context.MODE_PRIVATE)));
            if (respectpocana.equals(null)) {
                respectpocana = Integer.toString(respect);
            }

            bw.write(respectpocana);
            bw.close();

        }

        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores respectpocana, respect and the label; the rank tier follows from respect on the
     * next 200 ms refresh.
     */
    public void OpenRespect() {
        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILERESPECT)));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();


            respectpocana = buffer.toString();
            respect = Integer.parseInt(respectpocana);
            RespectPoc.setText(getString(R.string.reputation) + Integer.toString(respect));

        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other savers, this one rebuilds sigipocana from the sigi int before writing, so
     * the int is what gets saved. Both branches end up writing the decimal text of sigi, with 0
     * written as the text 0.
     */
    public void SaveSigi() {

        try {
            if (sigi != 0) {
                sigipocana = Integer.toString(sigi);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILESIGI, Context.MODE_PRIVATE)));
                if (sigipocana.equals(null)) {
                    sigipocana = "2";
                }

                bw.write(sigipocana);
                bw.close();
            } else {
                sigipocana = "0";

                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(FILESIGI, Context.MODE_PRIVATE)));
                bw.write(sigipocana);
                bw.close();
            }
        }

                catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            /**
             * Restores sigipocana and sigi from the file; unlike the other Open methods, it
             * updates no view.
             */
            public void OpenSigi () {
                try {

                    BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(FILESIGI)));
                    StringBuffer buffer = new StringBuffer();
                    String str = null;
                    while ((str = br.readLine()) != null) {
                        buffer.append(str);
                    }
                    br.close();


                    sigipocana = buffer.toString();
                    sigi = Integer.parseInt(sigipocana);
                }
                catch(FileNotFoundException e){
                    e.printStackTrace();
                }
                catch(IOException e){
                    e.printStackTrace();
                }

            }

            /**
             * Passes activity results on to the VK UI helper so that an authorization started with
             * VKSdk.authorize can complete.
             */
            @Override
            protected void onActivityResult (int requestCode, int resultCode, Intent data){
                super.onActivityResult(requestCode, resultCode, data);
                VKUIHelper.onActivityResult(this, requestCode, resultCode, data);
            }


            @Override
            public void onClick (View v){
                switch (v.getId()) {
                    // Share button: reads the stored VK token and, when a WIFI or MOBILE network
                    // is connected, builds a post from the current respect, the rank label and the
                    // name.
                    case R.id.imageButton2:

                        token = VKAccessToken.tokenFromSharedPreferences(this, vkTokenKey);



                        if (hasConnection(main.this)) {

                            // Without a valid token the player is authorized first; the share
                            // dialog opens either way.
                            if ((token == null) || token.isExpired()) {
                                VKSdk.authorize("wall");
                                Toast toast = Toast.makeText(this, "Авторизация завершена", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                                new VKShareDialog()
                                        .setText("Я набрал " + respectpocana + " очков репутации и дорос до уровня '" + Respa.getText() + "' в самой четкой игре, попробуй набрать больше! Мой ник - " + namepocana + ".")
                                        .setAttachmentLink("Запостил через Симулятор поцана", "https://play.google.com/store/apps/details?id=com.dalvovex.simulatorpoc")
                                        .setShareDialogListener(new VKShareDialog.VKShareDialogListener() {
                                            @Override
                                            public void onVkShareComplete(int postId) {

                                                // A completed post adds 15 respect; the string form
                                                // is refreshed with it, and the new value reaches
                                                // the respect file at the next onPause.
                                                respect =respect+ 15;
                                                respectpocana = Integer.toString(respect);
                                            }

                                            @Override
                                            public void onVkShareCancel() {
                                                // recipient chose CANCEL button
                                            }
                                        })

                                        .show(getSupportFragmentManager(), "VK_SHARE_DIALOG");
                        } else {
                            // Without a connection, neither the authorization nor the share dialog
                            // is started.
                            Toast.makeText(this, "Слышь, инет есть?", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // The level dialog also needs a WIFI or MOBILE connection.
                    case R.id.imageButton:
                        if (hasConnection(main.this)) {
                            imageButton.setOnClickListener(this);

                            dialoglevel = new dialoglevel();
                            dialoglevel.show(getFragmentManager(), "Dialoglevel");
                        } else {
                            Toast.makeText(this, "Слышь, инет есть?", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case R.id.imageButton4:

                        // Opens the link with ACTION_VIEW in whichever app handles it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://studio.example/gscore/redirectv.php?Ref=pocan1"));
                        startActivity(browserIntent);


                        break;

                    case R.id.imageButton3:

                        // Opens the same dialog as the settings menu item.
                        spravka = new menu_1();
                        spravka.show(getFragmentManager(), "Dialogspravka");
                        break;
                    default:
                        break;
                }

            }

            /**
             * Restores a saved snapshot. sohran is turned back into the respect threshold at which
             * its snapshot was written, from -1 for 1000 up to 5 for 100000. A negative sohran,
             * for example, gives 1000 respect.
             */
            public void loadGame ( boolean save){

                if (save) {
                    if (sohran < 0) {
                        respectpocana = "1000";
                        respect = 1000;
                    }

                    if (sohran == 0) {
                        respectpocana = "2500";
                        respect = 2500;
                    }

                    if (sohran == 1) {
                        respectpocana = "5000";
                        respect = 5000;
                    }

                    if (sohran == 2) {
                        respectpocana = "10000";
                        respect = 10000;
                    }

                    if (sohran == 3) {
                        respectpocana = "20000";
                        respect = 20000;
                    }

                    if (sohran == 4) {
                        respectpocana = "50000";
                        respect = 50000;
                    }

                    if (sohran == 5) {
                        respectpocana = "100000";
                        respect = 100000;

                    }
                        // Reads the first row from db.getSave, so at least one row must exist.
                        // Name, gear, money and the shared flag come from it; health, eat, alco,
                        // sigi and rai are not restored, while rynok and hata are zeroed. The
                        // respect label is not set here, so the 200 ms timer shows the restored
                        // value.
                        Cursor cursor = db.getSave();
                        cursor.moveToFirst();
                        namepocana = cursor.getString(cursor.getColumnIndex("text"));
                        NamePoc.setText(getString(R.string.name_default) + namepocana);
                        tachka = cursor.getInt(cursor.getColumnIndex("tachka"));
                        truba=cursor.getInt(cursor.getColumnIndex("truba"));
                        weapon=cursor.getInt(cursor.getColumnIndex("weapon"));
                        kotly=cursor.getInt(cursor.getColumnIndex("kotly"));
                        money=cursor.getInt(cursor.getColumnIndex("bablo"));
                        moneypocana=Integer.toString(money);
                        MoneyPoc.setText(getString(R.string.money) +moneypocana);
                        deathtrigger=1;
                        rynok=0;
                        hata=0;
                        int shared1=cursor.getInt(cursor.getColumnIndex("shared"));
                        if(shared1==1) shared=true;
                        cursor.close();
                }
            }

            /**
             * Finishes the activity and plays the up and down transition animations instead of the
             * default ones.
             */
            @Override
            public void onBackPressed(){
                finish();
                overridePendingTransition(R.anim.up, R.anim.down);

            }


            /**
             * Shows the interstitial only when one has loaded and neither spend_money dialog
             * exists. A skipped chance is not retried, because onFinish has already reset
             * timerCycle.
             */
            public void displayInterstitial() {
                if ( interstitial.isLoaded() && spend_money.dialogAvt == null && spend_money.dialog_click == null ) {
                    interstitial.show();
                }
            };
        }
