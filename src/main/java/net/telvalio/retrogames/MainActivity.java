/*
 * Shows a screen of twelve tappable sprite images, each of which plays one shared animation and
 * its own sound clip when tapped, above a banner ad. onCreate builds the ad, looks up the image
 * views and registers the activity as their single click listener. onClick maps the tapped view's
 * id to that view and a raw sound resource. playSound keeps at most one MediaPlayer in mp,
 * releasing the previous one before creating the next. The lifecycle callbacks forward start and
 * stop to the analytics tracker, and pause, resume and destroy to the ad view and the player.
 */
package net.telvalio.retrogames;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {
	
	private ImageView brick;
	private ImageView coin;
	private ImageView oneUp;
	private ImageView redShell;
	private ImageView greenShell;
	private ImageView pipe;
	private ImageView marioSmall;
	private ImageView marioBig;
	private ImageView qblock;
	private ImageView goomba;
	private ImageView fireball;
	private ImageView star;
	private Animation animate;
	private AdView adView;
	private MediaPlayer mp;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Keeps the display awake while this activity is in front, so the screen does not dim
		// between taps.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//Admob
        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A smart banner takes its height from the device and fills the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout layout = findViewById(R.id.linearLayoutAd);
        // The layout must contain linearLayoutAd; otherwise findViewById returns null and addView
        // throws.
        layout.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
		
		/* Variables */
		
		brick = findViewById(R.id.brick);
		coin = findViewById(R.id.coin);
		oneUp = findViewById(R.id.one_up);
		redShell = findViewById(R.id.shell_red);
		greenShell = findViewById(R.id.shell_green);
		pipe = findViewById(R.id.pipe);
		marioBig = findViewById(R.id.mario_big);
		marioSmall = findViewById(R.id.mario_small);
		qblock = findViewById(R.id.qblock);
		goomba = findViewById(R.id.goomba);
		fireball = findViewById(R.id.fireball);
		star = findViewById(R.id.star);
		
		/* Listeners */
		
		brick.setOnClickListener(this);
		coin.setOnClickListener(this);
		oneUp.setOnClickListener(this);
		redShell.setOnClickListener(this);
		greenShell.setOnClickListener(this);
		pipe.setOnClickListener(this);
		marioSmall.setOnClickListener(this);
		marioBig.setOnClickListener(this);
		qblock.setOnClickListener(this);
		goomba.setOnClickListener(this);
		fireball.setOnClickListener(this);
		star.setOnClickListener(this);
		
		/* Animation */
		
		animate = AnimationUtils.loadAnimation(this, R.anim.animate);
        if (animate != null) {
        	// Clears any started state so the first tap plays it from the beginning.
        	animate.reset();
        }

	}
	
	/** Handle click events */
	@Override
	public void onClick(View v) {
		// Ids without a case fall to default and do nothing; the red and green shells share the
		// kick sound.
		switch (v.getId()){
		case R.id.brick:
			brick.startAnimation(animate);
			playSound(R.raw.breakblock);
			break;
		case R.id.coin:
			coin.startAnimation(animate);
			playSound(R.raw.coin);
			break;
		case R.id.one_up:
			oneUp.startAnimation(animate);
			playSound(R.raw.oneup);
			break;
		case R.id.goomba:
			goomba.startAnimation(animate);
			playSound(R.raw.stomp);
			break;
		case R.id.mario_big:
			marioBig.startAnimation(animate);
			playSound(R.raw.powerup);
			break;
		case R.id.fireball:
			fireball.startAnimation(animate);
			playSound(R.raw.fireball);
			break;
		case R.id.qblock:
			qblock.startAnimation(animate);
			playSound(R.raw.powerup_appears);
			break;
		case R.id.mario_small:
			marioSmall.startAnimation(animate);
			playSound(R.raw.jump_small);
			break;
		case R.id.shell_green:
			greenShell.startAnimation(animate);
			playSound(R.raw.kick);
			break;
		case R.id.shell_red:
			redShell.startAnimation(animate);
			playSound(R.raw.kick);
			break;
		case R.id.pipe:
			pipe.startAnimation(animate);
			playSound(R.raw.pipe);
			break;
		case R.id.star:
			star.startAnimation(animate);
			playSound(R.raw.invincible);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ends the previous clip before the next one begins, so rapid taps cut each other off instead
	 * of overlapping, and only one native player is held at a time.
	 */
	protected void playSound(int audio){		
		// Stops any currently playing sound
		if(mp != null) {
			mp.stop();
			mp.release();
		}
		// create returns an already prepared player, so start can follow it at once.
		mp = MediaPlayer.create(MainActivity.this, audio);
		mp.start();
	}
	
	/** EasyTracker on Activity Start */
	@Override
	public void onStart() {
	    super.onStart();
	    // Pairs with activityStop in onStop so the tracker sees when the screen is visible.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// mp stays null until the first tap, hence the check.
		if (mp != null) mp.pause();
	    adView.pause();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    adView.resume();
	}
	
	/** EasyTracker on Activity Stop */
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();
	    adView.destroy();
	    // Frees the last player created by playSound, if any.
	    if (mp != null) mp.release();
	}
	
	
}
