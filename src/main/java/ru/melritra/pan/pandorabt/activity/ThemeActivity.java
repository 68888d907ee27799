/*
 * Applies the saved theme before the base onCreate, because the theme has to be set before views
 * are created. The dark choice maps to a dark style and any other value to the light one. Each
 * uses its no-action-bar variant when a subclass sets noActionBar before calling onCreate.
 */
package ru.melritra.pan.pandorabt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;

public class ThemeActivity extends AppCompatActivity {

	protected boolean noActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int themeResId = Application.getInstance().getSettingManager().getThemeResId();
		if (themeResId == R.style.PandoraThemeDark) {
			if (noActionBar) {
				setTheme(R.style.PandoraThemeDarkNoActionBar);
			} else {
				setTheme(R.style.PandoraThemeDark);
			}
		} else {
			if (noActionBar) {
				setTheme(R.style.PandoraThemeNoActionBar);
			} else {
				setTheme(R.style.PandoraTheme);
			}
		}
		super.onCreate(savedInstanceState);
	}
}
