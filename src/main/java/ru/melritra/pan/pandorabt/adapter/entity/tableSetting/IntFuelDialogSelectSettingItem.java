/*
 * Unlocked integer setting chosen from SelectFuelIntSettingListDialog options. It uses that
 * dialog's own DialogSelectIntItem type rather than the one in SelectIntSettingListDialog.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import java.util.List;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.dialog.SelectFuelIntSettingListDialog;

public class IntFuelDialogSelectSettingItem  extends TableSettingItem<Integer> {
    private List<SelectFuelIntSettingListDialog.DialogSelectIntItem> options;

    public IntFuelDialogSelectSettingItem(int itemId, String summary, String description, String alert,
                                          Integer value, List<SelectFuelIntSettingListDialog.DialogSelectIntItem> options) {
        this.itemId = itemId;
        // Parameters shift one slot: summary fills title, description fills summary and alert
        // fills description.
        this.title = summary;
        this.summary = description;
        this.description = alert;
        this.value = value;
        // Kept by reference, so the caller and this item share one list.
        this.options = options;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfIntFuelDialogSelect(this);
    }

    public List<SelectFuelIntSettingListDialog.DialogSelectIntItem> getOptions() {
        return options;
    }
}
