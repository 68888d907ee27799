/*
 * Polls a connected device for information by walking a fixed list of eight requests one at a
 * time, and shows the replies as two summary cards and as sectioned lists in a RecyclerView.
 * sendNextCommand sends the request at commandIndex, advances the index and arms a timeout on the
 * shared handler. When a reply arrives, receivedData cancels that timeout, stores and renders the
 * reply, and requests the next item; if no reply comes, pollRunnable moves on instead. resetState
 * runs on resume, on connection events and on pull-to-refresh; it cancels pending timeouts,
 * empties the cards and lists, and sets commandIndex back to 0. Tapping a listed item sends
 * request 7 with that item's bytes, and base-address replies open a dialog chosen by the subtype
 * of the information.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.dialog.BluetoothManufactureBottomDialog;
import ru.melritra.pan.pandorabt.dialog.DoorModuleInformationDialog;
import ru.melritra.pan.pandorabt.dialog.NavOrKeychainInformationDialog;
import ru.melritra.pan.pandorabt.dialog.RelayOrBeaconInformationDialog;
import ru.melritra.pan.pandorabt.dialog.RhmInformationDialog;
import ru.melritra.pan.pandorabt.dialog.SignalManufactureBottomDialog;
import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.entity.BeaconsTelemetry;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.DoorModule;
import ru.melritra.pan.pandorabt.entity.DoorModuleTelemetry;
import ru.melritra.pan.pandorabt.entity.Keychain;
import ru.melritra.pan.pandorabt.entity.KeychainTelemetry;
import ru.melritra.pan.pandorabt.entity.Nav;
import ru.melritra.pan.pandorabt.entity.NavTelemetry;
import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.entity.RelaysTelemetry;
import ru.melritra.pan.pandorabt.entity.RhmTelemetry;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BaseInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BeaconInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.DoorModuleInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.KeychainInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.NavInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RelayInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RhmInformation;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;
import ru.melritra.pan.pandorabt.view.BeaconSection;
import ru.melritra.pan.pandorabt.view.DoorModuleSection;
import ru.melritra.pan.pandorabt.view.KeychainSection;
import ru.melritra.pan.pandorabt.view.NavSection;
import ru.melritra.pan.pandorabt.view.Pulse;
import ru.melritra.pan.pandorabt.view.RelaySection;
import ru.melritra.pan.pandorabt.view.RhmSection;

/**
 * Uses inherited members such as sendData, getLevel, goHome, connect, connected and serviceBound;
 * the view fields below are filled by AboutSystemActivity_ViewBinding.
 */
public class AboutSystemActivity extends BasicActivity {

    /**
     * Pairs a one-byte request code with the payload bytes that sendNextCommand passes to sendData
     * as they are; the instances are built once in buildCommandList.
     */
    private class SendCommand {
        byte code;
        byte[] payload;

        SendCommand(byte code, byte[] payload) {
            this.code = code;
            this.payload = payload;
        }

        public byte getCode() {
            return code;
        }

        public byte[] getPayload() {
            return payload;
        }
    }

    /**
     * Package-private and non-final so AboutSystemActivity_ViewBinding can assign them from the
     * layout by id and set them to null on unbind.
     */
    androidx.appcompat.widget.Toolbar toolbar;
    RelativeLayout updateLayout;
    Pulse pulseBt;
    TextView connectionStateTextView;
    LinearLayout aboutContent;
    RelativeLayout systemLayout;
    CardView systemButton;
    CardView bluetoothButton;
    ImageView systemImage;
    ImageView bluetoothImage;
    SwipyRefreshLayout refresh;
    RecyclerView deviceRecycler;

    /**
     * Holds one section per device kind, keyed by its localized title string; the show methods
     * look a section up by that same title so they can append to it.
     */
    private SectionedRecyclerViewAdapter adapter;
    /**
     * Latest replies. The two manufacture objects are read by the card click listeners, and
     * resetState leaves all of them set; it only disables the cards.
     */
    private SignalManufactureData signalManufactureData;
    private BluetoothManufactureData bluetoothManufactureData;
    private RelaysTelemetry relaysTelemetry;
    private DoorModuleTelemetry doorModuleTelemetry;
    private NavTelemetry navTelemetry;
    private KeychainTelemetry keychainTelemetry;
    private BeaconsTelemetry beaconsTelemetry;
    private RhmTelemetry rhmTelemetry;

