/*
 * Shows diagnostic trouble codes (DTC) read from a block over the service connection. When the
 * service is connected and the block type is 1, the content pane is shown, and a DTC read command
 * is sent if the list is empty; otherwise an update pane shows the connection state and a pulse
 * button that can reconnect. Replies arrive as "type_dtc" ReceiveDateEvents on the main thread.
 * Their bytes are converted to a DtcModel on the io scheduler, using a key-to-description map from
 * string-array resources. The model's code then decides whether the list is rebuilt, a re-read
 * follows a clear, or an ignition warning is shown.
 */
package ru.melritra.pan.pandorabt.fragment.dtc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.entity.DtcErrorViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.DtcMainInfoViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.entity.DtcModel;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.dtc.DtcConverter;
import ru.melritra.pan.pandorabt.net.exception.DataNotFoundException;
import ru.melritra.pan.pandorabt.view.Pulse;

public class DtcFragment extends AbstractFragment {

    RelativeLayout content;
    RecyclerView recyclerView;
    Button updateDtc;
    Button clear;
    DefaultAdapter adapter;
    private DtcConverter converter;
    /**
     * These codes are compared with DtcModel.getCode() in ConvertDataSubscriber: 0 and 1 rebuild
     * the list, 2 triggers a fresh update and 225 shows the ignition toast; any other code changes
     * nothing on screen.
     */
    private final short statusOk = 0;
    private final short statusError = 1;
    private final short statusCleared = 2;
    private final short statusIgnitionError = 225;

    RelativeLayout updateLayout;

    TextView connectionStateTextView;
    Pulse pulseBt;

    /**
     * Emptying the adapter here matters: when the fragment becomes ready again, the zero item
     * count makes it send a new DTC_READ rather than keep codes from an earlier connection.
     */
    private void showUpdateLayout() {
        adapter.clearItems();
        content.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
        updateConnectionState();
    }

