/*
 * Runs one payment as a game would, under Robolectric: it builds and sets up an activity, inits
 * the core, pays for the order and extra named by system properties and prints each callback it
 * gets.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.m.gpay.api.PayPlatform.SdkCore;
import com.m.gpay.api.pay.PayRequester;
import com.m.gpay.api.pay.SuccessCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, a game's side: it inits the SDK, pays for the order in -Dorder with the extra in
 * -Dextra (which may be left out) and prints each result that it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void pay() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		SdkCore.getInstance().init();
		// System.getProperty gives null for a property that is not set, so a left-out extra
		// arrives as null.
		PayRequester.getInstance().pay(game, System.getProperty("order"),
				System.getProperty("extra"), new SuccessCallback() {
					public void onFailure(int responseCode, String message) {
						System.out.println("failure " + responseCode + ": " + message);
					}

					public void onSuccess() {
						System.out.println("success");
					}

					public void onSuccessWithData(String data) {
						System.out.println("success with data " + data);
					}
				});
		// Results are posted to the main looper; without this idle, nothing would print before the
		// test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