    /**
     * Position of the next request in commands; once it reaches commands.size(), the next
     * sendNextCommand call ends the cycle and resets it to 0.
     */
    private int commandIndex;
    private List<SendCommand> commands;

    /**
     * Created while the activity is constructed on the main thread, so pollRunnable runs on the UI
     * thread; removeCallbacksAndMessages(null) on it drops any pending timeout.
     */
    private Handler handler = new Handler();
    private SendCommand currentCommand;
    /**
     * Time, in milliseconds, to wait for a reply before moving on to the following request.
     */
    private int commandDelayMs = 3000;

    /**
     * Runs only when a request has gone unanswered for commandDelayMs, because each reply that
     * advances the list removes it first.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("DDD", "from runnable");
            sendNextCommand();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending timeout, so no request goes out while the screen is not in the
        // foreground.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts again from the first request on each resume, but only while the session
        // is active; the request itself is sent only when goHome() holds and the service is bound.
        if (sessionManager.isActive()) {
            commandIndex = 0;
            if (goHome() && serviceBound) {
                sendNextCommand();
            }
            resetState(connected);
        }
    }

    private void setTitleFromActivityLabel() {
        // Maps getLevel() values 0, 1 and 2 to the disconnected, connecting and connected text.
        // The pulse stops for 0 and animates for 1 and 2; any other level leaves both the text and
        // the pulse unchanged.
        switch (getLevel()) {
            case 0:
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stop();
                break;
            case 1:
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.start();
                break;
            case 2:
                connectionStateTextView.setText(R.string.text_bl_state_connected);
                pulseBt.start();
                break;
        }
    }

    private void setupRecyclerView(){
        // The adapter is created here, so setupRecyclerView must run before resetState or any show
        // method touches it.
        adapter = new SectionedRecyclerViewAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        deviceRecycler.setLayoutManager(layoutManager);
        deviceRecycler.setAdapter(adapter);
        deviceRecycler.setItemAnimator(new DefaultItemAnimator());
        // A swipe cancels the pending timeout, clears everything through resetState (which sets
        // commandIndex to 0) and sends the first request again. The spinner is stopped only inside
        // the show methods.
        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                handler.removeCallbacksAndMessages(null);
                resetState(connected);
                sendNextCommand();
            }
        });
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
        super.onServiceUpdateEvent(event);
        // Turns the action string into a small code; unknown actions keep -1, match no case below
        // and are ignored.
        String command = event.getAction();
        int commandInt = -1;
        switch (command){
            case "TRY_CONNECT": commandInt = 0;
                break;
            case "GAT_CON": commandInt = 1;
                break;
            case "GAT_DISCON": commandInt = 2;
                break;
            case "device_type": commandInt = 3;
                break;
        }

        switch (commandInt){
            case 0:
            case 1:
            case 2:
                // Trying, gaining or losing a connection all clear the screen and show the update
                // overlay through resetState(false), which also refreshes the status text and the
                // pulse.
                resetState(false);
                break;
            case 3:
                // On device_type, and only when goHome() holds, the overlay is hidden and any
                // pending timeout is dropped before the request at commandIndex is sent, so two
                // timeouts are never pending at once.
                if (goHome()){
                    hideUpdateLayout();
                    handler.removeCallbacksAndMessages(null);
                    sendNextCommand();
                }
                break;
        }
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        super.receivedData(event);
        // Each reply below that advances the list removes the pending timeout first, so the
        // request it sends next has a single timeout armed.
        switch (event.getType()){
            case "signal_manufacture":
                handler.removeCallbacksAndMessages(null);
                hideUpdateLayout();
                this.signalManufactureData = event.getSignalManufactureData();
                // A null reply still advances the list; only the card stays hidden.
                if (signalManufactureData != null){
                    showSystemBlock();
                }
                sendNextCommand();
                break;
            case "type_imm_manuf":
                hideUpdateLayout();
                handler.removeCallbacksAndMessages(null);
                this.bluetoothManufactureData = event.getBluetoothManufactureData();
                if (bluetoothManufactureData != null){
                    showBluetoothBlock();
                }
                sendNextCommand();
                break;
            case "type_beacons_info":
                handler.removeCallbacksAndMessages(null);
                hideUpdateLayout();
                // Beacons are the first of the code-8 lists requested, so this reply clears the
                // sections left from an earlier cycle before any list is added; the later list
                // replies append without clearing.
                adapter.removeAllSections();
                this.beaconsTelemetry = event.getBeaconsTelemetry();
                if (beaconsTelemetry != null){
                    showBeacons(beaconsTelemetry);
                }
                sendNextCommand();
                break;
            case "type_relays_info":
                handler.removeCallbacksAndMessages(null);
                this.relaysTelemetry = event.getRelaysTelemetry();
                if (relaysTelemetry != null){
                    showRelays(relaysTelemetry);
                }
                sendNextCommand();
                break;
            case "type_nav_info":
                handler.removeCallbacksAndMessages(null);
                this.navTelemetry = event.getNavTelemetry();
                if (navTelemetry != null){
                    showNavs(navTelemetry);
                }
                sendNextCommand();
                break;
            case "type_keychain_info":
                handler.removeCallbacksAndMessages(null);
                this.keychainTelemetry = event.getKeychainTelemetry();
                if (keychainTelemetry != null){
                    showKeychains(keychainTelemetry);
                }
                sendNextCommand();
                break;
            case "type_doors_info":
                handler.removeCallbacksAndMessages(null);
                this.doorModuleTelemetry = event.getDoorModuleTelemetry();
                if (doorModuleTelemetry != null){
                    showDoorModules(doorModuleTelemetry);
                }
                sendNextCommand();
                break;
            // The rhm request is the last entry in commands, so this reply does not call
            // sendNextCommand. commandIndex stays at 8, and the next call resets it to 0 without
            // sending anything.
            case "type_rhm_info":
                handler.removeCallbacksAndMessages(null);
                this.rhmTelemetry = event.getRhmTelemetry();
                if (rhmTelemetry != null){
                    showRhm(rhmTelemetry);
                }
                break;
            case "type_base_address_info":
                BaseInformation baseInformation = event.getBaseInformation();
                // The dialog is chosen by the runtime subtype: beacon or relay, nav or keychain,
                // door module, or rhm. A null or any other subtype shows nothing.
                if (baseInformation != null && (baseInformation instanceof BeaconInformation || baseInformation instanceof RelayInformation)){
                    RelayOrBeaconInformationDialog.newInstance(baseInformation)
                            .show(getSupportFragmentManager(), RelayOrBeaconInformationDialog.className);
                } else if (baseInformation != null && (baseInformation instanceof NavInformation || baseInformation instanceof KeychainInformation)) {
                    NavOrKeychainInformationDialog.newInstance(baseInformation)
                            .show(getSupportFragmentManager(), NavOrKeychainInformationDialog.className);
                } else if (baseInformation != null && baseInformation instanceof DoorModuleInformation) {
                    DoorModuleInformationDialog.newInstance(baseInformation)
                            .show(getSupportFragmentManager(), DoorModuleInformationDialog.TAG);
                } else if (baseInformation != null && baseInformation instanceof RhmInformation) {
                    RhmInformationDialog.newInstance(baseInformation)
                            .show(getSupportFragmentManager(), RhmInformationDialog.className);
                }
                break;
        }
    }

    /**
     * The order of the list is the polling order. The first request carries a frame built by
     * PcConverter from code 18 with an empty body; the second is code 25 with no payload. The six
     * code-8 requests differ only in the one selector byte commented above each. With eight
     * entries, indexes 0 to 7 are sent and the ninth call ends the cycle.
     */
    private void buildCommandList(){
        commands = new ArrayList<>();
        commands.add(new SendCommand((byte) 1, PcConverter.buildFrame((byte) 18, new byte[]{})));
        commands.add(new SendCommand((byte) 25, new byte[]{}));
        //watch beacons
        commands.add(new SendCommand((byte) 8, new byte[]{0x00}));
        //watch relays
        commands.add(new SendCommand((byte) 8, new byte[]{0x01}));
        //watch nav
        commands.add(new SendCommand((byte) 8, new byte[]{0x04}));
        //watch keychain
        commands.add(new SendCommand((byte) 8, new byte[]{0x05}));
        //watch door modules
        commands.add(new SendCommand((byte) 8, new byte[]{0x08}));
        //watch rhms
        commands.add(new SendCommand((byte) 8, new byte[]{0x06}));

        // Each newly built list starts from its first request.
        commandIndex = 0;
    }

