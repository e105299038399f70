/*
 * Stand-in for the operator's game billing service, which no registry serves. It charges nothing
 * and answers every purchase unpaid.
 */
package cn.cmgame.billing.api;

import android.content.Context;

public final class GameInterface
{
	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object object);
	}
	
	public static void doBilling(final Context context, final boolean useSms, final boolean repeated,
	                             final String billingIndex, final String cpParam, final IPayCallback callback)
	{
		// 2: not paid
		callback.onResult(2, billingIndex, null);
	}
}
