/*
 * List row model holding a code, its description and a date, all fixed at construction, with
 * view-type lookup routed to TypeFactory.typeOfDtcMainInfo.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import java.util.Date;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class DtcMainInfoViewModel implements ItemViewModel {
    private int itemId;
    private String code;
    private String description;
    private Date date;

    public DtcMainInfoViewModel(int itemId, String code, String description, Date date) {
        this.itemId = itemId;
        this.code = code;
        this.description = description;
        // The Date is kept by reference, and java.util.Date is mutable, so changing it through
        // getDate also changes this item.
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfDtcMainInfo(this);
    }
}
