/*
 * Implements FileRepository by creating a FileInternalManager from the given context and keeping
 * it as its only field.
 */
package ru.melritra.pan.pandorabt.helper.file;

import android.content.Context;

public class FileInternalRepositoryImp implements FileRepository {

    private FileInternalManager manager;

    public FileInternalRepositoryImp(Context context) {
        manager = new FileInternalManager(context);
    }
}