    // Sends the next queued request; if no reply arrives in time, the runnable moves on to the following one.
    private void sendNextCommand(){
        // Past the end of the list, the index is reset to 0 and the method returns without arming
        // a timeout, so polling stays stopped until something such as a refresh calls this again.
        if (commandIndex >= commands.size()){
            commandIndex = 0;
            return;
        }

        // Post-increment: with commandIndex at 2 this sends commands.get(2) and leaves 3 for the
        // next call.
        currentCommand = commands.get(commandIndex++);
        sendData(currentCommand.getCode(), currentCommand.getPayload());
        // Arms the timeout. A reply removes it before advancing; otherwise pollRunnable advances
        // after commandDelayMs.
        handler.postDelayed(pollRunnable, commandDelayMs);
    }

    private void showBluetoothBlock(){
        // Reveals the shared card row, replaces the unknown icon with the themed Bluetooth icon
        // and enables the card so its click listener can open the details sheet.
        systemLayout.setVisibility(View.VISIBLE);
        bluetoothImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_bluetooth_block, this.getApplicationContext()));
        bluetoothButton.setEnabled(true);
    }

    private void showSystemBlock(){
        // Same as showBluetoothBlock, for the system card and its icon.
        systemLayout.setVisibility(View.VISIBLE);
        systemImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_base_block, this.getApplicationContext()));
        systemButton.setEnabled(true);
    }

    private void hideUpdateLayout(){
        // Hides the overlay and stops the pulse; setTitleFromActivityLabel may start the pulse
        // again on the next state change.
        updateLayout.setVisibility(View.GONE);
        pulseBt.stop();
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
        // Refreshes the status text and the pulse once the service is ready.
        setTitleFromActivityLabel();
    }

    /**
     * Returns the screen to its empty state. It cancels the timeout; shows the update overlay with
     * fresh status text when not connected, or hides it when connected; hides both cards, disables
     * them and gives them the unknown icons; removes all sections; and sets commandIndex to 0.
     */
    private void resetState(boolean isConnected){
        handler.removeCallbacksAndMessages(null);
        if (!isConnected){
            updateLayout.setVisibility(View.VISIBLE);
            setTitleFromActivityLabel();
        } else {
            updateLayout.setVisibility(View.GONE);
        }
        systemLayout.setVisibility(View.GONE);
        systemButton.setEnabled(false);
        bluetoothButton.setEnabled(false);
        systemImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_base_block_unknown, this.getApplicationContext()));
        bluetoothImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_bluetooth_block_unknown, this.getApplicationContext()));
        adapter.removeAllSections();
        adapter.notifyDataSetChanged();
        commandIndex = 0;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_system);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // commands is built here, before the refresh listener in setupRecyclerView can call
        // sendNextCommand, which reads it.
        buildCommandList();
        setupRecyclerView();

        pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, this));
        // Tapping the pulse starts a connection only when getLevel() is 0; at any other level the
        // tap does nothing.
        pulseBt.setOnClickListener(view -> {
            if (this.getLevel() == 0){
                connect();
            }
        });

        systemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details sheet for the stored reply only if one has been received.
                if (signalManufactureData != null){
                    SignalManufactureBottomDialog.newInstance(signalManufactureData)
                            .show(getSupportFragmentManager(), SignalManufactureBottomDialog.className);
                }
            }
        });

        bluetoothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bluetoothManufactureData != null){
                    BluetoothManufactureBottomDialog.newInstance(bluetoothManufactureData)
                            .show(getSupportFragmentManager(), BluetoothManufactureBottomDialog.className);
                }
            }
        });

    }

    /**
     * For each beacon, looks up the section by its localized title; it creates the section with a
     * click listener for the first beacon and appends the others. One section therefore gathers
     * beacons across replies until the sections are cleared. The adapter is notified and the
     * spinner stopped once per beacon: a list of 3 creates the section, appends 2 and notifies 3
     * times. An empty list changes nothing and leaves the spinner running.
     */
    private void showBeacons(BeaconsTelemetry beaconsTelemetry){
        List<Beacon> beacons = beaconsTelemetry.getBeacons();
        for (Beacon beacon : beacons){
            final BeaconSection section = (BeaconSection) adapter.getSection(getResources().getString(R.string.text_beacons));
            if (section == null){
                BeaconSection beaconSection = new BeaconSection(getBaseContext(), getResources().getString(R.string.text_beacons), new BeaconSection.OnBeaconListener() {
                    @Override
                    public void onBeaconSelected(Beacon beacon) {
                        // A tap sends request 7 with the beacon's address bytes.
                        sendData((byte) 7, beacon.getAddress());
                    }
                });
                beaconSection.addBeacon(beacon);
                adapter.addSection(getResources().getString(R.string.text_beacons), beaconSection);
            } else {
                section.addBeacon(beacon);
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as showBeacons under the relays title; tapping a relay sends request 7 with its
     * address.
     */
    private void showRelays(RelaysTelemetry relaysTelemetry){
        List<Relay> relaysList = relaysTelemetry.getRelays();
        for (Relay relay : relaysList){
            final RelaySection section = (RelaySection) adapter.getSection(getResources().getString(R.string.text_relays));
            if (section == null){
                RelaySection relaySection = new RelaySection(getBaseContext(), getResources().getString(R.string.text_relays), new RelaySection.OnRelayListener() {
                    @Override
                    public void onRelayClick(Relay relay) {
                        sendData((byte) 7, relay.getAddress());
                    }
                });
                relaySection.addRelay(relay);
                adapter.addSection(getResources().getString(R.string.text_relays), relaySection);
            } else {
                section.addRelay(relay);
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as showBeacons under the nav title; tapping an entry sends request 7 with its
     * address.
     */
    private void showNavs(NavTelemetry navTelemetry){
        List<Nav> navList = navTelemetry.getNavs();
        for (Nav nav : navList){
            final NavSection section = (NavSection) adapter.getSection(getResources().getString(R.string.text_nav));
            if (section == null){
                NavSection navSection = new NavSection(getBaseContext(), getResources().getString(R.string.text_nav), new NavSection.OnNavListener() {
                    @Override
                    public void onNavSelected(Nav nav) {
                        sendData((byte) 7, nav.getAddress());
                    }
                });
                navSection.addNav(nav);
                adapter.addSection(getResources().getString(R.string.text_nav), navSection);
            } else {
                section.addNav(nav);
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as showBeacons under the keychains title, except that a tap sends the
     * keychain's getData() bytes rather than an address.
     */
    private void showKeychains(KeychainTelemetry keychainTelemetry){
        List<Keychain> keychainList = keychainTelemetry.getKeychains();
        for (Keychain keychain : keychainList){
            final KeychainSection section = (KeychainSection) adapter.getSection(getResources().getString(R.string.text_keychains));
            if (section == null){
                KeychainSection keychainSection = new KeychainSection(getBaseContext(), getResources().getString(R.string.text_keychains), new KeychainSection.OnKeychainListener() {
                    @Override
                    public void onKeychainSelected(Keychain keychain) {
                        sendData((byte) 7, keychain.getData());
                    }
                });
                keychainSection.addKeychain(keychain);
                adapter.addSection(getResources().getString(R.string.text_keychains), keychainSection);
            } else {
                section.addKeychain(keychain);
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as showBeacons under the door module title; a tap sends request 7 with the
     * module's getPayload() bytes.
     */
    private void showDoorModules(DoorModuleTelemetry telemetry){
        List<DoorModule> moduleList = telemetry.getModules();
        for (DoorModule module : moduleList){
            final DoorModuleSection section = (DoorModuleSection) adapter.getSection(getResources().getString(R.string.text_door_module));
            if (section == null){
                DoorModuleSection moduleSection = new DoorModuleSection(getBaseContext(), getResources().getString(R.string.text_door_module), new DoorModuleSection.OnDoorModuleListener() {
                    @Override
                    public void onModuleSelected(DoorModule module) {
                        sendData((byte) 7, module.getPayload());
                    }
                });
                moduleSection.addModule(module);
                adapter.addSection(getResources().getString(R.string.text_door_module), moduleSection);
            } else {
                section.addModule(module);
            }
            refresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes one telemetry object rather than a list. It is added to the rhm section, which is
     * created on first use; the spinner is always stopped and the adapter notified once.
     */
    private void showRhm(RhmTelemetry telemetry){
        final RhmSection section = (RhmSection) adapter.getSection(getResources().getString(R.string.text_rhm));
        if (section == null){
            RhmSection rhmSection = new RhmSection(getBaseContext(), getResources().getString(R.string.text_rhm), new RhmSection.OnRhmListener() {
                @Override
                public void onRhmClick(RhmTelemetry telemetry) {
                    sendData((byte) 7, telemetry.getData());
                }
            });
            rhmSection.addTelemetry(telemetry);
            adapter.addSection(getResources().getString(R.string.text_rhm), rhmSection);
        } else {
            section.addTelemetry(telemetry);
        }
        refresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }
}
