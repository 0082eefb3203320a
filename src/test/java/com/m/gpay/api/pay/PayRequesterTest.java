/*
 * Tests PayRequester against the PaymentService stub under Robolectric. Each test pays through the
 * singleton requester, then idles the main looper so that posted messages run, and compares what
 * the callbacks heard, in order. setUp inits SdkCore and clears PaymentService.paid because both
 * are static and shared across tests.
 */
package com.m.gpay.api.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import billing.PaymentService;

import com.m.gpay.api.PayPlatform.ResultCallback;
import com.m.gpay.api.PayPlatform.SdkCore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class PayRequesterTest {

	/**
	 * Writes down each result that it hears, in order.
	 */
	static class Recorder implements ResultCallback {
		final List<String> heard = new ArrayList<String>();

		public void onFailure(int responseCode, String message) {
			heard.add(responseCode + " " + message);
		}

		public void onSuccess() {
			heard.add("success");
		}

		public void onSuccessWithData(String data) {
			heard.add(data);
		}
	}

	/**
	 * A payment service that fails, so that submit throws.
	 */
	@Implements(PaymentService.class)
	public static class FailingService {
		@Implementation
		protected static void pay(Activity act, String payload, Handler replyTo) {
			throw new IllegalStateException();
		}
	}

	private final Activity act = Robolectric.buildActivity(Activity.class).get();
	private final PayRequester requester = PayRequester.getInstance();
	private final Recorder recorder = new Recorder();

	@Before
	public void setUp() {
		SdkCore.getInstance().init();
		PaymentService.paid = false;
	}

	private List<String> idle() {
		// Results are posted to the main looper, so nothing is delivered until this runs the
		// queued messages.
		shadowOf(Looper.getMainLooper()).idle();
		return recorder.heard;
	}

	@Test
	public void payBeforeInitFailsOnTheMainLooper() throws Exception {
		// SdkCore has no method to clear inited, so reflection does it; the next setUp inits it
		// again.
		Field inited = SdkCore.class.getDeclaredField("inited");
		inited.setAccessible(true);
		inited.setBoolean(SdkCore.getInstance(), false);
		requester.pay(act, "A-1", recorder);
		assertEquals(0, recorder.heard.size());
		// Nothing was heard before idling, so even this early failure is posted rather than called
		// directly.
		assertEquals(Arrays.asList("-2001 #136+32"), idle());
	}

	@Test
	public void payIsAnsweredUnpaid() {
		requester.pay(act, "A-1", recorder);
		// With paid false the stub replies what=200010, arg1=UNPAID, obj="unpaid", which is heard
		// as onFailure(1, "unpaid").
		assertEquals(Arrays.asList(PaymentService.UNPAID + " unpaid"), idle());
	}

	@Test
	public void paidPayloadHoldsExtraAndOrder() {
		PaymentService.paid = true;
		requester.pay(act, "A-1", "{\"coin\":5,\"#216+4\":\"B\"}", recorder);
		requester.pay(act, "A-2", "coin", recorder);
		requester.pay(act, "A-3", "", recorder);
		final List<String> plain = new ArrayList<String>();
		requester.pay(act, "A-4", new PayCallback() {
			public void onFailure(int responseCode, String message) {
				plain.add(message);
			}
		});
		// With paid true the stub echoes the payload as data. A JSON extra keeps "coin":5 and gets
		// its "#216+4" value set to the order id. A non-JSON extra ("coin") and an empty extra
		// both give an object with only that key. A-4's plain PayCallback hears no failure for a
		// paid order.
		assertEquals(Arrays.asList("{\"coin\":5,\"#216+4\":\"A-1\"}",
				"{\"#216+4\":\"A-2\"}", "{\"#216+4\":\"A-3\"}"), idle());
		assertEquals(0, plain.size());
	}

	@Test
	@Config(shadows = FailingService.class, instrumentedPackages = "billing")
	public void submitErrorIsCodeMinusOne() {
		requester.pay(act, "A-1", recorder);
		assertEquals(Arrays.asList("-1 #288+11"), idle());
	}

	@Test
	public void responseHandlerCallsBySuccessCode() {
		Handler h = new Handler(Looper.getMainLooper(),
				new ResponseHandler(requester, recorder));
		h.sendEmptyMessage(200011);
		h.sendEmptyMessage(200012);
		h.sendMessage(h.obtainMessage(200012, 5));
		h.sendEmptyMessage(200013);
		// 200011 is heard as onSuccess. The other three messages give only two results, both
		// onSuccessWithData(null), since no "code message" string appears.
		assertEquals(Arrays.asList("success", null, null), idle());
	}

	@Test
	public void launchPayReportsEveryResult() {
		PayLauncher launcher = requester;
		launcher.launchPay(act, "A-1", (PayCallback) recorder);
		PaymentService.paid = true;
		launcher.launchPay((Context) act, "A-2", recorder);
		// The first answer is unpaid because the stub reads paid when the first launchPay submits,
		// before paid is set. The casts pick the PayCallback and the Context overloads.
		assertEquals(Arrays.asList(PaymentService.UNPAID + " unpaid",
				"{\"#216+4\":\"A-2\"}"), idle());
	}
}
