/*
 * Seekbar setting holding an integer value with min, max, step, scale, offset, a default, a unit
 * and a NumberFormat for display. It has no lock state, and all fields are fixed at construction.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import java.text.NumberFormat;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class IntLikeFloatSeekbarSettingItem  extends TableSettingItem<Integer>  {
    private NumberFormat numberFormat;
    private int minValue;
    private int maxValue;
    private int scale;
    private int offset;
    private int stepValue;
    private int defaultValue;
    private String unit;

    /**
     * After defaultValue the ints come as scale, minValue, maxValue, then unit, stepValue and
     * offset, an order unlike the locked variant's.
     */
    public IntLikeFloatSeekbarSettingItem(int itemId, String title, String summary, String description,
                                          NumberFormat numberFormat, Integer value, Integer defaultValue,
                                          int scale, int minValue, int maxValue, String unit, int stepValue, int offset) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.value = value;
        // The NumberFormat is kept by reference and shared with whoever built the item.
        this.numberFormat = numberFormat;
        this.stepValue = stepValue;
        this.offset = offset;
        this.scale = scale;
        // Unboxing the Integer default into an int field throws NullPointerException when it is
        // null.
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfIntLikeFloatSeekbar(this);
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    public int getScale() {
        return scale;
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

    public int getMinValue() {
        return minValue;
    }

    public String getUnit() {
        return unit;
    }
}
