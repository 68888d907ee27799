/*
 * An IntentService that looks up and downloads a firmware file for either a main unit or a
 * Bluetooth module, reporting progress through notifications and app-local broadcasts.
 * onHandleIntent picks the mode from the "load_type" extra, reads the manufacture data and calls
 * checkFirmwareUpdate. The server's firmware info goes to FindFileInfoSubscriber, which derives a
 * fallback file name and starts downloadFirmware; saveResponseToFile writes the body to internal
 * storage, and the download observer finishes the job. The fields loadMode, the manufacture data,
 * fileName and downloadedFile are set by earlier steps and read by later callbacks, so the steps
 * must run in this order. Broadcast "file_State" carries 1 at the start and 0 when the flow ends,
 * and "file_intent" carries the result.
 */
package ru.melritra.pan.pandorabt.net;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.fernandocejas.arrow.strings.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.NotificationUtils;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.firmware.BluetoothFirmwareConverter;
import ru.melritra.pan.pandorabt.net.entity.FirmwareInfo;

public class DownloadService extends IntentService {

    /**
     * Passed to the IntentService constructor as the worker thread name.
     */
    public static String serviceName = DownloadService.class.getCanonicalName();
    /**
     * Every notification this service posts uses this single id, so each new one replaces the one
     * shown before.
     */
    private static int notificationId = 400;
    /**
     * Fallback name set in FindFileInfoSubscriber.onNext from the URL; saveResponseToFile uses it
     * only when the response has no Content-Disposition header.
     */
    private String fileName = null;
    private FindFileInfoSubscriber fileInfoSubscriber;
    /**
     * Set by saveResponseToFile after the body is fully written, then read in the download
     * observer's onComplete.
     */
    private File downloadedFile;
    /**
     * Set at the start of onHandleIntent; decides which manufacture data is read and which
     * broadcast is sent after the download.
     */
    private LoadMode loadMode;
    private SignalManufactureData signalManufData;
    private BluetoothManufactureData bluetoothManufData;
    private NotificationUtils notificationUtils;

    /**
     * Mapping from the "load_type" extra: 0 gives BASE, 1 gives BLUETOOTH, any other value gives
     * UNKNOWN.
     */
    private enum LoadMode{
        BASE,
        BLUETOOTH,
        UNKNOWN
    }

    public DownloadService() {
        super(serviceName);
    }

    @Override
    public void onCreate() {
        // The channel is created here because onCreate runs before onHandleIntent, so it exists
        // before the first notification is posted on it.
        super.onCreate();
        notificationUtils = new NotificationUtils(getApplication());
        createNotificationChannel();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra yields -1 and so UNKNOWN, which ends in the error branch below.
        int type = intent.getIntExtra("load_type", -1);

        if (type == 0) {
            loadMode = LoadMode.BASE;
        } else if (type == 1) {
            loadMode = LoadMode.BLUETOOTH;
        } else {
            loadMode = LoadMode.UNKNOWN;
        }

        // State 1 is broadcast and the search notification shown before any network work starts.
        sendDownloadState(1);
        showNotification(
                notificationId,
                getApplicationContext().getString(R.string.text_title_download_service_search_firmware),
                getApplicationContext().getString(R.string.text_download_service_check_firmware),
                R.drawable.ic_check_vers,
                2);


        if (loadMode == LoadMode.BLUETOOTH) {

            // For Bluetooth, the model comes from the trimmed device file model bytes and the
            // current version from the loader version bytes, both decoded with the default
            // charset.
            bluetoothManufData = intent.getParcelableExtra("internet_manuf_intent");

            if (bluetoothManufData != null)
                checkFirmwareUpdate(new String(Converter.trimBytes(bluetoothManufData.getDeviceFileModel())), new String(bluetoothManufData.getLoaderVersion()));
            else {
                // Without manufacture data there is nothing to look up, so the flow reports an
                // error, resets the state to 0 and stops.
                sendDownloadState(0);
                showNotification(
                        notificationId,
                        getApplicationContext().getString(R.string.text_title_error_download),
                        getApplicationContext().getString(R.string.text_error_data_not_exist),
                        R.drawable.ic_download_error,
                        2);
                stopSelf();
            }

        } else if (loadMode == LoadMode.BASE) {

            signalManufData = intent.getParcelableExtra("internet_manuf_intent");

            // For the main unit, the trimmed signal name is the model and the firmware version is
            // the current version.
            if (signalManufData != null)
                checkFirmwareUpdate(new String(Converter.trimBytes(signalManufData.getSignalName())), new String(signalManufData.getFirmwareVersion()));
            else {
                sendDownloadState(0);
                showNotification(
                        notificationId,
                        getApplicationContext().getString(R.string.text_title_error_download),
                        getApplicationContext().getString(R.string.text_error_data_not_exist),
                        R.drawable.ic_download_error,
                        2);
                stopSelf();
            }

        } else {

            // An unknown load type always ends with the same error notification and stop.
            sendDownloadState(0);
            showNotification(
                    notificationId,
                    getApplicationContext().getString(R.string.text_title_error_download),
                    getApplicationContext().getString(R.string.text_error_data_not_exist),
                    R.drawable.ic_download_error,
                    2);
            stopSelf();

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the progress notification when the app task is removed.
        notificationUtils.cancelNotification(notificationId);
    }

    /**
     * Создание канала для уведомлений.
     */
    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so earlier versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        // The channel is created only when it does not exist yet; its vibration setting comes from
        // the app settings, and the same channel id is used by every notification built below.
        if (!notificationUtils.hasChannel("asd12d1dq55fr"))
            notificationUtils.createChannel(getResources().getString(R.string.text_notification_firmware_channel),
                    "asd12d1dq55fr", NotificationManager.IMPORTANCE_DEFAULT, true,
                    ThemeResUtil.getThemeColor(R.attr.pandora_notification_color, getApplicationContext()),
                    false, true, Application.getInstance().getSettingManager().getVibrator(), Notification.VISIBILITY_PUBLIC);
    }

