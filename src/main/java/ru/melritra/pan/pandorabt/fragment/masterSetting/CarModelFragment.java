/*
 * Wizard step for entering the car's model code, either typed or picked in SelectCarCodeActivity.
 * applySettingData fills the field from a picked car or from the two code bytes in the
 * SettingTable, and shows an error label while the text has fewer than four characters. The next
 * button rejects short input with a shake. Otherwise it stores the first two code bytes in the
 * table and opens the main settings step.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.SelectCarCodeActivity;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.KeyboardUtils;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.net.entity.Car;

public class CarModelFragment extends SettingAbstractFragment {

    EditText carModel;
    TextView errorView;

    /**
     * Minimum text length: four characters make the two two-character groups that OnNextClick
     * turns into bytes.
     */
    private final int codeLength = 4;

    public void OnModelSelectClick() {
        Intent i = new Intent(getActivity(), SelectCarCodeActivity.class);
        // 0x85 equals 133, the request code checked in onActivityResult.
        startActivityForResult(i, 0x85);
    }

    public void OnNextClick() {
        if (settingTable == null) {
            return;
        }

        String carCode = carModel.getText().toString();

        // Empty or short text replays the shake animation; clearAnimation runs first so repeated
        // taps restart it.
        if (TextUtils.isEmpty(carCode) || carCode.length() < codeLength) {
            carModel.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            carModel.startAnimation(shake);
            return;
        }

        // split the code into groups of two characters
        byte[] code = Converter.hexToBytes(carCode.split("(?<=\\G.{2})"));
        // Example: "1A2B" splits into "1A" and "2B". Only the first two bytes are stored, so any
        // characters past the fourth are ignored.
        settingTable.setCarCodeFirstByte(code[0]);
        settingTable.setCarCodeSecondByte(code[1]);

        KeyboardUtils.hideKeyboard(carModel);

        listener.openFragment(new MainMasterFragment(), R.string.text_setting_main);
    }

    /**
     * Car picked in SelectCarCodeActivity; when set, applySettingData shows its code instead of
     * the table bytes.
     */
    Car car;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_model_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.master_settings_title_model_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry t) {
        super.applySettingData(settingTable, t);
        if (settingTable == null) {
            return;
        }

        // Prefers the picked car's code; otherwise shows the table's two bytes as converted by
        // Converter.bytesToHex.
        carModel.setText(car != null ? String.valueOf(car.getCode()) :
                Converter.bytesToHex(new byte[]{settingTable.getCarCodeFirstByte(), settingTable.getCarCodeSecondByte()}));

        carModel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < codeLength) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < codeLength) {
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }
            }
        });

        // Moves the cursor to the end of the filled text.
        carModel.setSelection(carModel.getText().length());

        // Sets the error label for the filled text now, since the watcher was added after setText
        // and only reacts to later edits.
        if (carModel.getText().toString().length() < codeLength) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with no intent is ignored, so car keeps its previous value.
        if (intent == null) {
            return;
        }

        if (requestCode == 133) {
            car = intent.getParcelableExtra("car");

            // Updates the field only while attached; car is kept either way and is used by the
            // next applySettingData.
            if (!isDetached()) {
                carModel.setText(String.valueOf(car.getCode()));
                carModel.setSelection(carModel.getText().length());
            }
        }
    }
}
