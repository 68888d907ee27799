/*
 * Unlocked integer seekbar setting with the same range fields and constructor order as
 * IntSeekbarProtectSettingItem, without locked and lockMessage. All values are fixed once built.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class IntSeekbarSettingItem extends TableSettingItem<Integer> {
    private int minValue;
    private int maxValue;
    private int stepValue;
    private int offset;
    private int defaultValue;
    private String unit;
    public IntSeekbarSettingItem(int itemId, String title, String summary, String description, Integer value,
                                 Integer defaultValue, int stepValue, int offset, String unit, int minValue, int maxValue) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.value = value;
        // minValue, maxValue and stepValue are stored unchecked, so for example a min of 10 with a
        // max of 5 is kept as is.
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Unboxing the Integer default throws NullPointerException when it is null.
        this.defaultValue = defaultValue;
        this.stepValue = stepValue;
        this.offset = offset;
        this.unit = unit;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        // Returns whatever int TypeFactory.typeOfIntSeekbar gives for this item.
        return typeFactory.typeOfIntSeekbar(this);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getOffset() {
        return offset;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getUnit() {
        return unit;
    }

}
