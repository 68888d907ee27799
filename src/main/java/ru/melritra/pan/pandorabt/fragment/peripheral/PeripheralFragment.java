/*
 * Shows the peripheral devices of the connected unit and lets the user bind, update or delete them
 * over Bluetooth. A 60 s timer repeatedly sends a request while the link is ready. The next mode-1
 * telemetry event is checked for program mode before the read command goes out. A "table_getting"
 * bus event stops the timer and fills the list through the mapper and adapter. Service events
 * switch between the device list and a connection-status screen, and item taps open a command
 * dialog whose choice is sent to the unit and tracked in pendingCommand.
 */
package ru.melritra.pan.pandorabt.fragment.peripheral;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.periph.PeripheralDeviceItem;
import ru.melritra.pan.pandorabt.adapter.entity.periph.PeripheralDeviceItemMapper;
import ru.melritra.pan.pandorabt.dialog.SelectPeripheralCmdDialog;
import ru.melritra.pan.pandorabt.entity.PCStatus;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralDevice;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralType;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.view.Pulse;

public class PeripheralFragment extends AbstractFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipe;
    RecyclerView recyclerView;
    Pulse pulseBt;
    RelativeLayout updateLayout;
    TextView connectionStateTextView;

    PeripheralDeviceItemMapper mapper;
    private List<PeripheralDevice> devices;
    DefaultAdapter adapter;
    /**
     * Set by each timer tick and cleared by the next mode-1 telemetry event, so only one telemetry
     * message per request decides the program-mode check.
     */
    private boolean programModeRequested;

    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateDone = 2;

    /**
     * Command code chosen in the dialog (0 bind, 1 update, 2 delete), or -1 for none. It is reset
     * on errors and connection changes and checked when a command response arrives.
     */
    private int pendingCommand = -1;

    // Repeats the request every 12 s; reports a timeout after 60 s without the table
    CountDownTimer timeoutTimer = new CountDownTimer(60000, 12000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(BluetoothService.logTag, "read Tick: " + millisUntilFinished);
            // With a 60000 ms span and 12000 ms step, the timer ticks at start and then every 12
            // s, giving about five requests before onFinish. A tick while the link is not ready
            // sends nothing, but the countdown keeps running.
            if (isBluetoothReady()) {
                programModeRequested = true;
                serviceHandler.send((byte) 1, Units.cmdNeg1_1);
            }
        }

        @Override
        public void onFinish() {
            // Reached only when 60 s pass without a cancel from a table event, a car-table event
            // or onPause.
            listener.showMessage(1, Application.getInstance().getContext().getString(R.string.error_read_init_timeout), Application.getInstance().getContext().getString(R.string.error_read_init_timeout_details));
        }
    };

    private void updateConnectionState() {
        // Codes 0, 1 and 2 map to disconnected, connecting and connected. The pulse animates while
        // a link is being made or held, and any other code leaves the text and animation
        // unchanged.
        switch (serviceHandler.getConnectionState()) {
            case 1:
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.start();
                break;
            case 2:
                connectionStateTextView.setText(R.string.text_bl_state_connected);
                pulseBt.start();
                break;
            case 0:
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stop();
                break;
        }
    }

    private void showUpdateLayout() {
        swipe.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
        updateConnectionState();
        // Stops the pull-to-refresh spinner so it does not keep running behind the hidden list.
        swipe.setRefreshing(false);
    }

    private void startTimeoutTimer() {
        restartTimer(timeoutTimer);
    }

    private void cancelTimeoutTimer() {
        timeoutTimer.cancel();
    }

    private void showDeviceList() {
        swipe.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.GONE);
        pulseBt.stop();
    }

    protected boolean isBluetoothReady() {
        // Both conditions are needed: a live connection to a device of another type counts as not
        // ready.
        return serviceHandler.isConnected() && serviceHandler.getDeviceType() == 1;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.serviceHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops requests while the fragment is not visible; onResume starts them again if the list
        // is still empty.
        cancelTimeoutTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isBluetoothReady()) {
            // A filled list is not re-read on resume; only an empty one starts a new request
            // cycle.
            if (adapter.getItemCount() == 0)
                startTimeoutTimer();
            showDeviceList();
        } else {
            showUpdateLayout();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
        switch (event.getDataType()) {
            case "table_getting":
                swipe.setRefreshing(false);
                // Cancelling first means no further request ticks or timeout message follow a
                // received table.
                timeoutTimer.cancel();
                this.devices = event.getPeripheralDevices();
                if (devices != null) {
                    // Mapping runs on an io thread and the result is applied on the main thread,
                    // where the adapter's whole item set is replaced. A mapping error or a null
                    // device list restarts the 60 s cycle to ask again.
                    Observable.just(devices)
                            .map(peripheralDevices -> mapper.map(peripheralDevices))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> {
                                if (result != null) {
                                    adapter.clearItems();
                                    adapter.addItems(result);
                                }
                            }, error -> restartTimer(timeoutTimer));
                } else {
                    restartTimer(timeoutTimer);
                }
                break;
            case "table_cmd_not":
                swipe.setRefreshing(false);
                pendingCommand = -1;
                listener.showMessage(1, Application.getInstance().getContext().getString(R.string.error_cmd_not_resp), Application.getInstance().getContext().getString(R.string.error_unknown_pc_com));
                break;
            case "DATA_TYPE_PERIPHERAL_CMD_RESP":
                // Only an update command (1) ends the connection once its response arrives; bind
                // and delete responses leave it open.
                if (pendingCommand == 1) {
                    serviceHandler.disconnect(false);
                }
                break;
            case "error_receive_data":
                swipe.setRefreshing(false);
                pendingCommand = -1;
                listener.showMessage(1, Application.getInstance().getContext().getString(R.string.error_cmd_not_resp), Application.getInstance().getContext().getString(R.string.error_cmd_not_resp_details));
                break;
            case "type_car_table":
                // A car-table status also ends the request cycle before its status is handled.
                this.timeoutTimer.cancel();
                handlePcStatus(event.getPcStatus());
                break;
            case "type_telemetry":
                if (event.getTelemetry() != null) {
                    // Only mode-1 telemetry that follows a request is used. The flag is cleared at
                    // once, so later telemetry is ignored until the next tick sets it again.
                    if (event.getTelemetry().getMode() != 1) break;
                    if (!programModeRequested) break;
                    programModeRequested = false;

                    // In program mode the unit is sent the next command and the list is shown;
                    // otherwise the user is told and the fragment is left.
                    if (event.getTelemetry().isProgramMode()) {
                        serviceHandler.send((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{0x2A}));
                        showDeviceList();
                    } else {
                        Toast.makeText(getContext(), R.string.error_not_programm_mode, Toast.LENGTH_LONG).show();
                        listener.goBack();
                    }
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent event) {
        switch (event.getAction()) {
            case "device_type":
                // A changed device type starts again from an empty list when ready, so items from
                // an earlier device are not shown.
                if (isBluetoothReady()) {
                    adapter.clearItems();
                    showDeviceList();
                    startTimeoutTimer();
                } else {
                    showUpdateLayout();
                }
                break;
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT":
            case "TRY_CONNECT":
                // Any connection change drops the pending command, so a late response is not
                // matched to it.
                pendingCommand = -1;
                showUpdateLayout();
                break;
        }
    }

    public void restartTimer(CountDownTimer timer) {
        // Cancelling first clears any pending tick or finish, so the countdown starts a fresh 60 s
        // window. For example, a restart 50 s in gives 60 more seconds rather than 10.
        timer.cancel();
        timer.start();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapper = new PeripheralDeviceItemMapper();

        adapter = new DefaultAdapter(getActivity());
        adapter.setItemClickListener(new DefaultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemViewModel item) {
                if (item instanceof PeripheralDeviceItem) {
                    PeripheralDeviceItem peripheralDeviceItem = (PeripheralDeviceItem) item;

                    // Unknown types get no dialog.
                    if (peripheralDeviceItem.getType() == PeripheralType.UNKNOWN) return;

                    List<SelectPeripheralCmdDialog.CmdItem> commands = new ArrayList<>();
                    // Selected devices offer delete, plus update when active and not a BEACON, KEY
                    // or NAV_09. Devices that are not selected offer only bind.
                    if (peripheralDeviceItem.isSelected()) {
                        if (peripheralDeviceItem.isActive() && peripheralDeviceItem.getType() != PeripheralType.BEACON && peripheralDeviceItem.getType() != PeripheralType.KEY && peripheralDeviceItem.getType() != PeripheralType.NAV_09) {
                            commands.add(new SelectPeripheralCmdDialog.CmdItem(1, R.string.text_peripheral_cmd_update));
                        }
                        commands.add(new SelectPeripheralCmdDialog.CmdItem(2, R.string.text_peripheral_cmd_delete));
                    } else {
                        commands.add(new SelectPeripheralCmdDialog.CmdItem(0, R.string.text_peripheral_cmd_bound));
                    }

                    SelectPeripheralCmdDialog.newInstance(peripheralDeviceItem.getDisplayName(), commands, peripheralDeviceItem, (cmdItem, deviceItem) -> {
                        // Stored before sending so the response handler can tell which command it
                        // answers.
                        pendingCommand = cmdItem.getCommand();
                        // Payload: peripheral command 121, device id, action (1 bind, 3 update, 2 delete)
                        switch (cmdItem.getCommand()) {
                            case 0:
                                // The id is cast to a byte, so ids above 127 wrap to negative
                                // values (200 becomes -56) and only the low eight bits are sent.
                                serviceHandler.send((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{121, (byte) peripheralDeviceItem.getId(), 1}));
                                listener.showMessage(3, getString(R.string.text_attention), getString(R.string.text_peripheral_cmd_bound_request));
                                break;
                            case 1:
                                serviceHandler.send((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{121, (byte) peripheralDeviceItem.getId(), 3}));
                                Toast.makeText(getContext(), R.string.text_peripheral_cmd_update_request, Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                serviceHandler.send((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{121, (byte) peripheralDeviceItem.getId(), 2}));
                                listener.showMessage(3, getString(R.string.text_attention), getString(R.string.text_peripheral_cmd_delete_request));
                                break;
                        }
                    }).show(getChildFragmentManager(), "perif");
                }
            }
        });

        pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, getContext()));
        pulseBt.setOnClickListener(v -> {
            // When ready, a tap asks for the table again. When disconnected (state 0) it connects,
            // and while connecting, or connected to another device type, it does nothing.
            if (isBluetoothReady()) {
                startTimeoutTimer();
            } else {
                if (serviceHandler.getConnectionState() == 0) {
                    serviceHandler.connect();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipe.setOnRefreshListener(this);
    }

    private void handlePcStatus(PCStatus status) {
        // "table_error" reports the same timeout as the timer, and "table_download_data" sends the
        // command followed by a single -1 byte; other statuses are ignored.
        switch (status.getStatus()) {
            case "table_error":
                listener.showMessage(1, Application.getInstance().getContext().getString(R.string.error_read_init_timeout), Application.getInstance().getContext().getString(R.string.error_read_init_timeout_details));
                break;
            case "table_download_data":
                serviceHandler.send((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{-1}));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_peripheral;
    }

    @Override
    public int getTitleResId() {
        return R.string.peripheral_title;
    }

    @Override
    public void onRefresh() {
        // Clearing first leaves the list empty until a new table arrives; when the link is not
        // ready, nothing is requested.
        adapter.clearItems();
        if (isBluetoothReady()) {
            startTimeoutTimer();
        }
    }
}
