/*
 * Shows an about screen whose buttons open the vendor site, the web portal and the store page,
 * start an email to support, or share a text with those links. Layout and up navigation are set in
 * initContent, and dependencies are injected in setupComponent. The view fields and click wiring
 * are supplied by AboutActivity_ViewBinding, which routes each tap to the public method of the
 * same name.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.Units;

public class AboutActivity extends BasicActivity {

  Toolbar toolbar;
  LinearLayout companySite;
  LinearLayout webApp;
  LinearLayout share;
  LinearLayout market;
  FloatingActionButton email;

  @Override protected void initContent(final Bundle savedInstanceState) {
    setContentView(R.layout.activity_about);
    // The toolbar field must already be bound at this point, or a null toolbar is installed as the
    // action bar.
    setSupportActionBar(toolbar);
    // Up navigation is enabled only when an action bar is actually installed.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  public void companySite() {
    final Intent i = new Intent(Intent.ACTION_VIEW);

    i.setData(Uri.parse("http://www.vendor.example/"));
    startActivity(i);
  }

  public void webApp() {
    final Intent i = new Intent(Intent.ACTION_VIEW);

    i.setData(Uri.parse("https://portal.example/"));
    startActivity(i);
  }

  public void email() {
    // ACTION_SENDTO with a bare mailto URI limits the chooser to email clients.
    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse("mailto:"));
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
        Application.getInstance().getContext().getString(R.string.text_title_developer_email));

    // With no email client installed, the chooser launch throws ActivityNotFoundException, and a
    // short toast reports it instead of crashing.
    try {
      startActivity(Intent.createChooser(emailIntent,
          Application.getInstance().getContext().getString(R.string.text_title_choose_email_client)));
    } catch (final ActivityNotFoundException ex) {
      Toast.makeText(getBaseContext(),
          Application.getInstance().getContext().getString(R.string.error_no_email_client), Toast.LENGTH_SHORT).show();
    }
  }

  public void market() {
    final Intent i = new Intent(Intent.ACTION_VIEW);

    i.setData(Uri.parse(Units.playStoreUrl));
    startActivity(i);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    // The flag is set before super.onCreate so it is already in place while the base class creates
    // the activity.
    noActionBar = true;
    super.onCreate(savedInstanceState);
  }

  public void share(){
    final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    // The message text is followed by the site, the portal and the store links, joined with single
    // spaces.
    final String shareBody = getString(R.string.share_message)+
        " http://www.vendor.example/ https://portal.example/ "+
        Units.playStoreUrl;
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_to)));
  }

  /**
   * Injects this activity's dependencies through the activity component.
   */
  @Override protected void setupComponent() {
    getActivityComponent2().inject(this);
  }

}
