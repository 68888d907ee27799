/*
 * Crash logger with one instance per process. getInstance creates the handler and captures
 * whatever default handler was set at that moment. uncaughtException then writes the log entry and
 * passes the exception on to that earlier handler.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * App-wide crash handler: appends the stack trace of an uncaught exception to crash.log in the
 * app's files directory, then hands the exception to the handler that was installed before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "ExceptionHandler";
    private static final String CRASH_FILE = "crash.log";

    private static ExceptionHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private ExceptionHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized ExceptionHandler getInstance(Context context) {
        // Only the first context is kept; later calls return the same instance and ignore their
        // context.
        if (instance == null) {
            instance = new ExceptionHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(LOG_TAG, "Uncaught exception in " + thread.getName(), throwable);
        // The file is opened in append mode, so each crash adds an entry. Try-with-resources
        // closes the writer even when printing throws.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), CRASH_FILE), true))) {
            writer.println(new Date() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Crash log not written", e);
        }
        // Passing the exception on lets the earlier handler run as well. Without an earlier
        // handler, the thread ends after the exception is logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
