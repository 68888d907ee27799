package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Сущность, описывающая настройки запуска PANDORA по дням недели.
 */
public class SettingDay {
    /**
     * Maps a day position to its index in reverse order; for example position 0 gives 6 and
     * position 6 gives 0. Its length is always 7.
     */
    public static final int[] REVERSED_DAY_INDEXES = {6, 5, 4, 3, 2, 1, 0};

    /**
     * The minute bits of a packed minute byte; bit 7 is the enabled flag (see toBytes).
     */
    public static final int VALUE_MASK = 0x7F;

    /**
     * Hours and minutes are kept as raw bytes and are not range-checked here. toBytes writes them
     * to the device unchanged.
     */
    private byte hourFirst; // первый старт - время в часах
    private byte minuteFirst; // первый старт - время в минутах
    private boolean enabledFirst; // первый старт - включен ли интервал
    private byte hourSecond; // второй старт - время в часах
    private byte minuteSecond; // второй старт - время миинутах
    private boolean enabledSecond; // второй старт - включен ли интервал

    public void setEnabledFirst(boolean enabledFirst) {
        this.enabledFirst = enabledFirst;
    }

    public void setEnabledSecond(boolean enabledSecond) {
        this.enabledSecond = enabledSecond;
    }

    public byte getMinuteSecond() {
        return minuteSecond;
    }

    public byte getHourSecond() {
        return hourSecond;
    }

    public boolean isEnabledFirst() {
        return enabledFirst;
    }

    /**
     * Compares all six fields, so two days with the same times but different enabled flags are not
     * equal. This must stay in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingDay)) return false;

        SettingDay that = (SettingDay) o;

        if (hourFirst != that.hourFirst) return false;
        if (minuteFirst != that.minuteFirst) return false;
        if (enabledFirst != that.enabledFirst) return false;
        if (hourSecond != that.hourSecond) return false;
        if (minuteSecond != that.minuteSecond) return false;
        return enabledSecond == that.enabledSecond;

    }

    public boolean isEnabledSecond() {
        return enabledSecond;
    }

    /**
     * Packs the day into 4 bytes: first hour, first minute with bit 7 set to the first enabled
     * flag, second hour, and second minute with bit 7 set to the second enabled flag. For example
     * 08:30 enabled gives 0x08, 0x9E. A minute value that already has bit 7 set has that bit
     * replaced by the flag.
     */
    public byte[] toBytes() {
        return new byte[]{hourFirst, (byte) Converter.setBit(minuteFirst, 7, enabledFirst), hourSecond, (byte) Converter.setBit(minuteSecond, 7, enabledSecond)};
    }

    /**
     * Uses the same fields as equals, so equal days always give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = hourFirst;
        result = 31 * result + minuteFirst;
        result = 31 * result + (enabledFirst ? 1 : 0);
        result = 31 * result + (int) hourSecond;
        result = 31 * result + (int) minuteSecond;
        result = 31 * result + (enabledSecond ? 1 : 0);
        return result;
    }

    public byte getMinuteFirst() {
        return minuteFirst;
    }

    public byte getHourFirst() {
        return hourFirst;
    }

    public void setMinuteSecond(byte minuteSecond) {
        this.minuteSecond = minuteSecond;
    }

    public void setHourSecond(byte hourSecond) {
        this.hourSecond = hourSecond;
    }

    public void setMinuteFirst(byte minuteFirst) {
        this.minuteFirst = minuteFirst;
    }

    public void setHourFirst(byte hourFirst) {
        this.hourFirst = hourFirst;
    }

    // Names used when the day is read from and written to the table
    public byte[] getData() { return toBytes(); }
    public void setFirstValue(byte value) { setHourFirst(value); }
    public void setFirstMaskedValue(byte value) { setMinuteFirst(value); }
    public void setFirstFlag(boolean flag) { setEnabledFirst(flag); }
    public void setSecondValue(byte value) { setHourSecond(value); }
    public void setSecondMaskedValue(byte value) { setMinuteSecond(value); }
    public void setSecondFlag(boolean flag) { setEnabledSecond(flag); }
}
