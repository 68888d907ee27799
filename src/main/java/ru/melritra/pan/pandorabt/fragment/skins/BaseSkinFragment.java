/*
 * Base type for vehicle skin fragments. A static factory maps each DeviceSkin value to its
 * fragment, and every subclass must render telemetry through applyTelemetry.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import ru.melritra.pan.pandorabt.activity.base.BaseFragment;
import ru.melritra.pan.pandorabt.entity.Telemetry;

public abstract class BaseSkinFragment extends BaseFragment {

    private boolean enabled = true;

    /**
     * Each call returns a new instance. Unlisted enum values fall back to the sedan skin, and a
     * null skin throws NullPointerException from the switch.
     */
    public static BaseSkinFragment createSkin(DeviceSkin skin) {
        switch (skin) {
            case SEDAN:         return new SedanSkinFragment();
            case CABRIO:        return new CabrioSkinFragment();
            case ELECTRO_CAR:   return new ElectroSkinFragment();
            case CAMPER:        return new CamperSkinFragment();
            case MOTORCYCLE:    return new MotoSkinFragment();
            case AVT:           return new AvtSkinFragment();
            case JET_SKI:       return new JetSkinFragment();
            case SNOWMOBILE:    return new SnowmobileSkinFragment();
            default: return new SedanSkinFragment();
        }
    }

    /**
     * Called with each telemetry snapshot to update the subclass's own views.
     */
    public abstract void applyTelemetry(Telemetry telemetry);
}
