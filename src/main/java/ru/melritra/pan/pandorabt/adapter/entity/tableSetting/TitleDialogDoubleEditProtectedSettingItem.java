/*
 * Setting row for a Double value with a lock flag and lock message, numeric bounds, a decimal
 * precision and an input length limit, reporting its own view type through TypeFactory.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class TitleDialogDoubleEditProtectedSettingItem extends ProtectedTableSettingItem<Double> {

    private double minValue, maxValue;
    private int precision, maxLength;

    /**
     * minValue and maxValue are unboxed into primitive fields, so passing null for either throws
     * NullPointerException; value stays boxed and may be null.
     */
    public TitleDialogDoubleEditProtectedSettingItem(int itemId, String title, String summary, String description,
                                                     boolean isLocked, String lockMessage, Double value, Double minValue,
                                                     Double maxValue, int precision, int maxLength) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.locked = isLocked;
        this.lockMessage = lockMessage;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.precision = precision;
        this.maxLength = maxLength;
    }

    /**
     * Double dispatch: the factory's method for this exact class returns the int view type the
     * adapter uses for this row.
     */
    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfTitleDialogDoubleEditProtected(this);
    }

    public int getPrecision() {
        return precision;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
