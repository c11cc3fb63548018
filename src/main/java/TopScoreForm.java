/*
 * Asks for a name after a high score. OK with a name stores it in MenuScreen.inputName and inserts
 * the last score at the achieved rank. OK with an empty name shows a one-second error alert and
 * returns to the form. Cancel saves nothing. After OK with a name or after Cancel, the form sets
 * menu screen 74 and game state 0 and shows the main screen.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener
{
	Alert errorAlert;
	XMountainATV_M4 midlet;
	TextField nameField;
	Command cancelCommand;
	Command okCommand;
	TopScoreForm(XMountainATV_M4 myParent)
	{
		// Constructor
		super("Top Score");
		this.midlet=myParent;
		errorAlert=new Alert("Top Score");
		errorAlert.setString("Please enter your name.");
		errorAlert.setType(AlertType.ERROR);
		errorAlert.setTimeout(1000);
		// At most 8 characters.
		nameField=new TextField("Enter your name", "", 8, TextField.ANY);
		okCommand=new Command("OK", Command.OK, 1);
		cancelCommand=new Command("Cancel", Command.CANCEL, 1);
		this.append(nameField);
		this.addCommand(okCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s)
	{
		if (c == okCommand)
		{
			if (nameField.getString().equals(""))
			{
				midlet.display.setCurrent(this.errorAlert, this);
				return;
			}
			MenuScreen.inputName = nameField.getString();

			nameField=null;
			okCommand=null;
			ScoreStore.insertScore(MenuScreen.achievedRank, MenuScreen.lastScore);
		}
		else if (c == cancelCommand)
		{
			okCommand=null;
			cancelCommand=null;
			nameField=null;
		}
		else
		{
			// Any other command leaves the form as it is.
			return;
		}

		MenuScreen.currentScreen=74;

		GameMain.gameState=0;

		midlet.display.setCurrent(midlet.mainScreen);
	}
}
