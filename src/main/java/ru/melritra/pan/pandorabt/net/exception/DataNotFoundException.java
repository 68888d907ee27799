/*
 * Checked exception that can be built with or without a message and adds no state of its own.
 */
package ru.melritra.pan.pandorabt.net.exception;

public class DataNotFoundException extends Exception {
    public DataNotFoundException(){}

    public DataNotFoundException(String message){
        super(message);
    }
}
