/*
 * Shows FTP client console messages in a non-editable Swing text area. The constructor fills in a
 * fixed banner, turns off editing and registers the area as the console of the client's context.
 * After that, print() can be called from any thread.
 */
package cz.torvibex.swing;

import cz.torvibex.ftp.Ftp;
import cz.torvibex.ui.CoConsole;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Read-only text area used as the FTP client console. Messages are appended on the Swing event thread
 * via SwingUtilities.invokeLater().
 */
public final class JCoConsoleTextArea extends JTextArea implements CoConsole  {

  public JCoConsoleTextArea(Ftp client) {
    super(
        "Visit url for update: http://updates.example/jvftp\n\n"+
        "JvFTP was developed by http://developers.example/ftpdev\n"+
        "The sources was donated to sourceforge.net under the terms\n"+
        "of GNU Lesser General Public License (LGPL). Version 0.72 08/10/2003\n\n");
        setEditable(false);
    client.getContext().setConsole(this);
  }

  public void print(final String message) {
    SwingUtilities.invokeLater(
        new Runnable(){
          public void run(){
            // The old document length is where the new message starts. Moving the caret there
            // scrolls the view to the top of the latest message rather than to its end.
            int x = getDocument().getLength();
            append(message+"\n");
            setCaretPosition(x);
          }
        }
    );
  }

}
