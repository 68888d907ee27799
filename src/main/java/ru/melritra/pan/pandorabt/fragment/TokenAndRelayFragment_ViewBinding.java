/*
 * Connects TokenAndRelayFragment's four package-private view fields to the views with the matching
 * ids in the inflated layout at construction, and clears them on unbind. findRequiredViewAsType
 * fails when an id is absent, so the layout must contain all four. Because unbind nulls its
 * fragment reference first, a second call throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.Pulse;

public class TokenAndRelayFragment_ViewBinding implements Unbinder {
  private TokenAndRelayFragment fragment;

  public TokenAndRelayFragment_ViewBinding(TokenAndRelayFragment fragment, View view) {
    this.fragment = fragment;

    // parentLayout maps to the id layout_immobilizer, not to an id of the same name.
    fragment.parentLayout = Utils.findRequiredViewAsType(view, R.id.layout_immobilizer, "field 'parentLayout'", RelativeLayout.class);
    fragment.updateLayout = Utils.findRequiredViewAsType(view, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    fragment.connectionStateTextView = Utils.findRequiredViewAsType(view, R.id.connectionStateTextView, "field 'connectionStateTextView'",
        TextView.class);
    fragment.pulseBt = Utils.findRequiredViewAsType(view, R.id.pulseBt, "field 'pulseBt'", Pulse.class);
  }

  @Override
  public void unbind() {
    TokenAndRelayFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.parentLayout = null;
    fragment.updateLayout = null;
    fragment.connectionStateTextView = null;
    fragment.pulseBt = null;
  }
}
