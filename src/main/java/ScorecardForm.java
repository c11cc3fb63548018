/*
 * Collects a nick, an optional e-mail and a country, then submits them with the last score as an
 * HTTP request on a background thread. commandAction checks that nick and country are filled,
 * starts run on a new thread and removes OK. run replaces the form's items with progress text and
 * sends the request. On an HTTP 200 answer it returns to the main screen at menu screen 6. On any
 * failure the form stays up with a failure message, and Cancel is left to leave it.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import cn.renrotro.j2me.code.TextCodec;

final class ScorecardForm extends Form implements CommandListener, Runnable
{
	XMountainATV_M4 midlet;
	TextField nickField;
	TextField emailField;
	TextField countryField;
	Alert alert;
	Command cancelCommand;
	Command okCommand;
	Thread submitThread;
	HttpConnection connection;

	ScorecardForm(XMountainATV_M4 midlet)
	{
		// Constructor
		super("Global Scorecard");
		this.midlet=midlet;
		alert=new Alert("Global Scorecard");
		alert.setString("Please enter mandatory fields marked with '*'.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nickField=new TextField("* Enter your nick:", "", 10, TextField.ANY);
		emailField=new TextField("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
		countryField=new TextField("* Enter your Country:", "", 50, TextField.ANY);
		okCommand=new Command("OK", Command.OK, 1);
		cancelCommand=new Command("Cancel", Command.CANCEL, 2);
		this.append(nickField);
		this.append(emailField);
		this.append(countryField);
		this.addCommand(okCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == okCommand)
		{
			if (nickField.getString().equals("") || countryField.getString().equals(""))
			{
				// An empty nick or country shows the alert for one second and returns to this form
				// without submitting; e-mail may be empty.
				midlet.display.setCurrent(alert, this);
				return;
			}
			// The network call runs on its own thread so the blocking request stays off the thread
			// delivering commands.
			this.submitThread = new Thread(this);
			this.submitThread.start();

			// Removing OK stops a second press from starting another submission while one is
			// running.
			this.removeCommand(this.okCommand);
		}
		else if (c == cancelCommand)
		{
			// Cancel drops the field references and goes back to the main screen, setting the same
			// state a successful submission sets.
			okCommand=null;
			cancelCommand=null;
			nickField=null;
			emailField=null;
			countryField=null;

			GameMain.gameState=0;
			MenuScreen.setScreen(6);
			midlet.display.setCurrent(midlet.mainScreen);
		}
	}

	/** Percent-encodes a value for use as a URL query parameter. */
	private static String encode(String value)
	{
		return TextCodec.encode(value);
	}

	public final void run()
	{
		try{
			System.out.println (this.size());
			while(this.size()>0) this.delete(this.size()-1);

			this.append("\nsubmitting your score...");
			String params="\nNick "+nickField.getString()
					+"\nScore "+MenuScreen.lastScore
					+"\ne-mail Address "+emailField.getString()
					+"\nCountry "+countryField.getString()+"\n";
    		this.append(params);
			// Values go into the query string; spaces in the nick become underscores before
			// encoding, so a nick Big Al is sent as Big_Al.
			connection= (HttpConnection) Connector.open(
				"http://scores.example/hof/submitscore.asp?game=XMountainATV"
				+"&name="+encode(nickField.getString().replace(' ', '_'))+"&score="+MenuScreen.lastScore
				+"&series=240"
				+"&email="+encode(emailField.getString())
				+"&country="+encode(countryField.getString()));
				System.out.println ("Connection accepted "+connection);
    		// Asking for the response code sends the request and reads the response headers. A failed
    		// connection throws here, and an answer other than 200 fails the same way.
    		int status=connection.getResponseCode();
    		if (status != HttpConnection.HTTP_OK)
    			throw new IOException("HTTP " + status);

		while(this.size()>0) this.delete(this.size()-1);
		removeCommand(this.okCommand);
		okCommand=null;
		cancelCommand=null;
		nickField=null;
		emailField=null;
		countryField=null;

		GameMain.gameState=0;
		MenuScreen.setScreen(6);
		midlet.display.setCurrent(midlet.mainScreen);
		}
		catch (Exception e) {
			System.out.println("Exception caught "+e);
			e.printStackTrace();
			while(this.size() >= 1) this.delete(this.size()-1);
			this.append("Connection Failed\n");
        }
		finally
        {
            // The connection is closed whether the request succeeded or failed; an error while
            // closing is ignored.
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (Exception e)
                {

                }
            }
        }

	}

}
