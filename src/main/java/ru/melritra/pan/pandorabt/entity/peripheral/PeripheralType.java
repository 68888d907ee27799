/*
 * Maps one-byte peripheral codes to a type, and each type to a string resource for its label and a
 * theme attribute for its icon. fromCode turns a received byte into a constant, and getLabelRes
 * and getIconRes turn that constant into resource ids for display.
 */
package ru.melritra.pan.pandorabt.entity.peripheral;

import ru.melritra.pan.pandorabt.R;

public enum  PeripheralType {

    BEACON((byte) 0),// 0x00
    RELAY((byte) 1), // 0x01
    IMMOB((byte) 2), // 0x02
    BASE((byte) 3), // 0x03
    NAV_03((byte) 4),// 0x04
    KEY((byte) 5), // 0x05

    RHM((byte) 6), // 0x06
    NAV_08((byte) 7), // 0x07
    DMS((byte) 8), // 0x08
    DI((byte) 10),// 0x0A
    NAV_09((byte) 12),// 0x0C

    /**
     * Java bytes are signed, so the 0xFF and 0xFA noted here are stored as -1 and -6, and fromCode
     * compares against these signed values.
     */
    MOBILE((byte) -1),// 0xFF
    UNKNOWN((byte) -6);// 0xFA

    private byte code;

    PeripheralType(byte code){
        this.code = code;
    }

    public byte getCode() {
        return (byte)code;
    }

    /**
     * Linear scan over values(); any byte without a constant, such as 9 or 11, falls back to
     * UNKNOWN, as does -6, UNKNOWN's own code.
     */
    public static PeripheralType fromCode(byte code){
        for (PeripheralType type : PeripheralType.values()){
            if (type.getCode() == code){
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * UNKNOWN has no case of its own and reaches default; a null type throws NullPointerException
     * at the switch.
     */
    public static int getLabelRes(PeripheralType type){
        switch (type) {
            case BEACON:
                return R.string.text_peripheral_type_beacon;

            case RELAY:
                return R.string.text_peripheral_type_relay;

            case IMMOB:
                return R.string.text_peripheral_type_immob;

            case BASE:
                return R.string.text_peripheral_type_base;

            case NAV_03:
                return R.string.text_peripheral_type_nav_03;

            case KEY:
                return R.string.text_peripheral_type_key;

            case RHM:
                return R.string.text_peripheral_type_rhm;

            case NAV_08:
                return R.string.text_peripheral_type_nav_08;

            case DMS:
                return R.string.text_peripheral_type_dms;

            case DI:
                return R.string.text_peripheral_type_di;

            case NAV_09:
                return R.string.text_peripheral_type_nav_09;

            case MOBILE:
                return R.string.text_peripheral_type_mobile;
            default:
                return R.string.text_peripheral_type_unknown;
            }
    }

    /**
     * Returns a theme attribute id, not a drawable id, so callers must resolve it against a theme.
     * enable picks the normal or the _unknown variant; IMMOB reuses the relay icons and all three
     * NAV types reuse the GPS icons.
     */
    public static int getIconRes(PeripheralType type, boolean enable){

        switch (type) {
            case BEACON:
                return enable ? R.attr.ic_info_beacon : R.attr.ic_info_beacon_unknown;
            case RELAY:
                return enable ? R.attr.ic_info_relay : R.attr.ic_info_relay_unknown;
            case IMMOB:
                return enable ? R.attr.ic_info_relay : R.attr.ic_info_relay_unknown;
            case NAV_03:
                return enable ? R.attr.ic_info_gps : R.attr.ic_info_gps_unknown;
            case KEY:
                return enable ? R.attr.ic_info_keychain : R.attr.ic_info_keychain_unknown;
            case RHM:
                return enable ? R.attr.ic_info_rhm : R.attr.ic_info_rhm_unknown;
            case NAV_08:
                return enable ? R.attr.ic_info_gps : R.attr.ic_info_gps_unknown;
            case DMS:
                return enable ? R.attr.ic_info_dms : R.attr.ic_info_dms_unknown;
            case DI:
                return enable ? R.attr.ic_info_di : R.attr.ic_info_di_unknown;
            case NAV_09:
                return enable ? R.attr.ic_info_gps : R.attr.ic_info_gps_unknown;
            // BASE, MOBILE and UNKNOWN land here and get the same icon whatever enable is.
            default:
                return R.attr.ic_info_unknown;
        }
    }

}
