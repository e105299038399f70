/*
 * Receives the outcome of a Billing.pay request and clears Billing.paying. It then reports the
 * outcome to systools.sstl.yayoCallback: 1 for success and 0 for anything else. On success it
 * first logs the purchase to Umeng analytics.
 */
package tangram.engine.tools;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.game.UMGameAgent;

final class PayCallback implements GameInterface.IPayCallback
{
	/**
	 * 计费结果通知处理
	 * 
	 * @param resultCode
	 *            计费结果代码，1 为成功，其他为失败
	 * @param payIndex
	 *            计费点代码
	 * @param object
	 *            附加的计费结果对象
	 */
	public final void onResult(int resultCode, final String payIndex, Object object)
	{
		switch(resultCode)
		{
			case 1:
				castData(payIndex);
				Billing.paying=false;
				systools.sstl.yayoCallback(1);
			break;
			
			default:
				// Clearing the flag on failure too keeps a failed payment from blocking later pay
				// calls.
				Billing.paying=false;
				systools.sstl.yayoCallback(0);
			break;
		}
	}
	
	/**
	 * Matches the billing code against "001" to "008"; any other code logs nothing.
	 */
	private void castData(final String payIndex)
	{
		// Report the purchase to Umeng analytics
		if(payIndex.equals("001"))
		{
			UMGameAgent.pay(2.00, "01", 1, 300.0, 5);
		}
		else if(payIndex.equals("002"))
		{
			UMGameAgent.pay(4, "02", 1, 800.0, 5);
		}
		else if(payIndex.equals("003"))
		{
			UMGameAgent.pay(6, "03", 1, 1200.0, 5);
		}
		else if(payIndex.equals("004"))
		{
			UMGameAgent.pay(6, "04", 1, 0.0, 5);
		}
		else if(payIndex.equals("005"))
		{
			UMGameAgent.pay(4.00, "05", 1, 0.0, 5);
		}
		else if(payIndex.equals("006"))
		{
			UMGameAgent.pay(19, "06", 1, 0.0, 5);
		}
		else if(payIndex.equals("007"))
		{
			UMGameAgent.pay(6, "07", 1, 0.0, 5);
		}
		else if(payIndex.equals("008"))
		{
			UMGameAgent.pay(6, "08", 1, 0.0, 5);
		}
	}
}
