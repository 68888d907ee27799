/*
 * Shows the car's status row: five flag icons, a connection type label with signal bars, and a
 * temperature, all refreshed from one Telemetry snapshot per updateStatus call. The constructor
 * resolves every view once from resource ids. updateStatus then sets icon visibility and hands the
 * signal and temperature parts to updateSignal and updateTemperature.
 */
package ru.melritra.pan.pandorabt.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.skins.DeviceSkin;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.view.CarHolder;

public class StatusLineHolder implements CarHolder {

    private View rootView;
    private Context context;
    private TextView connectionTypeText;
    private ImageView signalLevelIcon;
    private ImageView temperatureIcon;
    private TextView temperatureText;
    private ImageView thirdStatusIcon;
    private ImageView fourthStatusIcon;
    private ImageView fifthStatusIcon;
    private ImageView firstStatusIcon;
    private ImageView secondStatusIcon;

    public StatusLineHolder(Context context, View rootView, int connectionTypeText, int signalIcon, int temperatureIcon,
                            int temperatureText, int trunkOpenStatus, int shockSensorStatus, int alarmTriggeredStatus,
                            int brakePedalStatus, int starterStatus) {
        this.context = context;
        this.rootView = rootView;
        this.connectionTypeText = (TextView) rootView.findViewById(connectionTypeText);
        this.signalLevelIcon = (ImageView) rootView.findViewById(signalIcon);
        this.temperatureIcon = (ImageView) rootView.findViewById(temperatureIcon);
        this.temperatureText = (TextView) rootView.findViewById(temperatureText);
        // Views are assigned by meaning: trunk open becomes the second icon, shock sensor the
        // first, brake pedal the fourth, alarm triggered the third and starter the fifth.
        secondStatusIcon = (ImageView) rootView.findViewById(trunkOpenStatus);
        firstStatusIcon = (ImageView) rootView.findViewById(shockSensorStatus);
        fourthStatusIcon = (ImageView) rootView.findViewById(brakePedalStatus);
        thirdStatusIcon = (ImageView) rootView.findViewById(alarmTriggeredStatus);
        fifthStatusIcon = (ImageView) rootView.findViewById(starterStatus);
    }

    public void updateStatus(Telemetry telemetry){
        // Each icon shows only while its flag is set and is GONE otherwise, so the remaining icons
        // close the gap.
        secondStatusIcon.setVisibility(telemetry.getTrunkOpen() ? View.VISIBLE : View.GONE);
        firstStatusIcon.setVisibility(telemetry.getShockSensor() ? View.VISIBLE : View.GONE);
        fourthStatusIcon.setVisibility(telemetry.getBrakePedal() ? View.VISIBLE : View.GONE);
        thirdStatusIcon.setVisibility(telemetry.getAlarmTriggered() ? View.VISIBLE : View.GONE);
        fifthStatusIcon.setVisibility(telemetry.getStarter() ? View.VISIBLE : View.GONE);
        // The LED state serves as the connection state, getLastCommand supplies the connection
        // type code and getLastEventByte the signal level.
        updateSignal(telemetry.getLedOn(), telemetry.getLastCommand(), telemetry.getLastEventByte());
        updateTemperature((int) telemetry.getExtraByte());
    }

    /**
     * Both views always stay visible; without a connection they are dimmed to 0.2 and keep their
     * previous text and image.
     */
    private void updateSignal(boolean connectionState, int connectionType, int signal){
        connectionTypeText.setVisibility(View.VISIBLE);
        signalLevelIcon.setVisibility(View.VISIBLE);
        connectionTypeText.setAlpha(connectionState ? 1.0f : 0.2f);
        // Signal 0 or below dims the icon even when connected, while the image stays at level 3.
        signalLevelIcon.setAlpha(!connectionState || signal <= 0 ? 0.2f : 1.0f);
        if(!connectionState){
            return;
        }
        connectionTypeText.setText(connectionTypeName(connectionType));
        // Level 3 is the default, so any signal other than 1 or 2, e.g. 3 or 5, shows full bars.
        signalLevelIcon.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.gsm_level_3, context));
        if(signal == 2){
            signalLevelIcon.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.gsm_level_2, context));
        } else if(signal == 1){
            signalLevelIcon.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.gsm_level_1, context));
        }
    }

    /**
     * Maps the type code to a label: 0 GSM, 1–2 UTRAN, 3 E-GPRS, 4–6 UTRAN W, 7 E-UTRAN; any other
     * code falls back to GSM.
     */
    private String connectionTypeName(int typeId){
        switch (typeId){
            case 0:
                return context.getString(R.string.connection_type_gsm);
            case 1:
            case 2:
                return context.getString(R.string.connection_type_utran);
            case 3:
                return context.getString(R.string.connection_type_e_gprs);
            case 4:
            case 5:
            case 6:
                return context.getString(R.string.connection_type_utran_w);
            case 7:
                return context.getString(R.string.connection_type_e_utran);
            default:
                return context.getString(R.string.connection_type_gsm);
        }
    }

    /**
     * The electric-car skin hides the temperature; otherwise the value is printed with a degree
     * Celsius sign, e.g. 23 gives "23°C" and -5 gives "-5°C".
     */
    private void updateTemperature(Integer temperature){
        if(Application.getInstance().getSettingManager().getDeviceSkin() == DeviceSkin.ELECTRO_CAR){
            temperatureIcon.setVisibility(View.GONE);
            temperatureText.setVisibility(View.GONE);
        } else {
            temperatureIcon.setVisibility(View.VISIBLE);
            temperatureText.setVisibility(View.VISIBLE);
            temperatureText.setText(String.format("%d%s", temperature, "\u00b0C"));
        }
    }

}
