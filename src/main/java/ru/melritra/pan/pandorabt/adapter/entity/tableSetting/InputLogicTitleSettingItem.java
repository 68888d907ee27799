/*
 * Setting row with an Integer value that accept reports as the input logic title type; it only
 * fills the inherited row fields.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Title row that opens the work logic screen of an input; the value is the index of that input.
 */
public class InputLogicTitleSettingItem extends TableSettingItem<Integer> {

    public InputLogicTitleSettingItem(int itemId, String title, String summary, String description,
                                      int value) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        // The int parameter is boxed into the Integer value field, so this row never holds a null
        // value.
        this.value = value;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfInputLogicTitle(this);
    }
}
