/*
 * Sends an XML string to a URL as a UTF-8 text/xml HTTP POST, using a new thread for each call.
 * Only the status code is requested, the response body is never read, and any failure just prints
 * a stack trace.
 */
package tangram.engine.tools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class XmlSender
{
	// Called on the UI thread, so the POST runs on a thread of its own
	static void send(final String xml, final String url)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					OutputStream out=connection.getOutputStream();
					out.write(xml.getBytes("UTF-8"));
					out.close();
					// Asking for the response code makes the request complete and waits for the
					// server's reply before the connection is closed.
					connection.getResponseCode();
					connection.disconnect();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}
}
