/*
 * Base fragment that ties itself to its host activity and runs a fixed setup sequence. onAttach
 * requires the host to implement OnFragmentInteractionListener, and onCreate injects fragment
 * arguments. onCreateView restores Icepick state and inflates getLayoutId. onViewCreated calls
 * preBindSetup, binds views with ButterKnife, then calls initViews. The unbinder from that bind is
 * released in onDestroyView, and Icepick saves state in onSaveInstanceState.
 */
package ru.melritra.pan.pandorabt.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import icepick.Icepick;

import ru.melritra.pan.pandorabt.helper.SessionManager;

public abstract class BaseFragment extends Fragment implements IBaseFragment {

    private OnFragmentInteractionListener listener;

    public OnFragmentInteractionListener getListener() {
        return listener;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Set through BaseFragment_MembersInjector, and null until injection runs.
     */
    SessionManager sessionManager;

    /**
     * The unbinder instance bound to the current fragment.
     */
    private Unbinder unbinder;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot provide navigation and dialogs for the
        // fragment.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored before inflation, so restored fields are ready when initViews runs.
        Icepick.restoreInstanceState(this, savedInstanceState);
        return inflater.inflate(getLayoutId(), container, false);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having bound the views. unbind clears the bound fields.
        unbinder.unbind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // preBindSetup runs before the views are bound and initViews after, so subclasses cannot
        // use bound fields in preBindSetup.
        preBindSetup();
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    /**
     * Initialize views with saved instance state.
     *
     * @param savedInstanceState the instance state.
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Perform required actions before binding the views.
     */
    protected abstract void preBindSetup();
}
