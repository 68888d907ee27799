/*
 * Turns an exception from network or login code into a user-facing string from the Context's
 * resources. The text is chosen by exception class and, for HTTP errors, by status code; without a
 * Context the result is an empty string.
 */
package ru.melritra.pan.pandorabt.exception;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.net.exception.LoginResponseException;

public class ErrorMessageFactory {

    /**
     * These must stay final with constant initialisers so the switch below can use them as case
     * labels.
     */
    private final int badRequestCode = 400;
    private final int tooManyRequestsCode = 429;
    private Context context;

    public ErrorMessageFactory(Context context){
        this.context = context;
    }

    public String resolveMessage(Exception exception){
        if (context == null){
            return "";
        }

        // Only 400 and 429 get their own text; any other HTTP status shares the generic network
        // message with connection, timeout and unknown-host failures.
        if (exception instanceof HttpException) {
            int code = ((HttpException)exception).code();

            switch (code) {
                case badRequestCode:
                    return context.getString(R.string.text_error_http_400);
                case tooManyRequestsCode:
                    return context.getString(R.string.text_error_http_429);
                default:
                    return context.getString(R.string.text_error_http);
            }

        } else if (exception instanceof ConnectException) {
            return context.getString(R.string.text_error_http);
        } else if (exception instanceof SocketTimeoutException) {
            return context.getString(R.string.text_error_http);
        } else if (exception instanceof UnknownHostException) {
            return context.getString(R.string.text_error_http);
        } else if (exception instanceof LoginResponseException) {
            return context.getString(R.string.text_error_token_is_not_exist);
        } else {
            // The instanceof checks run in order, so a subclass of a class listed above gets that
            // class's text; anything else ends here.
            return context.getString(R.string.error_unknown);
        }
    }
    
}
