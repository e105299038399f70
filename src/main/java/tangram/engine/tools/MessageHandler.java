/*
 * Handles messages on its Handler's thread. What 10 sends systoolsex's XML to its URL through
 * XmlSender, what 11 shows the hint dialog, and other codes are ignored.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

import com.zdkj.yanyuxy.mobile.YayoGameMidlet;

final class MessageHandler extends Handler
{
	final systoolsex owner;
	
	MessageHandler(final systoolsex owner)
	{
		this.owner=owner;
	}
	
	@Override
	public final void handleMessage(final Message message)
	{
		switch(message.what)
		{
			case 10:
				XmlSender.send(systoolsex.putXml_ex, systoolsex.httpUrl_ex);
			break;
			case 11:
				YayoGameMidlet.onShowHintDialog();
			break;
		}
	}
}
