/*
 * Lockable seekbar setting holding an integer value plus what a view needs to show it: min, max,
 * step, scale, offset, a default, a unit and a NumberFormat. It differs from
 * IntLikeFloatSeekbarSettingItem in its lock fields and in the order of its constructor
 * parameters.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import java.text.NumberFormat;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class IntLikeFloatSeekbarProtectSettingItem extends ProtectedTableSettingItem<Integer> {
    private NumberFormat numberFormat;
    private int minValue;
    private int maxValue;
    private int scale;
    private int offset;
    private int stepValue;
    private int defaultValue;
    private String unit;

    /**
     * The int parameters come as defaultValue, minValue, scale, offset, and then maxValue and
     * stepValue after unit. This order differs from the unlocked variant, so a positional mix-up
     * still compiles.
     */
    public IntLikeFloatSeekbarProtectSettingItem(int itemId, String title, String summary, String description,
                                                 boolean locked, String lockMessage, NumberFormat numberFormat, Integer value,
                                                 Integer defaultValue, int minValue, int scale, int offset, String unit,
                                                 int maxValue, int stepValue) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.locked = locked;
        this.lockMessage = lockMessage;
        this.value = value;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        this.numberFormat = numberFormat;
        this.minValue = minValue;
        // defaultValue is an Integer unboxed into an int, so passing null throws
        // NullPointerException here.
        this.defaultValue = defaultValue;
        this.scale = scale;
        this.offset = offset;
        this.unit = unit;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfIntLikeFloatSeekbarProtect(this);
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getScale() {
        return scale;
    }

    public int getOffset() {
        return offset;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getUnit() {
        return unit;
    }
}
