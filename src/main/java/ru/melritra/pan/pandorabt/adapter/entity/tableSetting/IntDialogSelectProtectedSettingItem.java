/*
 * Lockable integer setting whose value is picked from a list of SelectIntSettingListDialog
 * options. Title, summary, description and lock state each go to the field of the same name.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import java.util.List;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;

public class IntDialogSelectProtectedSettingItem extends ProtectedTableSettingItem<Integer> {
    /**
     * The list is stored by reference, so later changes to the caller's list show up in
     * getOptions.
     */
    private List<SelectIntSettingListDialog.DialogSelectIntItem> options;

    public IntDialogSelectProtectedSettingItem(int itemId, String title, String summary, String description,
                                               boolean locked, String lockMessage, Integer value,
                                               List<SelectIntSettingListDialog.DialogSelectIntItem> options) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.locked = locked;
        this.lockMessage = lockMessage;
        this.value = value;
        this.options = options;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        // Selects the view type through typeOfIntDialogSelectProtected.
        return typeFactory.typeOfIntDialogSelectProtected(this);
    }

    public List<SelectIntSettingListDialog.DialogSelectIntItem> getOptions() {
        return options;
    }
}
