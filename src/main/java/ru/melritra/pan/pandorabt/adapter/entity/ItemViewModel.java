package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Contract for list rows: an int id plus double dispatch into TypeFactory.
 */
public interface ItemViewModel {
    int accept(TypeFactory typeFactory);
    int getId();
}
