/*
 * Stand-in for cz.torvibex.ui.CoConsole of the FTP client library that cannot be had here: the
 * console the client prints its messages to. Only the member this project uses.
 */
package cz.torvibex.ui;

public interface CoConsole {
  public void print(String message);
}
