package velvinex.database.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to the file that stores a table: a local file.
 */
public class FileManager {
  private File file;

  public FileManager(File file) {
    this.file = file;
  }

  public boolean exists() {
    return file.exists();
  }

  public void delete() throws IOException {
    // File.delete only returns false on failure, so the failure becomes an IOException that names
    // the file.
    if (!file.delete()) throw new IOException("Can't delete the file '" + file + "'");
  }

  public InputStream getInputStream() throws IOException {
    return new FileInputStream(file);
  }

  /**
   * With append false the file is truncated; with true, writing continues after its end. A missing
   * file is created.
   */
  public OutputStream getOutputStream(boolean append) throws IOException {
    return new FileOutputStream(file, append);
  }

  /** Milliseconds of the file's last change, 0 when it does not exist. */
  public long lastModified() {
    return file.lastModified();
  }

  public String toString() {
    return file.getPath();
  }
}
