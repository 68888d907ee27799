/*
 * Binds TestFragment's recyclerView field to the CircleRecyclerView with id recyclerView in the
 * given root view when constructed, and clears it on unbind. unbind works only once: it nulls its
 * own fragment reference, so a second call throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.rotateControlButton.CircleRecyclerView;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment fragment;

  public TestFragment_ViewBinding(TestFragment fragment, View view) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", CircleRecyclerView.class);
  }

  @Override
  public void unbind() {
    TestFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
