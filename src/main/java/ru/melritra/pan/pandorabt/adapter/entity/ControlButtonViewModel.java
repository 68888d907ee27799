/*
 * List row model for a control button that holds only an id and lets TypeFactory pick its view
 * type through typeOfControlButton.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class ControlButtonViewModel implements ItemViewModel {
    private int itemId;
    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfControlButton(this);
    }

}
