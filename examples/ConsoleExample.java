import cz.torvibex.ftp.Ftp;
import cz.torvibex.swing.JCoConsoleTextArea;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Shows the FTP client console area in a window with two printed lines.
 */
public class ConsoleExample {
  public static void main(String[] args) {
    Ftp client = new Ftp();
    JCoConsoleTextArea console = new JCoConsoleTextArea(client);
    JFrame frame = new JFrame("FTP console");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // The scroll pane lets the area scroll once its lines outgrow the window.
    frame.add(new JScrollPane(console));
    // The window is 520 pixels wide and 260 high.
    frame.setSize(520, 260);
    frame.setVisible(true);
    // The lines are printed once the frame is shown.
    console.print("220 Connected to ftp.example.org");
    console.print("230 Login successful");
  }
}
