/*
 * Checked exception that only passes a caller-supplied message to Exception.
 */
package ru.melritra.pan.pandorabt.net.exception;

public class CloneResponseException extends Exception {

    public CloneResponseException(String message){
        super(message);
    }
}
