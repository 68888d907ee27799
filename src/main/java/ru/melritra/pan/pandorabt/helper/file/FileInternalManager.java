/*
 * Builds the state of an internal file helper: the given context, a date formatter with pattern
 * "dd MMMM yyyy HH:mm" in the default locale, and two empty StringBuilder buffers.
 */
package ru.melritra.pan.pandorabt.helper.file;

import android.content.Context;

import java.text.SimpleDateFormat;

public class FileInternalManager {

    private final SimpleDateFormat dateFormat;
    private StringBuilder textBuffer;
    private StringBuilder messageBuffer;
    private Context context;

    public FileInternalManager(Context context){
        this.context = context;
        dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm");
        textBuffer = new StringBuilder();
        messageBuffer = new StringBuilder();
    }
}
