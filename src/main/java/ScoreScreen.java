import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Fetches the global score table over HTTP, on its own thread so the UI thread is not blocked,
 * then returns to the main screen, where page 62 draws it.
 */
final class ScoreScreen extends Form implements CommandListener, Runnable
{
	XMountainATV_M4 midlet;
	Command backCommand;
	HttpConnection connection;

	ScoreScreen(XMountainATV_M4 midlet)
	{
		// Constructor
		super("Global Scorecard");
		this.midlet=midlet;
		this.append("\ngetting scores...");
		new Thread(this).start();
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == backCommand)
		{
			midlet.display.setCurrent(midlet.mainScreen);
		}
	}

	public final void run()
	{
		try{
			connection= (HttpConnection) Connector.open(
				"http://scores.example/hof/getscores.asp?game=XMountainATV&series=240");
			InputStream in=connection.openInputStream();
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			int ch;
			while((ch=in.read())!=-1) bytes.write(ch);
			in.close();

			// One "name,score" line per row, best first; up to ten rows fill the table.
			String text=new String(bytes.toByteArray(), "UTF-8");
			int row=0;
			int start=0;
			while(row<10 && start<text.length())
			{
				int end=text.indexOf('\n', start);
				if (end<0) end=text.length();
				String line=text.substring(start, end).trim();
				int comma=line.indexOf(',');
				if (comma>0)
				{
					MenuScreen.globalNames[row]=line.substring(0, comma);
					MenuScreen.globalScores[row]=line.substring(comma+1);
					row++;
				}
				start=end+1;
			}

			MenuScreen.fetchDone=true;
			midlet.display.setCurrent(midlet.mainScreen);
		}
		catch (Exception e) {
			// On failure the form shows the error and a Back command to the main screen.
			System.out.println("Exception caught "+e);
			while(this.size() >= 1) this.delete(this.size()-1);
			this.append("Connection Failed\n");
			backCommand=new Command("Back", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
		finally
		{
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
