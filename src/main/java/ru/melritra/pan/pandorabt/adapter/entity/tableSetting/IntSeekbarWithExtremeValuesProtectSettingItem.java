/*
 * Lockable integer seekbar setting that adds text labels for its two ends, minLabel and maxLabel,
 * alongside min, max, step, offset, a default and a unit. The lock state comes from
 * ProtectedTableSettingItem.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class IntSeekbarWithExtremeValuesProtectSettingItem extends ProtectedTableSettingItem<Integer> {
    private int minValue;
    private int maxValue;
    private int defaultValue;
    private int stepValue;
    private int offset;
    private String minLabel;
    private String maxLabel;
    private String unit;

    /**
     * Positional order after value is defaultValue, stepValue, offset, unit, minLabel, maxLabel,
     * minValue, maxValue, so the two String labels sit between the unit and the numeric bounds.
     */
    public IntSeekbarWithExtremeValuesProtectSettingItem(int itemId, String title, String summary, String description,
                                                         boolean locked, String lockMessage, Integer value,
                                                         Integer defaultValue, int stepValue, int offset, String unit,
                                                         String minLabel, String maxLabel, int minValue, int maxValue) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.locked = locked;
        this.lockMessage = lockMessage;
        this.value = value;
        // The Integer defaultValue is unboxed into an int, so null throws NullPointerException at
        // construction.
        this.defaultValue = defaultValue;
        this.stepValue = stepValue;
        this.offset = offset;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.unit = unit;
        this.minValue = minValue;
        // The bounds, step and offset are stored without being checked against each other.
        this.maxValue = maxValue;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        // Double dispatch to typeOfIntSeekbarWithExtremeValuesProtect.
        return typeFactory.typeOfIntSeekbarWithExtremeValuesProtect(this);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public String getOffsetValue() {
        return maxLabel;
    }

    public int getOffset() {
        return offset;
    }

    public String getMinLabel() {
        return minLabel;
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
