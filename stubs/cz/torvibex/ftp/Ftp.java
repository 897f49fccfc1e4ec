/*
 * Stand-in for cz.torvibex.ftp.Ftp, the FTP client of a library that cannot be had here. It only
 * holds the client's context, where a console registers itself; it opens no connection.
 */
package cz.torvibex.ftp;

public class Ftp {
  private final FtpContext context = new FtpContext();

  public FtpContext getContext() {
    return context;
  }
}
