/*
 * Shows a splash layout for about two seconds on a background thread, then closes itself and opens
 * MainActivity.
 */
package net.telvalio.retrogames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreen extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		
		Thread splashThread = new Thread() {
			
			@Override
			public void run() {
				
				int waited = 0;
				
				
				try {
					
					// Two 1000 ms sleeps make the wait; finally runs even after an interrupt, so
					// MainActivity still opens.
					while (waited < 2000) {
						sleep(1000);
						waited += 1000;
						
					}
					
				} catch (InterruptedException e) {
					// Do Nothing!
				} finally {
					finish();
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
				}
			}
		};
		
		splashThread.start();

	}

}
