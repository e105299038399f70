/*
 * Holds the shared instance sstl and the purchase result that yayoCallback records.
 */
package tangram.engine.tools;

public class systools
{
	public static systools	sstl;
	/**
	 * The last purchase result for the game: 1 paid, 0 not, -1 until a purchase ends.
	 */
	public int				payResult	= -1;
	
	public void yayoCallback(final int result)
	{
		this.payResult=result;
	}
}
