package ru.melritra.pan.pandorabt.entity;

/**
 * Представление баланса симкарты.
 */
public class SimBalance {
    /**
     * The balance defaults to 0 until it is set.
     */
    private int amount; //значение баланса
    /**
     * Starts as an empty string rather than null, so getText is non-null unless null is set
     * explicitly.
     */
    private String text = ""; //текст ответа от оператора

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getText() {

        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAmount() {
        return amount;
    }
}
