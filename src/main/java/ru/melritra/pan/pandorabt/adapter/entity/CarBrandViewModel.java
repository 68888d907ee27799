/*
 * Immutable row model for one car brand; accept passes the model to TypeFactory.typeOfCarBrand, so
 * the adapter's view type for this row comes from that method.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Row of the car brand list: the brand's id, its name and the name of its picture.
 */
public class CarBrandViewModel implements ItemViewModel {
    private int itemId;
    private String title;
    private String image;

    /**
     * Values are stored as passed without checks, so a null title or image reaches the holder
     * unchanged.
     */
    public CarBrandViewModel(int itemId, String title, String image) {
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
        return typeFactory.typeOfCarBrand(this);
    }
}
