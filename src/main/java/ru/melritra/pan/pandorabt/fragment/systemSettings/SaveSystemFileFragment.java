/*
 * Collects vehicle and installation details from the form and bundles them with the current
 * setting table into a SettingFileParam. It then hands that to SettingFileMapper.writeSettingFile
 * on the io scheduler and reports the resulting File back on the main thread. applySettingData
 * from the base class supplies settingTable and shows or hides the form. onButtonSave validates
 * the file name, asks for storage permissions and calls startSave. SaveObserver then moves the
 * save button's progress from 30 to 100, and on completion posts a notification and a snackbar.
 * Only one SaveObserver is kept: it is disposed when a new save starts or when the view is
 * destroyed.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hkm.ui.processbutton.iml.ActionProcessButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.SettingFile;
import ru.melritra.pan.pandorabt.entity.SettingFileParam;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.KeyboardUtils;
import ru.melritra.pan.pandorabt.helper.NotificationUtils;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.file.SettingFileMapper;

public class SaveSystemFileFragment extends SettingAbstractFragment {

    CoordinatorLayout contentLayout;
    MaterialEditText code;
    MaterialEditText year;
    MaterialEditText type;
    MaterialEditText number;
    MaterialEditText installer;
    MaterialEditText owner;
    MaterialEditText installDate;
    MaterialEditText comment;
    MaterialEditText fileName;
    ActionProcessButton saveButton;

    SettingFileMapper settingFileMapper;

    /**
     * Observer of the save in flight, or null when none is pending or it has been disposed.
     */
    private SaveObserver saveObserver;
    private final String channelKey = "asd12d1dq55123213";
    private RxPermissions rxPermissions;
    private NotificationUtils notificationUtils;

    /**
     * Nulls the field only when it actually disposes. An observer that is already disposed stays
     * referenced until the next save replaces it.
     */
    private void disposeObserver() {
        if (saveObserver != null && !saveObserver.isDisposed()) {
            saveObserver.dispose();
            saveObserver = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away stops a late result from touching views that unbind
        // has cleared.
        disposeObserver();
        super.onDestroyView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        settingFileMapper = new SettingFileMapper();
        rxPermissions = new RxPermissions(getActivity());
        notificationUtils = new NotificationUtils(getContext());
        // Pressing Done on the keyboard for the file name saves just like the button does.
        // Returning false lets the editor still run its default Done handling.
        fileName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onButtonSave();
            }
            return false;
        });
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // A null table means no settings are loaded, so the whole form is hidden and onButtonSave
        // will refuse to save.
        if (settingTable != null) {

            contentLayout.setVisibility(View.VISIBLE);

            // The label text, then ": ", then the two code bytes as hex from Converter.bytesToHex.
            // This overwrites whatever is in the code field each time data is applied.
            String chapterCode = getString(R.string.save_system_file_code)
                    .concat(": ")
                    .concat(Converter.bytesToHex(new byte[]{settingTable.getCodeFirstByte(), settingTable.getCodeSecondByte()}));

            code.setText(chapterCode);

        } else contentLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_save_setting_file;
    }

    @Override
    public int getTitleResId() {
        return R.string.save_system_file_title;
    }

    public void onButtonSave() {

        // settingTable is cleared in the base onPause and refilled on resume or on table events,
        // so a click with no table loaded does nothing.
        if (settingTable == null) return;

        String chapterCode = code.getText().toString();
        String car_year = year.getText().toString();
        String car_type = type.getText().toString();
        String number_reg = number.getText().toString();
        String carInstaller = installer.getText().toString();
        String carOwner = owner.getText().toString();
        String systemInstallDate = installDate.getText().toString();
        String systemComment = comment.getText().toString();
        String fileToSaveName = fileName.getText().toString();

        // Only a zero-length name is rejected: it shakes the field and stops before any permission
        // request. A name made only of spaces has a nonzero length and goes through.
        if (TextUtils.isEmpty(fileToSaveName)) {
            // Clearing any running animation first lets repeated empty clicks restart the shake
            // from the beginning.
            fileName.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            fileName.startAnimation(shake);
            return;
        }

        // The && chain stops at the first field whose hideKeyboard call returns true. fileName is
        // tried only when all eight earlier calls return false.
        if (!KeyboardUtils.hideKeyboard(code) &&
                !KeyboardUtils.hideKeyboard(year) &&
                !KeyboardUtils.hideKeyboard(type) &&
                !KeyboardUtils.hideKeyboard(number) &&
                !KeyboardUtils.hideKeyboard(installer) &&
                !KeyboardUtils.hideKeyboard(owner) &&
                !KeyboardUtils.hideKeyboard(installDate) &&
                !KeyboardUtils.hideKeyboard(comment))
            KeyboardUtils.hideKeyboard(fileName);

        SettingFileParam settingFileParam = new SettingFileParam();
        settingFileParam.setName(fileToSaveName);

        SettingFile settingFile = new SettingFile();
        settingFile.setYear(car_year);
        settingFile.setCarType(car_type);
        settingFile.setRegNumber(number_reg);
        settingFile.setInstaller(carInstaller);
        settingFile.setOwner(carOwner);
        settingFile.setInstallDate(systemInstallDate);
        settingFile.setComment(systemComment);

        settingFileParam.setSettingFile(settingFile);
        settingFileParam.setSettingTable(settingTable);

        // RxPermissions emits a single boolean that is true only when both storage permissions are
        // granted. The result is observed on the main thread because both branches touch views.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        granted -> {
                            if (!granted) {
                                showPermissionSnackbar();
                            } else {
                                startSave(settingFileParam);
                            }
                        });

    }

    public void showPermissionSnackbar() {

        Snackbar snackbar = Snackbar
                .make(contentLayout, R.string.permission_not_granted, Snackbar.LENGTH_LONG);

        // The snackbar action sends the user to this app's system settings page so the denied
        // permissions can be granted there.
        snackbar.setAction(R.string.text_permissions_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
                showToast(getString(R.string.text_error), getString(R.string.error_open_perm_settings));
            }
        });
        snackbar.show();

    }

    public void openAppSettings() {
        startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getContext().getPackageName())));
    }

    public void showSaveProgress() {
        setControlsEnabled(false);
        // 30 is the value shown while the write runs. onNext raises it to 100, and the reset
        // methods set it back to 0.
        saveButton.setProgress(30);
    }

    public void resetSaveState() {
        setControlsEnabled(true);
        saveButton.setProgress(0);
    }

    public void startSave(SettingFileParam settingFileParam) {

        showSaveProgress();

        // A save started while another is pending drops the earlier observer, so only the latest
        // result updates the UI.
        disposeObserver();

        saveObserver = new SaveObserver();

        // subscribeOn(io) runs writeSettingFile off the main thread, and observeOn(mainThread)
        // delivers its File to SaveObserver where views can be changed.
        Observable.just(settingFileParam)
                .map(s -> settingFileMapper.writeSettingFile(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveObserver);

    }

    /**
     * Covers the eight data fields and the save button. The fileName field is not toggled here.
     */
    private void setControlsEnabled(boolean flag) {

        code.setEnabled(flag);
        year.setEnabled(flag);
        type.setEnabled(flag);
        number.setEnabled(flag);
        installer.setEnabled(flag);
        owner.setEnabled(flag);
        installDate.setEnabled(flag);
        comment.setEnabled(flag);
        saveButton.setEnabled(flag);

    }

    public void showSaveSuccess(File file) {

        // On Android O and later a notification must name an existing channel, so the channel is
        // ensured before building.
        createNotificationChannel();

        Bitmap largeIco = HelpMethods.toLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_dark));

        // The notification shows the saved file's name and absolute path and is posted on the same
        // channel id that createNotificationChannel checks.
        Notification n = notificationUtils.buildNotification(largeIco,
                R.drawable.ic_download_comp,
                getString(R.string.save_system_file_success),
                getString(R.string.text_download_service_file_name) + " " + file.getName(),
                file.getAbsolutePath(), 0, 1, null, "asd12d1dq55fr");

        notificationUtils.showNotification(n, 1100);
        setControlsEnabled(true);
        saveButton.setProgress(0);
        Snackbar.make(contentLayout, R.string.save_system_file_success, Snackbar.LENGTH_LONG).show();

    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The hasChannel check means repeated saves create the channel only once. The
            // vibration setting is read from the app's setting manager when it is created.
            if (!notificationUtils.hasChannel("asd12d1dq55fr")) {
                notificationUtils.createChannel(
                        getResources().getString(R.string.text_notification_firmware_channel),
                        "asd12d1dq55fr",
                        NotificationManager.IMPORTANCE_DEFAULT,
                        true,
                        ThemeResUtil.getThemeColor(R.attr.pandora_notification_color, getContext()),
                        false,
                        true,
                        Application.getInstance().getSettingManager().getVibrator(),
                        1);
            }
        }
    }

    private final class SaveObserver extends DisposableObserver<File> {

        /**
         * Holds the value from onNext, so onComplete can tell a produced file from no result.
         */
        private File file;

        @Override
        public void onNext(File file) {
            this.file = file;
            // Skips UI work when the fragment is detached; a destroyed view has already disposed
            // this observer.
            if (!isDetached()) {
                saveButton.setProgress(100);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed write only re-enables the form and sets the progress back to 0. No message
            // is shown to the user.
            if (!isDetached()) {
                resetSaveState();
            }
        }

        @Override
        public void onComplete() {
            if (!isDetached()) {
                // Success UI is shown only when onNext stored a file; otherwise the form is just
                // reset.
                if (file != null) {
                    showSaveSuccess(file);
                } else {
                    resetSaveState();
                }
            }
        }
    }

}
