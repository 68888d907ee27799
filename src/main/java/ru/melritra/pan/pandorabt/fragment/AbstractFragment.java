/*
 * Base class for the app's fragments: it takes the service handler and interaction listener from
 * the host activity in onAttach, injects itself through the activity component, binds views with
 * ButterKnife and then hands off to the subclass's initView. The order of lifecycle calls matters
 * here: onAttach sets listener, and onViewCreated uses it for injection before caching the view
 * and its context. The overridden getView and getContext return those cached values, so both
 * return null before onViewCreated runs. The EventBus subscription is live only between onResume
 * and onPause, and subclasses receive bus events by overriding the two empty subscriber methods.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import es.dmoral.toasty.Toasty;

import icepick.Icepick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.activity.base.IBaseFragment;
import ru.melritra.pan.pandorabt.activity.base.OnFragmentInteractionListener;
import ru.melritra.pan.pandorabt.exception.ErrorMessageFactory;
import ru.melritra.pan.pandorabt.helper.ServiceHandler;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public abstract class AbstractFragment extends Fragment implements IBaseFragment {
    /**
     * Set from the bound view in onViewCreated; getContext returns this instead of the context the
     * host supplied.
     */
    private Context context;
    private View view;

    protected ServiceHandler serviceHandler;

    @Inject
    SessionManager sessionManager;
    /**
     * Not annotated for injection; onCreate builds it from the hosting activity.
     */
    ErrorMessageFactory errorMessageFactory;

    private Unbinder unbinder;

    protected OnFragmentInteractionListener listener;

    /**
     * Picks what to show: the caption alone, the text alone, or "caption: text" when both are
     * present, e.g. "Saved" and "2 items" give "Saved: 2 items". Nothing is shown when both are
     * empty or null.
     */
    protected void showToast(String caption, String text) {
        if (TextUtils.isEmpty(caption) && TextUtils.isEmpty(text)) return;

        if (!TextUtils.isEmpty(caption) && TextUtils.isEmpty(text)) {
            Toasty.success(getContext(), caption, Toast.LENGTH_LONG, true).show();
        } else if (TextUtils.isEmpty(caption) && !TextUtils.isEmpty(text)) {
            Toasty.success(getContext(), text, Toast.LENGTH_LONG, true).show();
        } else {
            Toasty.success(getContext(), caption + ": " + text, Toast.LENGTH_LONG, true).show();
        }
    }

    /**
     * Chooses the message the same way as showToast but with warning styling, so an empty text
     * shows only the caption.
     */
    protected void showWarningToast(String caption, String text) {
        if (TextUtils.isEmpty(caption) && TextUtils.isEmpty(text)) return;

        if (!TextUtils.isEmpty(caption) && TextUtils.isEmpty(text)) {
            Toasty.warning(getContext(), caption, Toast.LENGTH_LONG, true).show();
        } else if (TextUtils.isEmpty(caption) && !TextUtils.isEmpty(text)) {
            Toasty.warning(getContext(), text, Toast.LENGTH_LONG, true).show();
        } else {
            Toasty.warning(getContext(), caption + ": " + text, Toast.LENGTH_LONG, true).show();
        }
    }

    public ErrorMessageFactory getErrorMessageFactory() {
        return this.errorMessageFactory;
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    /**
     * Needs listener, so it only works after onAttach and before onDetach.
     */
    protected void injectSelf() {
        listener.getActivityComponent().injectFragment(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both ServiceHandler and OnFragmentInteractionListener;
        // if either cast fails, the exception is rethrown with the context in its message.
        try {
            serviceHandler = (ServiceHandler) context;
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ServiceHandler");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessageFactory = new ErrorMessageFactory(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores Icepick-annotated fields before the layout is inflated; savedInstanceState is
        // null on first creation.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        serviceHandler = null;
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection runs before initView so that subclasses can already use sessionManager there.
        injectSelf();
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        this.context = view.getContext();
        // Fields annotated with @BindView are assigned here and stay null until this point.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent event) {
    }
}
