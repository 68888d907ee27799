/*
 * Title and value row model. Lombok generates getters for title and value, plus equals, hashCode
 * and toString over all three fields, and keeps the hand-written getId.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

@Getter
@EqualsAndHashCode
@ToString
public class StringItemModel implements ItemViewModel {
    private int id;
    private String title;
    private String value;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfStringItem(this);
    }
}
