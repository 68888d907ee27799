/*
 * Drives a server-side clone workflow and its buttons through a seven-value view state. When the
 * clone status needs a clone, a request is sent; a working answer starts 3-second polling until
 * the data is calculated. The data is then marked completed and can be handed to the host to
 * write. A zero write status waits 2 seconds and asks for telemetry, and the next table event
 * shows the ready state and confirms the result with the server. Each setCloneData call redraws
 * the buttons from viewState through applyViewState, so state changes set viewState and then call
 * the matching show method.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.rubensousa.raiflatbutton.RaiflatButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.entity.clone.CloneStatus;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.net.entity.Account;
import ru.melritra.pan.pandorabt.net.entity.CloneResponse;
import ru.melritra.pan.pandorabt.net.exception.CloneResponseException;

public class CloneFragment extends CloneAbstractFragment {

    RelativeLayout processLayout;

    TextView state;

    RaiflatButton requestClone;

    RaiflatButton loadToDevice;

    RaiflatButton cancel;


    AppCompatTextView username;

    CircleImageView userImage;

    /**
     * View-state codes; applyViewState switches on the same literal values 0 to 6, so renumbering
     * them means changing both places.
     */
    final int stateIdle = 0;
    final int stateRequesting = 1;
    final int stateWorking = 2;
    final int stateNew = 3;
    final int stateCompleted = 4;
    final int stateLoading = 5;
    final int stateReady = 6;

    Account account;
    /**
     * Request id of the latest calculated clone; it is set when calculated data arrives and passed
     * to the confirm call after the write.
     */
    int requestId;
    /**
     * Current view-state code; it starts at 0 (idle) and changes only through setViewState.
     */
    int viewState;

    /**
     * Armed 2 seconds after a zero table_load_status; it lets the next table_getting event, or a
     * zero table_pre_status, switch to the ready state once.
     */
    private boolean pingReady;

    private PingSubscriber pingSubscriber;
    private RequestCloneObserver requestCloneObserver;
    private ConfirmSubscriber confirmSubscriber;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clone;
    }

    @Override
    public int getTitleResId() {
        return R.string.clone_fragment_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        account = getSessionManager().getAccount();
        username.setText(account.getUsername());

        // Loads the profile picture for the current device address; if loading fails, the theme's
        // default profile drawable is shown instead.
        RequestCreator creator = Picasso.get().load(Application.getInstance().getImageManager().getImageUrl(getSessionManager().getDeviceAddress()));
        creator.error(ThemeResUtil.getThemeAttrResId(R.attr.drawer_default_profile, getContext()));
        creator.into(userImage);

        setViewState(stateIdle);
    }

    @Override
    protected void setCloneData(CloneDataType cloneDataType, Telemetry telemetry) {
        // After each data refresh the buttons are redrawn for the unchanged viewState, so a resume
        // or table event restores the layout of the current step rather than moving the workflow.
        super.setCloneData(cloneDataType, telemetry);
        applyViewState();
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        // Runs first so that a table_getting event refreshes cloneDataType before
        // handleCloneStatus below reads its status.
        super.receivedData(event);
        switch (event.getType()) {
            case "table_load_status":
                // Status 0 means the write succeeded: after 2000 ms, and only if the fragment is
                // still attached, pingReady is armed and telemetry requested. Any other status
                // returns to idle and shows the code, e.g. status 3 toasts "status - 3".
                if (event.getStatus() == 0) {
                    new Handler().postDelayed(() -> {
                        if (!isDetached()) {
                            pingReady = true;
                            super.dataChangeListener.requestTelemetry();
                        }
                    }, 2000L);
                }
                else {
                    setViewState(stateIdle);
                    showIdleState();
                    Toast.makeText(getContext(), "status - " + event.getStatus(), Toast.LENGTH_SHORT).show();
                    super.listener.showMessage(1, getString(R.string.error_write_setting_table), getString(R.string.error_write_setting_table_details));
                }
                break;
            case "table_pre_status":
                // A non-zero pre-status resets to idle and does not reach the table_getting case.
                if (event.getStatus() != 0) {
                    setViewState(stateIdle);
                    showIdleState();
                    break;
                }
                // falls through
            case "table_getting":
                // Acts once per armed write: pingReady is cleared before the ready state and
                // confirmation, so later table_getting events only refresh data.
                if(pingReady) {
                    pingReady = false;
                    setViewState(stateReady);
                    showReadyState();
                    handleCloneStatus();
                }
                break;
        }
    }

    @Override
    public void receivedServiceEvent(ServiceUpdateEvent event) {
        switch (event.getAction()) {
            // Losing the connection cancels the whole workflow in the same way as the cancel
            // button.
            case "GAT_DISCON":
                onCancel();
                break;
        }
    }

    private void handleCloneStatus() {
        // With clone data present, CLONE_IS_OK shows message type 2 and any other status shows
        // type 1 with the status code appended to the error text. In both cases the result is then
        // confirmed with the stored requestId. Without clone data nothing happens.
        if (super.cloneDataType != null) {
            if (super.cloneDataType.getStatus() == CloneStatus.CLONE_IS_OK) {
                super.listener.showMessage(2, getString(R.string.event_clone_is_ok), null);
            }
            else {
                super.listener.showMessage(1, getString(R.string.error_clone_request) + super.cloneDataType.getStatus().getCode(), null);
            }
            disposeConfirmSubscriber();
            requestConfirm(requestId, cloneDataType);
        }
    }

    public void onRequestClone() {
        // Needs device info, the account and clone data; if any is missing the click does nothing.
        // Only CLONE_NEED_CLONE sends a request. CLONE_NOT_USED and CLONE_IS_OK only warn, and
        // CLONE_ERROR_UNDEF or an unlisted status is ignored.
        if (super.serviceHandler.getDeviceInfo() != null && account != null && super.cloneDataType != null) {
            if (super.cloneDataType.getStatus() == CloneStatus.CLONE_ERROR_UNDEF) {
                return;
            }
            else if (super.cloneDataType.getStatus() == CloneStatus.CLONE_NOT_USED) {
                showToast(getString(R.string.text_warning), getString(R.string.text_clone_status_is_not_used));
            }
            else if (super.cloneDataType.getStatus() == CloneStatus.CLONE_IS_OK) {
                showWarningToast(getString(R.string.text_attention), getString(R.string.text_clone_status_is_compl));
            }
            else if (super.cloneDataType.getStatus() == CloneStatus.CLONE_NEED_CLONE) {
                setViewState(stateRequesting);
                showRequestingState();
                // Any earlier request stream is disposed before the new one is subscribed, so only
                // one observer updates the view.
                disposeRequestCloneObserver();
                requestCloneObserver = new RequestCloneObserver();
                Application.getInstance().getRxPandoraApi().sendCloneRequest(super.serviceHandler.getDeviceInfo(), account, super.cloneDataType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(requestCloneObserver);
            }
        }
    }

    public void onLoadToDevice() {
        // Only data marked CLONE_IS_COMPLETED, which the observers set once the server has
        // calculated it, is handed to the host through onDataReceived, and the view moves to
        // loading.
        if (account != null && super.cloneDataType != null) {
            if (super.cloneDataType.getStatus() == CloneStatus.CLONE_ERROR_UNDEF) {
                return;
            }
            else if (super.cloneDataType.getStatus() == CloneStatus.CLONE_IS_COMPLETED) {
                setViewState(stateLoading);
                showLoadingState();
                super.dataChangeListener.onDataReceived(super.cloneDataType.getData());
            }
        }
    }

    public void onCancel() {
        // Clears pingReady first so that an already armed write does not turn into the ready state
        // on a later table event. Then all three streams are disposed, and the host aborts writing
        // and restarts reading.
        pingReady = false;
        disposeRequestCloneObserver();
        disposePingSubscriber();
        disposeConfirmSubscriber();
        super.dataChangeListener.abortWrite();
        super.dataChangeListener.restartReading();

        setViewState(stateIdle);
        showIdleState();
    }

    public void onLogoutClick() {
        super.dataChangeListener.exitScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        // super.onDetach clears dataChangeListener; the streams are disposed afterwards so their
        // callbacks stop updating this fragment.
        super.onDetach();
        disposeRequestCloneObserver();
        disposePingSubscriber();
        disposeConfirmSubscriber();
    }

    private void startPolling(int requestId) {
        // Replaces any running poll. repeatWhen resubscribes to pingClone 3 seconds after each
        // completed call. takeUntil passes the first CLONE_CALCULATED response through and then
        // completes, so the answers NEW, WORK, CALCULATED give two state updates and then
        // onComplete with the data. An error ends polling with no retry.
        disposePingSubscriber();
        pingSubscriber = new PingSubscriber();

        // Repeat the request every 3 seconds until the clone data is calculated
        Application.getInstance().getRxPandoraApi().pingClone(requestId, super.serviceHandler.getDeviceInfo())
                .subscribeOn(Schedulers.io())
                .repeatWhen(observable -> observable.delay(3, TimeUnit.SECONDS))
                .takeUntil(response -> response.getState() == CloneResponse.CloneResponseState.CLONE_CALCULATED)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pingSubscriber);
    }

    private void requestConfirm(int requestId, CloneDataType cloneDataType) {
        // Confirms the clone result for the given request id; any earlier confirm stream is
        // disposed first.
        disposeConfirmSubscriber();
        confirmSubscriber = new ConfirmSubscriber();

        Application.getInstance().getRxPandoraApi().confirmClone(requestId, cloneDataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmSubscriber);
    }

    /**
     * Disposes and clears only a live observer; one that is already disposed stays referenced
     * until the next assignment replaces it.
     */
    private void disposeRequestCloneObserver() {
        if (requestCloneObserver != null && !requestCloneObserver.isDisposed()) {
            requestCloneObserver.dispose();
            requestCloneObserver = null;
        }
    }

    private void disposePingSubscriber() {
        if (pingSubscriber != null && !pingSubscriber.isDisposed()) {
            pingSubscriber.dispose();
            pingSubscriber = null;
        }
    }

    private void disposeConfirmSubscriber() {
        if (confirmSubscriber != null && !confirmSubscriber.isDisposed()) {
            confirmSubscriber.dispose();
            confirmSubscriber = null;
        }
    }

    private final class ConfirmSubscriber extends DisposableObserver<Response<Void>> {

        private CloneResponse lastResponse = null;

        @Override
        public void onNext(Response<Void> response) { }

        @Override
        public void onError(Throwable e) { }

        @Override
        public void onComplete() { }
    }

    /**
     * Keeps the last response of the clone request and acts at completion. CLONE_WORK starts
     * polling with the returned request id, and CLONE_CALCULATED with data completes at once. Any
     * other state, or no response at all, leaves the requesting view as it is.
     */
    private final class RequestCloneObserver extends DisposableObserver<CloneResponse> {

        private CloneResponse lastResponse = null;

        @Override
        public void onNext(CloneResponse response) {
            lastResponse = response;
        }

        @Override
        public void onError(Throwable e) {
            // If still attached, returns to idle. A CloneResponseException shows its own message;
            // other errors are turned into text by the error message factory.
            if (!isDetached()) {
                setViewState(stateIdle);
                showIdleState();

                if (e instanceof CloneResponseException) {
                    CloneFragment.super.listener.showMessage(1, getString(R.string.error_clone), e.getMessage());
                }
                else {
                    CloneFragment.super.listener.showMessage(1, getString(R.string.error_clone), getErrorMessageFactory().resolveMessage((Exception) e));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!isDetached()) {
                if (lastResponse != null) {
                    if (lastResponse.getState() == CloneResponse.CloneResponseState.CLONE_WORK) {
                        startPolling(lastResponse.getRequestId());
                    }
                    else if (lastResponse.getState() == CloneResponse.CloneResponseState.CLONE_CALCULATED && lastResponse.getData() != null) {
                        requestId = lastResponse.getRequestId();
                        // Marking the data completed is what lets onLoadToDevice accept it.
                        cloneDataType.setStatus(CloneStatus.CLONE_IS_COMPLETED);
                        cloneDataType.setData(lastResponse.getData());
                        setViewState(stateCompleted);
                        showLoadToDeviceState();
                    }
                }
            }
        }
    }

    /**
     * Polling observer: WORK and NEW responses update the view as they arrive. A CALCULATED
     * response with data is only remembered, and its request id stored, until the stream
     * completes.
     */
    private final class PingSubscriber extends DisposableObserver<CloneResponse> {

        private CloneResponse lastResponse = null;

        @Override
        public void onNext(CloneResponse response) {
            if (response.getState() == CloneResponse.CloneResponseState.CLONE_CALCULATED && response.getData() != null) {
                requestId = response.getRequestId();
                lastResponse = response;
            }
            else if (response.getState() == CloneResponse.CloneResponseState.CLONE_WORK) {
                setViewState(stateWorking);
                showWorkState();
            }
            else if (response.getState() == CloneResponse.CloneResponseState.CLONE_NEW) {
                setViewState(stateNew);
                showNewState();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Same error handling as the request observer: back to idle plus an error message.
            if (!isDetached()) {
                setViewState(stateIdle);
                showIdleState();

                if (e instanceof CloneResponseException) {
                    CloneFragment.super.listener.showMessage(1, getString(R.string.error_clone), e.getMessage());
                }
                else {
                    CloneFragment.super.listener.showMessage(1, getString(R.string.error_clone), getErrorMessageFactory().resolveMessage((Exception) e));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!isDetached()) {
                // Nothing changes if the stream completed without a calculated response that
                // carries data.
                if (lastResponse != null && lastResponse.getData() != null) {
                    cloneDataType.setStatus(CloneStatus.CLONE_IS_COMPLETED);
                    cloneDataType.setData(lastResponse.getData());
                    setViewState(stateCompleted);
                    showLoadToDeviceState();
                }
            }
        }
    }

    /**
     * Redraws the buttons for the stored viewState. The case labels are the literal values of the
     * state constants; an unknown value leaves the views untouched.
     */
    public void applyViewState() {
        switch (viewState) {
            case 0:
                showIdleState();
                break;
            case 1:
                showRequestingState();
                break;
            case 2:
                showWorkState();
                break;
            case 3:
                showNewState();
                break;
            case 4:
                showLoadToDeviceState();
                break;
            case 5:
                showLoadingState();
                break;
            case 6:
                showReadyState();
                break;
        }
    }

    /**
     * Only records the code; callers invoke the matching show method themselves.
     */
    private void setViewState(int state) {
        this.viewState = state;
    }

    private void showIdleState() {
        requestClone.setEnabled(true);
        requestClone.setVisibility(View.VISIBLE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        hideProcess();
    }

    /**
     * Requesting, working and new states all show a disabled request button plus cancel, and
     * differ only in the progress text.
     */
    private void showRequestingState() {
        requestClone.setEnabled(false);
        requestClone.setVisibility(View.VISIBLE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        showProcessMessage(getString(R.string.event_clone_request));
    }

    private void showWorkState() {
        requestClone.setEnabled(false);
        requestClone.setVisibility(View.VISIBLE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        showProcessMessage(getString(R.string.event_clone_work));
    }

    private void showNewState() {
        requestClone.setEnabled(false);
        requestClone.setVisibility(View.VISIBLE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        showProcessMessage(getString(R.string.event_clone_new));
    }

    /**
     * Swaps the request button for load-to-device; cancel stays available.
     */
    private void showLoadToDeviceState() {
        requestClone.setEnabled(false);
        requestClone.setVisibility(View.GONE);
        loadToDevice.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        hideProcess();
    }

    /**
     * Only cancel and the progress text stay visible while the host writes the data.
     */
    private void showLoadingState() {
        requestClone.setEnabled(false);
        requestClone.setVisibility(View.GONE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        showProcessMessage(getString(R.string.event_clone_loading));
    }

    /**
     * Same button layout as idle: a new request can be started and cancel is hidden.
     */
    private void showReadyState() {
        requestClone.setEnabled(true);
        requestClone.setVisibility(View.VISIBLE);
        loadToDevice.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        hideProcess();
    }

    private void showProcessMessage(String message) {
        processLayout.setVisibility(View.VISIBLE);
        state.setText(message);
    }

    private void hideProcess() {
        // INVISIBLE rather than GONE keeps the progress area's space, so the buttons do not shift
        // when it appears or hides.
        processLayout.setVisibility(View.INVISIBLE);
        state.setText("");
    }
}
