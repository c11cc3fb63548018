/*
 * Builds a demo navigator on first start: home and info forms plus an ExampleScreen, all sending
 * their commands to one listener that picks the next step from which displayable fired.
 */
package cn.renrotro.j2me.code.example;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import cn.renrotro.j2me.code.AppContext;
import cn.renrotro.j2me.code.ScreenNavigator;

/** 示例: Home -> "info" -> Alert -> "inspect" -> "@referer" (Home); 再次Next时启动inspect页面及其Inspector */
public class ExampleMIDlet extends MIDlet {
  ExampleNavigator navigator = null;

  protected void startApp() {
    // startApp can run again after a pause; the null check keeps a single navigator.
    if (navigator == null) navigator = new ExampleNavigator(new AppContext(this));
  }

  protected void pauseApp() {
  }

  protected void destroyApp(boolean unconditional) {
  }

  static class ExampleNavigator extends ScreenNavigator implements CommandListener {
    final Command next = new Command("Next", Command.OK, 1);
    final Command back = new Command("Back", Command.BACK, 1);
    final AppContext context;
    final Form home = new Form("Home");
    final Form info = new Form("Info");
    final ExampleScreen screen = new ExampleScreen();

    ExampleNavigator(AppContext context) {
      this.context = context;
      home.append("Next attaches the display; once back here, Next starts the inspect screen.");
      info.append("An alert comes next, then the inspect screen.");
      screen.addCommand(back);
      // Only home and info get Next (i < 2); the screen already has Back, and all three share this
      // listener.
      Displayable[] all = { home, info, screen };
      for (int i = 0; i < all.length; i++) {
        if (i < 2) all[i].addCommand(next);
        all[i].setCommandListener(this);
      }
      context.getDisplay().setCurrent(home);
    }

    public void commandAction(Command c, Displayable d) {
      // Back on the screen returns to the entry named "@referer".
      if (d == screen) {
        showScreen("@referer");
      } else if (d == info) {
        // The alert shows for 1500 ms, and showAlert is given "inspect" as the screen that follows
        // it.
        Alert alert = new Alert("Example", "The inspect screen is next.", null, AlertType.INFO);
        alert.setTimeout(1500);
        showAlert("inspect", alert);
      } else if (hasScreen("@referer")) {
        screen.start(context);
      } else {
        // home is current now, so it becomes "@referer"
        attachDisplay(context);
        registerScreen("info", info);
        registerScreen("inspect", screen);
        showScreen("info");
      }
    }
  }
}