    private void showContent() {
        content.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.GONE);
        pulseBt.stopPulse();
    }

    /**
     * The connection state picks the text: 0 shows disconnected and stops the pulse, 1 shows
     * connecting and starts it, 2 shows connected and leaves the pulse as it is; other values
     * change nothing.
     */
    private void updateConnectionState() {
        switch (super.serviceHandler.getConnectionState()) {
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
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // convertData dereferences the converter, which exists only between onCreate and onDetach.
        converter = new DtcConverter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        converter = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new DefaultAdapter(getActivity());
        // обработчик кнопки переподключения
        pulseBt.setImageResource(ThemeResUtil.getAttrResId(R.attr.blPulseDrawable, this.getContext()));
        // When the fragment is ready, a click acts like the ready branch of onResume; when it is
        // not, it only calls connect if the state is 0, so clicks while connecting or while
        // connected to another block type do nothing.
        pulseBt.setOnClickListener(view -> {
            if (this.isReady()) {
                if (this.adapter.getItemCount() == 0) {
                    this.clear.setVisibility(View.GONE);
                    this.updateDtc.setEnabled(false);
                    super.serviceHandler.sendCommand((byte) 1, Units.DTC_READ);
                } else {
                    this.clear.setVisibility(View.VISIBLE);
                    this.updateDtc.setEnabled(true);
                }
                showContent();
            } else {
                if (super.serviceHandler.getConnectionState() == 0) {
                    super.serviceHandler.connect();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter means no codes are loaded yet, so a read is requested and the buttons
        // stay locked until the reply arrives; with items present, the existing list is kept and
        // the buttons are unlocked.
        if (this.isReady()) {
            if (adapter.getItemCount() == 0) {
                clear.setVisibility(View.GONE);
                updateDtc.setEnabled(false);
                super.serviceHandler.sendCommand((byte) 1, Units.DTC_READ);
            } else {
                clear.setVisibility(View.VISIBLE);
                updateDtc.setEnabled(true);
            }
            showContent();
        } else {
            showUpdateLayout();
        }
    }

    /**
     * начитываем данные
     */
    public void onUpdateDtc() {
        // Runs from the updateDtc click and also after a successful clear. Update is disabled and
        // clear hidden until a reply: receivedData re-enables update, and onNext shows clear again
        // only when the reply holds descriptions.
        if (super.serviceHandler != null && this.isReady()) {
            updateDtc.setEnabled(false);
            clear.setVisibility(View.GONE);
            super.serviceHandler.sendCommand((byte) 1, Units.DTC_UPDATE);
        }
    }

    /**
     * A successful clear reply carries code 2, and ConvertDataSubscriber then calls onUpdateDtc to
     * re-read the codes.
     */
    public void onClearErrors() {
        if (super.serviceHandler != null && this.isReady()) {
            updateDtc.setEnabled(false);
            clear.setVisibility(View.GONE);
            super.serviceHandler.sendCommand((byte) 1, Units.DTC_CLEAR);
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent data) {
        final String type = data.getType();
        // Only "type_dtc" is handled. updateDtc is re-enabled even when the data is null, and
        // before the asynchronous conversion ends, so a failed conversion still leaves the button
        // usable.
        switch (type) {
            case "type_dtc":
                if (data.getData() != null) {
                    processData(data.getData());
                }
                updateDtc.setEnabled(true);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent data) {
        // The four connection-change events switch to the update pane, "device_type" repeats the
        // ready check from onResume, and other events are ignored.
        switch (data.getEvent()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT": {
                showUpdateLayout();
                break;
            }
            case "device_type": {
                if (this.isReady()) {
                    if (this.adapter.getItemCount() == 0) {
                        this.clear.setVisibility(View.GONE);
                        this.updateDtc.setEnabled(false);
                        super.serviceHandler.sendCommand((byte) 1, Units.DTC_READ);
                    } else {
                        this.clear.setVisibility(View.VISIBLE);
                        this.updateDtc.setEnabled(true);
                    }
                    showContent();
                } else {
                    showUpdateLayout();
                }
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dtc;
    }

    @Override
    public int getTitleResId() {
        return R.string.dtc_fragment_title;
    }


    /**
     * проверяем установлена связь и блок найден.
     */
    protected boolean isReady() {
        // Both conditions are required; any other block type or a dropped link counts as not ready
        // and leads to the update pane.
        return super.serviceHandler.isConnected() && super.serviceHandler.getBlockType() == 1;
    }

    /**
     * обработка данных
     *
     * @param data байты данных
     */
    private void processData(byte[] data) {
        // Disposing the previous subscriber drops a conversion still in flight, so an older reply
        // cannot land after a newer one. A DataNotFoundException thrown inside flatMap reaches
        // onError.
        disposeSubscriber();
        subscriber = new ConvertDataSubscriber();
        Observable.just(data)
                .flatMap(this::convertData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private Observable<DtcModel> convertData(byte[] data) throws DataNotFoundException {
        // The description map is rebuilt from resources on every reply, on the io thread.
        Map<String, String> descList = this.buildResourceMap(R.array.dtc_keys, R.array.dtc_values);
        DtcModel dtcModel = converter.convert(data, descList);
        if (dtcModel == null) {
            throw new DataNotFoundException();
        }
        return Observable.just(dtcModel);
    }

    /**
     * Pairs the two arrays by index, so keys[0] maps to values[0]. The loop runs over the length
     * of keys, and a repeated key keeps the value from its last position.
     */
    private Map<String, String> buildResourceMap(int keyResId, int valueResId) {
        String[] keys = getResources().getStringArray(keyResId);
        String[] values = getResources().getStringArray(valueResId);
        Map<String, String> resources = new HashMap<>();
        for (int i = 0, size = keys.length; i < size; i++) {
            resources.put(keys[i], values[i]);
        }
        return resources;
    }

    /**
     * подписка на преобразователь.
     */
    private ConvertDataSubscriber subscriber;

    private final class ConvertDataSubscriber extends DisposableObserver<DtcModel> {
        @Override
        public void onNext(DtcModel dtcModel) {
            // The result can arrive after the fragment is detached; getString needs an attached
            // context, so the UI work is skipped then.
            if (DtcFragment.this.isAdded()) {
                // For codes 0 and 1, the first item is the main info, built from the frame bytes
                // decoded with the platform default charset and from the timestamp. It is followed
                // by one error item per index up to getCounter(), pairing each description with
                // the warning at the same index.
                if (dtcModel.getCode() == statusOk || dtcModel.getCode() == statusError) {
                    adapter.clearItems();
                    List<ItemViewModel> arr = new ArrayList<>();
                    // Главная инфо
                    DtcMainInfoViewModel mainInfoViewModel =
                            new DtcMainInfoViewModel(1,
                                    getString(R.string.dtc_main_view_title),
                                    new String(dtcModel.getFrameData()), dtcModel.getTimestamp());
                    arr.add(mainInfoViewModel);
                    // With no descriptions, the list still holds the main info item, clear is
                    // hidden and a no-errors toast is shown.
                    if (!dtcModel.getDescriptions().isEmpty()) {
                        clear.setVisibility(View.VISIBLE);
                        // информация об ошибке
                        for (int i = 0, size = dtcModel.getCounter(); i < size; i++) {
                            DtcErrorViewModel errorViewModel =
                                    new DtcErrorViewModel(1,
                                            dtcModel.getDescriptions().get(i),
                                            dtcModel.getWarnings().get(i));
                            arr.add(errorViewModel);
                        }
                    } else {
                        clear.setVisibility(View.GONE);
                        showWarningToast(getString(R.string.text_attention), getString(R.string.error_dtc_not_error));
                    }
                    adapter.addItems(arr);
                } else if (dtcModel.getCode() == statusCleared) {
                    showWarningToast(getString(R.string.text_attention), getString(R.string.dtc_clear_success));
                    // After a clear, DTC_UPDATE is sent so the list shows the block's current
                    // state.
                    onUpdateDtc();
                } else if (dtcModel.getCode() == statusIgnitionError) {
                    showToast(getString(R.string.text_warning), getString(R.string.error_dtc_ignition));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Covers any conversion failure, including a null model from the converter; updateDtc
            // has already been re-enabled by receivedData.
            showToast(getString(R.string.text_warning), getString(R.string.error_dtc_convert));
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Only a live subscriber is disposed and released.
     */
    private void disposeSubscriber() {
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
            subscriber = null;
        }
    }
}
