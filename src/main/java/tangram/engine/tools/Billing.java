/*
 * Starts a carrier billing request for a billing point by mapping an index to a three-digit code
 * and passing it to GameInterface.doBilling with a PayCallback. The static paying flag stops a
 * second request from starting until PayCallback clears it.
 */
package tangram.engine.tools;

import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.zdkj.yanyuxy.mobile.YayoGameMidlet;

public final class Billing
{
	public static Handler handler = new BillingHandler();
	/**
	 * Set by pay and cleared by PayCallback.onResult for every result code. While it is true,
	 * further pay calls do nothing.
	 */
	public static boolean	paying	= false;
	private static Billing instance;
	
	public static void create()
	{
		instance=new Billing();
	}
	
	private static int	payIndex;
	
	// Starts a purchase for billing point 1..8; ignored while another purchase is pending
	public static void pay(int index)
	{
		if(!paying)
		{
			paying=true;
			payIndex=index;
			// An index outside 1..8 matches no case and keeps this default, so pay(9) bills as
			// point "001".
			String code="001";
			switch(index)
			{
				case 1:
					code="001";
				break;
				case 2:
					code="002";
				break;
				case 3:
					code="003";
				break;
				case 4:
					code="004";
				break;
				case 5:
					code="005";
				break;
				case 6:
					code="006";
				break;
				case 7:
					code="007";
				break;
				case 8:
					code="008";
				break;
			}
			GameInterface.doBilling(YayoGameMidlet.ygm, true, true,code, null,
			              new PayCallback());
		}
	}
}
