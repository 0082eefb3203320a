package billing;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the billing service behind the SDK core, which can't be had here. It takes no
 * payment, so it answers every order unpaid.
 */
public class PaymentService {

	public static final int UNPAID = 1;

	/**
	 * Set by tests only: then every order is paid, with the payload that came as its data.
	 */
	public static boolean paid = false;

	public static void pay(Activity act, String payload, Handler replyTo) {
		if (paid) {
			replyTo.obtainMessage(200012, payload).sendToTarget();
		} else {
			replyTo.obtainMessage(200010, UNPAID, 0, "unpaid").sendToTarget();
		}
	}
}
