/*
 * Interface with no methods, implemented by FileInternalRepositoryImp.
 */
package ru.melritra.pan.pandorabt.helper.file;

public interface FileRepository {
}
