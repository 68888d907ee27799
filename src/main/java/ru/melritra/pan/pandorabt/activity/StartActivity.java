/*
 * Routes the launch: a logged-in session opens the main screen, otherwise logout runs. The
 * activity finishes in both cases without setting a layout.
 */
package ru.melritra.pan.pandorabt.activity;

import android.app.Activity;
import android.os.Bundle;

import ru.melritra.pan.pandorabt.Application;

public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Application.getInstance().getSessionManager().isLoggedIn()) {
			Application.getInstance().getSessionManager().openMain();
		} else{
			Application.getInstance().getSessionManager().logout();
		}
		finish();
		super.onCreate(savedInstanceState);
	}
}
