/*
 * Turns a failed Volley request into a message for the user, read from string resources.
 * getMessage checks the kind of error in a fixed order: timeouts first, then server and
 * authentication failures, which handleServerError maps by HTTP status code, then connection
 * failures. Anything else gets the generic message.
 */
package com.privivio.eu.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.privivio.eu.R;

public class VolleyErrorHelper {
    /**
     * Returns appropriate message which is to be displayed to the user
     * against the specified error object.
     */
    public static String getMessage(Exception error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getResources().getString(R.string.error_message_timeout);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.error_message_connection);
        }
        // Any other exception, and also a null error (instanceof is false for null), ends up here.
        return context.getResources().getString(R.string.error_message_generic);
    }

    /**
     * Determines whether the error is related to network
     */
    static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError);
    }

    /**
     * Determines whether the error is related to server
     */
    static boolean isServerProblem(Object error) {
        // Authentication failures go through the status-code mapping too, so a 401 carried by an
        // AuthFailureError gets error_message_401.
        return (error instanceof ServerError || error instanceof AuthFailureError);
    }

    /**
     * Maps the status code of the server response to a stock message.
     */
    static String handleServerError(Exception err, Context context) {
        // getMessage only reaches this cast for ServerError or AuthFailureError, which are both
        // VolleyError subclasses. A direct call with another exception type would throw
        // ClassCastException.
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;
        String message = "";

        if (response != null) {
            // For example, a status of 409 gives error_message_409, while 502 falls to default and
            // gives the generic message.
            switch (response.statusCode) {
                case 404:
                    message = context.getResources().getString(R.string.error_message_404);
                    break;
                case 403:
                    message = context.getResources().getString(R.string.error_message_403);
                    break;
                case 401:
                    message = context.getResources().getString(R.string.error_message_401);
                    break;
                case 400:
                    message = context.getResources().getString(R.string.error_message_400);
                    break;
                case 409:
                    message = context.getResources().getString(R.string.error_message_409);
                    break;
                case 500:
                    message = context.getResources().getString(R.string.error_message_500);
                    break;
                default:
                    message = context.getResources().getString(R.string.error_message_generic);
            }
            return message;
        }
        // This is reached when the error carries no network response, so no status code is
        // available.
        return context.getResources().getString(R.string.error_message_generic);
    }
}
