/*
 * Pins how VolleyErrorHelper.getMessage maps Volley error types and HTTP status codes to string
 * resources. Each case compares the resolved strings, not the resource ids. The fake responses
 * carry an empty body and no headers, because only the status code is being tested.
 */
package com.privivio.eu.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.privivio.eu.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyErrorHelperTest {

	Context context = RuntimeEnvironment.getApplication();

	private static NetworkResponse status(int code) {
		return new NetworkResponse(code, new byte[0], Collections.<String, String>emptyMap(), false);
	}

	private void assertMessage(int expected, Exception error) {
		assertEquals(context.getString(expected), VolleyErrorHelper.getMessage(error, context));
	}

	@Test
	public void eachErrorGetsItsMessage() {
		assertMessage(R.string.error_message_timeout, new TimeoutError());
		// codes and messages are parallel arrays. 503 has no message of its own and falls to the
		// generic one.
		int[] codes = { 400, 401, 403, 404, 409, 500, 503 };
		int[] messages = { R.string.error_message_400, R.string.error_message_401, R.string.error_message_403,
				R.string.error_message_404, R.string.error_message_409, R.string.error_message_500, R.string.error_message_generic };
		for (int i = 0; i < codes.length; i++) {
			assertMessage(messages[i], new ServerError(status(codes[i])));
		}
		// This ServerError carries no response, so there is no status to match and the generic
		// message is used.
		assertMessage(R.string.error_message_generic, new ServerError());
		// An AuthFailureError with status 401 gets the same message as a ServerError with 401.
		assertMessage(R.string.error_message_401, new AuthFailureError(status(401)));
		assertMessage(R.string.error_message_connection, new NetworkError());
		assertMessage(R.string.error_message_generic, new ParseError());
	}
}