    private void showDownloadingNotification(){
        // Shown from the observer's onNext, which fires once the target file is known and before
        // any bytes are written.
        Notification downloading = notificationUtils.buildNotification(
                HelpMethods.toNotificationIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark)),
                R.drawable.ic_downloading,
                getString(R.string.text_title_downloading), getString(R.string.text_title_downloading), "",
                0, Notification.PRIORITY_HIGH, null, "asd12d1dq55fr");
        notificationUtils.showNotification(downloading, notificationId);
    }

    private void showDownloadedNotification(String fileName){
        // The previous notification under the same id is cancelled before the finished one is
        // posted.
        notificationUtils.cancelNotification(notificationId);
        Notification downloaded = notificationUtils.buildNotification(
                HelpMethods.toNotificationIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark)),
                R.drawable.ic_download_comp,
                getString(R.string.text_title_downloaded), getString(R.string.text_title_downloaded), getString(R.string.text_download_service_file_name) + " " + fileName,
                0, Notification.PRIORITY_HIGH, null, "asd12d1dq55fr");
        notificationUtils.showNotification(downloaded, notificationId);
    }

    /**
     * Its callbacks run on the main thread because of observeOn in downloadFirmware.
     */
    private Observer<File> createDownloadObserver(){
        return new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                showDownloadingNotification();
            }

            @Override
            public void onComplete() {
                // Bluetooth firmware is parsed from the saved file before broadcasting; main-unit
                // firmware is broadcast as a path without parsing.
                if (loadMode == LoadMode.BLUETOOTH) {

                    // This relies on downloadedFile having been set by saveResponseToFile before
                    // onComplete.
                    BluetoothFirmwareFile file = BluetoothFirmwareConverter.readBluetoothFirmware(getApplicationContext(), downloadedFile);
                    // A null result means the file could not be read as Bluetooth firmware, so a
                    // reading error is shown and nothing is broadcast.
                    if (file != null) {

                        sendDownloadState(0);
                        showDownloadedNotification(file.getName());
                        broadcastBluetoothFirmware(file, bluetoothManufData);

                    } else {

                        sendDownloadState(0);
                        showNotification(
                                notificationId,
                                getApplicationContext().getString(R.string.text_title_error_download),
                                getApplicationContext().getString(R.string.text_error_download_service_reading_error),
                                R.drawable.ic_download_error,
                                0);

                    }
                } else if (loadMode == LoadMode.BASE){

                    sendDownloadState(0);
                    showDownloadedNotification(downloadedFile.getName());
                    broadcastSignalFirmware(downloadedFile.getPath(), signalManufData);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Covers failures from the download request and from saving the file.
                sendDownloadState(0);
                showNotification(
                        notificationId,
                        getApplicationContext().getString(R.string.text_title_error_download),
                        getApplicationContext().getString(R.string.text_error_download_service_file_saving),
                        R.drawable.ic_download_error,
                        0);
                stopSelf();
            }
        };
    }

    private void disposeFileInfoSubscriber() {
        // Drops the previous lookup observer before a new one is created; its onComplete override
        // does nothing.
        if (fileInfoSubscriber != null) {
            fileInfoSubscriber.onComplete();
            fileInfoSubscriber = null;
        }
    }

    private void showNotification(int notifyId, String title, String text, int icon, int progress) {
        // The same launcher icon and channel are used for all notifications, and progress is
        // passed straight to buildNotification.
        Notification notification = notificationUtils.buildNotification(
                HelpMethods.toNotificationIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark)),
                icon, title, title, text,
                progress, Notification.PRIORITY_HIGH, null, "asd12d1dq55fr");
        notificationUtils.showNotification(notification, notifyId);
    }

    private void checkFirmwareUpdate(String deviceModel, String currentVers) {
        // The lookup runs on the io scheduler and its result is delivered to
        // FindFileInfoSubscriber on the main thread.
        if (deviceModel != null) {

            disposeFileInfoSubscriber();
            fileInfoSubscriber = new FindFileInfoSubscriber();
            Application.getInstance()
                    .getRxPandoraApi()
                    .getFirmwareInfo(deviceModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileInfoSubscriber);
        }
    }

    private void downloadFirmware(String fileUrl) {

        // flatMap turns the HTTP response into the Observable from saveResponseToFile, so the file
        // is written on the io scheduler and only the observer callbacks move to the main thread.
        Application.getInstance()
                .getRxPandoraApi()
                .downloadFirmwareFile(fileUrl)
                .flatMap(new Function<Response<ResponseBody>, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(Response<ResponseBody> responseBodyResponse) {
                        return saveResponseToFile(responseBodyResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createDownloadObserver());
    }

    private void sendDownloadState(int state) {
        Intent intent = new Intent("file_State");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("downloadState", state);
        sendBroadcast(intent);
    }

    private void broadcastBluetoothFirmware(BluetoothFirmwareFile firmwareFile, BluetoothManufactureData manufactureData) {
        Intent intent = new Intent("file_intent");
        intent.setPackage(getPackageName());
        // The Bluetooth result carries the parsed firmware under "firmware"; the main-unit result
        // below carries only a file path under "firmwarePath", and both include "manuf".
        intent.putExtra("firmware", firmwareFile);
        intent.putExtra("manuf", manufactureData);
        sendBroadcast(intent);
    }

    private void broadcastSignalFirmware(String filePath, SignalManufactureData manufactureData) {
        Intent intent = new Intent("file_intent");
        intent.setPackage(getPackageName());
        intent.putExtra("firmwarePath", filePath);
        intent.putExtra("manuf", manufactureData);
        sendBroadcast(intent);
    }

    private Observable<File> saveResponseToFile(final Response<ResponseBody> response) {
        // Emits the target file first so the downloading notification appears, then streams the
        // body into it with Okio, records downloadedFile and completes; any exception is routed to
        // onError.
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {

                try {

                    String contentDisposition = response.headers().get("Content-Disposition");
                    // Example: the header "attachment; filename=a/b/fw.bin" leaves "a/b/fw.bin",
                    // and File.getName keeps only "fw.bin", so the file always lands directly in
                    // getFilesDir().
                    String fileName = null;

                    // только имя файла, без путей из заголовка
                    if (contentDisposition != null)
                        fileName = new File(contentDisposition.replace("attachment; filename=", "")).getName();
                    else
                        fileName = DownloadService.this.fileName;


                    // The file goes to the app's internal files directory under that name,
                    // replacing any existing file with the same name.
                    File file = new File(getFilesDir(), fileName);
                    e.onNext(file);
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    // Set only after the write and close succeed, so onComplete never sees a
                    // partly written file.
                    downloadedFile = file;
                    e.onComplete();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        });
    }

    /**
     * Subscriber для поиска информации о файле
     */
    private final class FindFileInfoSubscriber extends DefaultObserver<FirmwareInfo> {

        @Override
        public void onNext(FirmwareInfo firmwareInfo) {
            // Null info or an empty URL or version means no update: the flow reports this and
            // resets the state to 0 without downloading.
            if (firmwareInfo == null || Strings.isNullOrEmpty(firmwareInfo.getUrl()) || Strings.isNullOrEmpty(firmwareInfo.getVersion())) {

                showNotification(
                        notificationId,
                        getApplicationContext().getString(R.string.text_title_download_not_update),
                        "",
                        R.drawable.ic_not_exist_firmware,
                        0);
                sendDownloadState(0);
                return;
            }

            // The last path segment of the URL becomes the fallback name, for example
            // ".../files/fw.bin" gives "fw.bin", and a URL without "/" is used whole; only a URL
            // made entirely of "/" yields an empty array, and the version is used instead.
            String[] urlList = firmwareInfo.getUrl().split("/");
            if (urlList.length > 0) fileName = urlList[urlList.length - 1];
            else fileName = firmwareInfo.getVersion();

            downloadFirmware(firmwareInfo.getUrl());
        }

        @Override
        public void onError(Throwable e) {
            // A failed lookup shows the internet error, resets the state and stops the service.
            showNotification(
                    notificationId,
                    getApplicationContext().getString(R.string.text_title_error_download),
                    getApplicationContext().getString(R.string.text_error_download_service_internet_error),
                    R.drawable.ic_download_error,
                    0);

            sendDownloadState(0);
            stopSelf();
        }

        @Override
        public void onComplete() {
        }
    }
}
