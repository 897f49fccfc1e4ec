/*
 * Stand-in for the context of the FTP client library that cannot be had here: it keeps the
 * console the client prints to.
 */
package cz.torvibex.ftp;

import cz.torvibex.ui.CoConsole;

public class FtpContext {
  private CoConsole console;

  public void setConsole(CoConsole console) {
    this.console = console;
  }

  public CoConsole getConsole() {
    return console;
  }
}
