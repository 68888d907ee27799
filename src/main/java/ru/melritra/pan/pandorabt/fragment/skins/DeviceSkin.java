/*
 * Names numeric device skin codes, which are not contiguous.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

public enum DeviceSkin {

    SEDAN(0),
    CABRIO(4),
    ELECTRO_CAR(5),
    CAMPER(6),
    MOTORCYCLE(20),
    AVT(21),
    JET_SKI(22),
    SNOWMOBILE(23);

    private int code;

    DeviceSkin(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear search over values(); any unlisted code, such as 1, gives null, so callers must
     * check.
     */
    public static DeviceSkin fromCode(int skinCode) {
        for (DeviceSkin skin : DeviceSkin.values()) {
            if (skin.getCode() == skinCode)
                return skin;
        }
        return null;
    }
}
