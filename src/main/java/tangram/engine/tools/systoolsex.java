/*
 * Extends systools by queuing requests on a MessageHandler by message code. Code 10 is used for an
 * XML post, whose arguments are kept in static fields, and code 11 for the hint dialog.
 */
package tangram.engine.tools;

public class systoolsex extends systools
{
	static String					putXml_ex;
	static String					httpUrl_ex;
	private final MessageHandler	handler	= new MessageHandler(this);
	
	// Posts xml to url off the UI thread; may be called from any thread
	public void putXml(final String xml, final String url)
	{
		putXml_ex=xml;
		httpUrl_ex=url;
		this.handler.sendEmptyMessage(10);
	}
	
	// Shows the hint dialog on the UI thread; may be called from any thread
	public void showHintDialog()
	{
		this.handler.sendEmptyMessage(11);
	}
}
