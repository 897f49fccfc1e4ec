/*
 * Checks that building a JCoConsoleTextArea around an Ftp client makes the area that client's
 * console. It also checks that the area is read-only and starts with a banner, and that each
 * printed message is appended as its own line via the Swing event thread.
 */
package cz.torvibex.swing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cz.torvibex.ftp.Ftp;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class JCoConsoleTextAreaTest {

  @Test
  public void registersAsConsoleAndPrintsOnTheEventThread() throws Exception {
    Ftp client = new Ftp();
    JCoConsoleTextArea area = new JCoConsoleTextArea(client);
    assertSame(area, client.getContext().getConsole());
    assertFalse(area.isEditable());
    String banner = area.getText();
    assertTrue(banner.startsWith("Visit url for update"));

    client.getContext().getConsole().print("first");
    area.print("second");
    // Posting an empty task and waiting for it lets any prints already queued on the event thread
    // run first, so the checks below see both lines.
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(area.getText().endsWith("first\nsecond\n"));
    assertTrue(area.getText().startsWith(banner));
    // The caret ends after the first message (banner length plus the 6 characters of "first\n")
    // and not at the end of the text.
    assertTrue(area.getCaretPosition() == banner.length() + "first\n".length());
  }
}
