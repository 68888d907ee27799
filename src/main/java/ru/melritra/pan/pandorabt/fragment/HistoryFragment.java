/*
 * Shows the unit's telemetry history as a list grouped into one section per day, loaded either
 * from the local database or from the connected unit over the service handler. A toolbar spinner
 * picks the source: remote mode sends one command per record and adds each matching reply from
 * receivedData, and local mode runs a converter task over stored rows. Paging is driven by
 * pendingCount, which the endless scroll listener and pull-to-refresh reset. Connection events
 * switch the mode by changing the spinner, whose selection handler clears the list and reloads.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.component.EndlessScrollListener;
import ru.melritra.pan.pandorabt.db.entity.DbTelemetry;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.map.MapHelper;
import ru.melritra.pan.pandorabt.task.DbTelemetryConverterAsyncTask;
import ru.melritra.pan.pandorabt.view.HistorySection;

public class HistoryFragment extends AbstractFragment {

    RecyclerView recyclerView;

    SwipyRefreshLayout refresh;

    /**
     * Two seconds, the shortest gap allowed between remote requests.
     */
    private static int refreshIntervalNanos = 2000000000;

    /**
     * Places the last update one full interval before the nanoTime zero point; clearUpdateTime
     * restores this value.
     */
    private long lastUpdateNanos = -refreshIntervalNanos;

    private static int pageSize = 20;

    /**
     * Records still wanted for the current page; each header-2 or header-3 reply lowers it, and
     * another request goes out while it stays above zero.
     */
    private int pendingCount;

    private EndlessScrollListener scrollListener;

    private SectionedRecyclerViewAdapter adapter;

    /**
     * True while a converter task runs, so startConverter never starts a second one.
     */
    private boolean loading = false;

    /**
     * Tracks whether the link is down, so repeated disconnect events switch to local mode only
     * once.
     */
    private boolean disconnected = false;

    private static int modeLocal = 1;

    private static int modeRemote = 0;

    /**
     * Static, so it is shared by all instances; its values match spinner positions, with 0 for
     * remote and 1 for local.
     */
    private static int mode;

    private Toolbar toolbar;

    private Spinner spinner;

    private ActionBar actionBar;

    /**
     * Handed to each converter run and replaced by the list that run returns, so the next page
     * continues from there; resetData empties it.
     */
    private ArrayList<DbTelemetry> dbTelemetries;

    private DbTelemetryConverterAsyncTask converterTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingCount = pageSize;
    }

    @Override
    public void onDetach() {

        removeSpinner();

        serviceHandler = null;

        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops any running conversion on pause; the next local load creates a new task.
        if (converterTask != null)
            converterTask.cancel(true);

        converterTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_item_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Toolbar and recycler come first: the spinner, adapter and scroll listener they create
        // are used by setSpinnerSelection and its reset.
        setUpToolbar();

        setUpRecycler();

        disconnected = isDisconnected();

        if (disconnected)
            mode = modeLocal;
        else
            mode = modeRemote;

        setSpinnerSelection(mode);
    }

    private void setSpinnerSelection(int position) {

        // A new position reaches onItemSelected, which clears and reloads; the same position is
        // skipped so the list is not wiped needlessly.
        if (spinner.getSelectedItemPosition() != position)
            spinner.setSelection(position);
    }

    private boolean isDisconnected() {
        return !isConnected();
    }

    protected boolean isConnected() {
        // Requires both a live handler connection and a unit in BASE mode (status 1).
        return serviceHandler.isConnected() && serviceHandler.getStatus() == 1;
    }

    private void setUpToolbar() {

        toolbar = getActivity().findViewById(R.id.toolbar);

        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {

            // The spinner is built and added to the activity's toolbar only when a support action
            // bar exists; removeSpinner undoes this on detach.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                    R.array.menu_history_array, R.layout.spinner_drop_title);

            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

            spinner = new Spinner(getContext());

            spinner.setAdapter(adapter);

            spinner.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int menuPosition, long id) {

                    // Each choice clears the current list before loading from the newly chosen
                    // source.
                    switch (menuPosition) {

                        case 0:
                            resetData();
                            mode = modeRemote;
                            loadData();
                            break;
                        case 1:
                            resetData();
                            mode = modeLocal;
                            loadData();
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            toolbar.addView(spinner);

            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void removeSpinner() {

        if (actionBar != null && toolbar != null && spinner != null) {

            toolbar.removeView(spinner);

            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    private void setUpRecycler() {

        adapter = new SectionedRecyclerViewAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                resetData();

                loadData();
            }
        });

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Each further scroll page asks for another pageSize records.
                pendingCount = pageSize;

                loadData();
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    private void resetData() {

        pendingCount = pageSize;

        // Order matters: sections and the converter's state are cleared, the view is refreshed,
        // and the scroll listener is reset so paging starts again from page one.
        adapter.removeAllSections();

        dbTelemetries = new ArrayList<>();

        adapter.notifyDataSetChanged();

        scrollListener.resetState();
    }

    private void loadData() {

        if (mode == modeLocal)
            startConverter();
        else if (mode == modeRemote) {
            if (isConnected())
                requestData();
            else
                refresh.setRefreshing(false);
        } else {
            if (isConnected())
                requestData();
            else
                startConverter();
        }
    }

    private void startConverter() {

        if (loading)
            return;

        converterTask = new DbTelemetryConverterAsyncTask(new DbTelemetryConverterAsyncTask.ReceiveDataListener() {

            @Override
            public void onDataReceived(List<Telemetry> gpsList, ArrayList<DbTelemetry> newDbTelemetries) {

                for (Telemetry telemetry : gpsList) {
                    addTelemetry(telemetry);
                }

                // Keeps the converter's updated list so the next page resumes after the rows
                // already shown.
                dbTelemetries = newDbTelemetries;

                loading = false;

                refresh.setRefreshing(false);
            }

            @Override
            public void onReceiveError(String error) {

                loading = false;

                refresh.setRefreshing(false);
            }
        });

        converterTask.setDbTelemetries(dbTelemetries);

        converterTask.execute();

        loading = true;
    }

    // Requests are throttled to one per refresh interval
    private void requestData() {

        if (!isFresh()) {

            // An empty list sends the first-page command and a filled list sends the next-record
            // command; receivedData accepts replies with header 2 or 3 to match.
            if (adapter.getItemCount() == 0)
                serviceHandler.sendCommand((byte) 1, Units.cmdNeg2_1);
            else
                serviceHandler.sendCommand((byte) 1, Units.cmdNeg3_1);

            markUpdated();
        } else
            refresh.setRefreshing(false);
    }

    private boolean isFresh() {
        // Example: a request at t and another call at t + 1.5 s gives 1.5e9 < 2e9, so it is fresh
        // and only the refresh indicator stops.
        return System.nanoTime() - lastUpdateNanos < refreshIntervalNanos;
    }

    private void markUpdated() {
        lastUpdateNanos = System.nanoTime();
    }

    private void clearUpdateTime() {
        lastUpdateNanos = -refreshIntervalNanos;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent receiveDataEvent) {

        switch (receiveDataEvent.getType()) {

            case "type_telemetry":

                Telemetry telemetry = receiveDataEvent.getTelemetry();

                if (telemetry == null)
                    return;

                // Header 2 is added only while the list is empty and header 3 only once it has
                // items, so a reply that does not fit the current state is not shown.
                if ((telemetry.getHeaderByte() == 2 && adapter.getItemCount() == 0)
                        || (telemetry.getHeaderByte() == 3 && adapter.getItemCount() != 0))
                    addTelemetry(telemetry);

                if (telemetry.getHeaderByte() == 2 || telemetry.getHeaderByte() == 3) {

                    // With pageSize 20 this loop makes 20 request and reply rounds; clearing the
                    // time lets each next request pass the throttle at once.
                    pendingCount--;

                    clearUpdateTime();

                    if (pendingCount > 0)
                        loadData();
                }

                break;

            case "type_error":

                // An error reply clears the list and the paging state.
                resetData();

                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent serviceUpdateEvent) {

        switch (serviceUpdateEvent.getEvent()) {

            case "TRY_CONNECT":

                break;

            case "change_account":

                disconnected = false;

                break;

            case "GAT_CON":

                break;

            case "GAT_DISCON":

                // Only the first disconnect moves to local mode; later ones leave the user's
                // choice alone.
                if (!disconnected) {
                    mode = modeLocal;
                    setSpinnerSelection(mode);
                }

                disconnected = true;

                break;

            case "device_type":

                // A device type report means a unit answered, so remote mode is chosen again.
                disconnected = false;
                mode = modeRemote;
                setSpinnerSelection(mode);

                break;

            case "SET_COM_PORT":

                break;
        }
    }

    private void addTelemetry(Telemetry telemetry) {

        // The formatted day is both the section key and its title, so records from the same day
        // share one section.
        String key = DateUtil.format(telemetry.getDate().getTime(), "dd MMMM yyyy");

        HistorySection section =
                (HistorySection) adapter.getSection(key);

        if (section == null) {
            section = new HistorySection(getContext(), key, clickedTelemetry -> {

                // Opening a record needs a network, and without one only a toast is shown.
                if (MapHelper.isNetworkAvailable(getContext()))
                    listener.getNavigator().showTelemetry(getActivity(), clickedTelemetry, false, false);
                else
                    Toast.makeText(getContext(), R.string.command_error_no_internet, Toast.LENGTH_SHORT).show();
            });

            section.addTelemetry(telemetry);

            adapter.addSection(key, section);

        } else {
            section.addTelemetry(telemetry);
        }

        // Stops the refresh indicator on each added record and redraws the whole list.
        refresh.setRefreshing(false);

        adapter.notifyDataSetChanged();
    }
}
