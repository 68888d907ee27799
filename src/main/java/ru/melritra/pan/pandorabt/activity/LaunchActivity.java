package ru.melritra.pan.pandorabt.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the dark theme is carried over. Any other stored theme falls back to the default
        // PandoraTheme.
        if (Application.getInstance().getSettingManager().getThemeResId() == R.style.PandoraThemeDark) {
            setTheme(R.style.PandoraThemeDark);
        } else {
            setTheme(R.style.PandoraTheme);
        }
        super.onCreate(savedInstanceState);
        if (Application.getInstance().getSessionManager().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // When not logged in, logout clears any partial session and the activity stays open.
            Application.getInstance().getSessionManager().logout();
        }

    }
}
