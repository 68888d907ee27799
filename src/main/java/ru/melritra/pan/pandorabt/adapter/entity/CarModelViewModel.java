/*
 * Immutable row model for one car model; accept reports it through TypeFactory.typeOfCarModel,
 * giving the adapter this row's view type.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Row of the car model list: the model's id, its name and the name of its picture.
 */
public class CarModelViewModel implements ItemViewModel {
    private int itemId;
    private String title;
    private String image;

    /**
     * Nothing is validated or copied; strings are kept exactly as the caller supplied them.
     */
    public CarModelViewModel(int itemId, String title, String image) {
        this.itemId = itemId;
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfCarModel(this);
    }
}
