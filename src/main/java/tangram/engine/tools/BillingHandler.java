/*
 * Turns each message it handles into a Billing.pay call, so the payment runs on this handler's
 * looper thread.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

final class BillingHandler extends Handler
{
	@Override
	public final void handleMessage(final Message message)
	{
		// what is the billing point index
		Billing.pay(message.what);
	}
}
