/*
 * Shows a live terminal of signal log messages from the connected device and polls the device for
 * them while polling is possible. Lifecycle callbacks and service bus events switch between a
 * history panel holding the list and an update panel showing the connection state. A Timer sends a
 * request command every three seconds. Each ReceiveDateEvent of type "type_signal_log" appends a
 * time-stamped row. A scroll listener keeps autoScroll in step with whether the list sits at its
 * end, and appendLog follows new rows only then.
 */
package ru.melritra.pan.pandorabt.fragment.log;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.SignalLogViewModel;
import ru.melritra.pan.pandorabt.entity.SignalLog;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.view.Pulse;

public class SignalLogFragment extends AbstractFragment {
    private Pattern hexPattern = Pattern.compile("^\\s*([0-9a-fA-F]{1,2}\\s+)*[0-9a-fA-F]{1,2}\\s*$");

    RelativeLayout comLayout;

    RelativeLayout updateLayout;

    TextView connectionStateTextView;

    RecyclerView recyclerView;

    Pulse pulseBt;

    private Timer timer;

    DefaultAdapter adapter;

    /**
     * Set and cleared by the scroll listener in initView and reset by clearHistory; appendLog
     * scrolls to the newest row only while it is true.
     */
    private boolean autoScroll = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_signal_log;
    }

    @Override
    public int getTitleResId() {
        return R.string.signal_terminal_fragment_title;
    }

    /**
     * Maps the service's connection state to a label and the pulse animation: 0 is disconnected
     * with the pulse stopped, while 1 (connecting) and 2 (connected) keep it running. Any other
     * value leaves both the label and the pulse unchanged.
     */
    private void updateConnectionState() {
        switch (serviceHandler.getConnectionState()) {
            case 0:
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stopPulse();
                break;

            case 1:
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.startPulse();
                break;

            case 2:
                connectionStateTextView.setText(R.string.text_bl_state_connected);
                pulseBt.startPulse();
                break;
        }
    }

    /**
     * Hides the log list and shows the connection panel, refreshing the state at once so the label
     * is current when the panel appears.
     */
    private void showUpdateLayout() {
        comLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);

        updateConnectionState();
    }

    /**
     * Formats the current wall-clock time as 24-hour HH:mm:ss in the default time zone, for
     * example 14:05:09; the date is dropped, so rows from different days look alike.
     */
    private static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    private void showHistoryLayout() {
        comLayout.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.GONE);
        pulseBt.stopPulse();
    }

    /**
     * Cancels any running timer first so only one polling timer exists, then polls at once (delay
     * 0) and every 3000 ms after that on the Timer's own thread.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new UpdateTimerTask(), 0, 3000);
    }

    /**
     * Does nothing when no timer runs; nulling the field is how later calls tell that none is
     * running.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Bound to the clear button; also turns auto-scroll off, so new rows no longer follow until
     * the scroll listener sees the list at its end again.
     */
    public void clearHistory() {
        adapter.clear();
        autoScroll = false;
    }

    /**
     * Polling needs both a live connection and device type 1; the timer task rechecks this on
     * every tick, so a leftover timer sends nothing.
     */
    protected boolean isPollingAvailable() {
        return serviceHandler.isConnected() && serviceHandler.getDeviceType() == 1;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the handler is dropped here, UpdateTimerTask checks it for null before use.
        serviceHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground; onResume restarts it only if
        // polling is still available.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPollingAvailable()) {
            showHistoryLayout();
            startTimer();
        } else {
            showUpdateLayout();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
        if (event.getType().equals("type_signal_log")) {
            if (event.getSignalLog() != null) {
                appendLog(event.getSignalLog());
            }
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent event) {
        // Connection changes show the update panel but leave the timer running, and its task sends
        // nothing while polling is unavailable. A device_type event repeats the choice made in
        // onResume.
        switch (event.getAction()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT":
                showUpdateLayout();
                break;

            case "device_type":
                if (isPollingAvailable()) {
                    showHistoryLayout();
                    startTimer();
                } else {
                    showUpdateLayout();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new DefaultAdapter(getActivity());

        pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, getContext()));

        // Tapping the pulse restarts polling with an immediate request when possible. Otherwise it
        // starts a connection only from state 0, so taps while connecting or connected do nothing.
        pulseBt.setOnClickListener(v -> {
            if (isPollingAvailable()) {
                startTimer();
            } else {
                if (serviceHandler.getConnectionState() == 0) {
                    serviceHandler.connect();
                }
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // Returns -1 when no item is fully visible, such as on an empty list or with a row
                // taller than the list; then the end is judged by whether the list can still
                // scroll down.
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // auto-scroll stays on only while the list is scrolled to its end
                if (lastVisiblePosition == layoutManager.getItemCount() - 1
                        || (lastVisiblePosition == -1 && !rv.canScrollVertically(1))) {
                    if (!autoScroll) autoScroll = true;
                } else {
                    if (autoScroll) autoScroll = false;
                }
            }
        });
    }

    /**
     * Stamps each message with the time it is shown here, not a time from the device; events
     * without a message add no row.
     */
    private void appendLog(SignalLog log) {
        if (log == null || log.getMessage() == null) {
            return;
        }

        SignalLogViewModel logItem = new SignalLogViewModel(1, getCurrentTime(), log.getMessage());
        adapter.add(logItem);

        if (autoScroll) {
            // Keeps the newly added last row in view.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // periodically requests data from the device while polling is available
    private class UpdateTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; the null check covers a tick that fires after onDetach
            // cleared the handler.
            if (serviceHandler == null || !isPollingAvailable()) {
                return;
            }

            // Sends the request with command byte 1 and the Units.cmd43_1 payload.
            serviceHandler.sendCommand((byte) 1, Units.cmd43_1);
        }
    }
}
