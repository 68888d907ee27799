/*
 * Declares a BaseFragment with a CircleRecyclerView field, but every overridden method throws
 * AbstractMethodError. Asking this fragment for its layout, title, setup or view initialisation
 * therefore fails immediately.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.os.Bundle;

import ru.melritra.pan.pandorabt.activity.base.BaseFragment;
import ru.melritra.pan.pandorabt.view.rotateControlButton.CircleRecyclerView;

public class TestFragment extends BaseFragment {
	CircleRecyclerView recyclerView;


	@Override
	public int getLayoutId() {
		throw new AbstractMethodError();
	}

	@Override
	public int getTitleResId() {
		throw new AbstractMethodError();
	}

	@Override
	protected void preBindSetup() {
		throw new AbstractMethodError();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		throw new AbstractMethodError();
	}
}
