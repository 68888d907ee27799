/*
 * Row model for an editable value with a title, unit, input type, length limit and regex Pattern.
 * Only the value can be replaced, through setValue; the rest is read-only here.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import java.util.regex.Pattern;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class EditBtItemModel implements ItemViewModel {
    private int itemId;
    private String title;
    private String value;
    private int maxLength;
    /**
     * A compiled java.util.regex.Pattern, so it can be shared and reused for matching without
     * compiling again.
     */
    private Pattern pattern;
    private int inputType;
    private String unit;
    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public int getInputType() {
        return inputType;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfEditBtItem(this);
    }

    public String getUnit() {
        return unit;
    }
}
