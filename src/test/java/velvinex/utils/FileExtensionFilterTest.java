/*
 * Checks which names FileExtensionFilter accepts by extension, by a name template, or by both. It
 * also checks that a directory is refused even when its name matches.
 */
package velvinex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileExtensionFilterTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void acceptsByExtensionTemplateOrBoth() throws Exception {
    FileExtensionFilter byExtension = new FileExtensionFilter(".xml", null);
    // The extension matches regardless of case.
    assertTrue(byExtension.accept("data.XML"));
    assertFalse(byExtension.accept("data.csv"));

    // _ stands for one character and % for any run, with case ignored. "ABCdef.txt" matches
    // "a_c%", but "abdef.txt" fails because its third character is d.
    FileExtensionFilter byName = new FileExtensionFilter(null, "a_c%");
    assertTrue(byName.accept("ABCdef.txt"));
    assertFalse(byName.accept("abdef.txt"));

    // Both tests must pass. "ab.java" fits "A_.java", "abc.java" has one character too many, and
    // "ab.txt" has the wrong extension.
    FileExtensionFilter both = new FileExtensionFilter(".java", "A_.java");
    assertTrue(both.accept("ab.java"));
    assertFalse(both.accept("abc.java"));
    assertFalse(both.accept("ab.txt"));

    // An empty extension accepts only names that have no extension.
    FileExtensionFilter noExtension = new FileExtensionFilter("", null);
    assertTrue(noExtension.accept("README"));
    assertFalse(noExtension.accept("README.md"));
  }

  @Test
  public void refusesDirectories() throws Exception {
    // The folder is named dir.xml, so only its being a directory can make the filter refuse it.
    File folder = tmp.newFolder("dir.xml");
    assertFalse(new FileExtensionFilter(".xml", null).accept(folder));
    assertTrue(new FileExtensionFilter(".xml", null).accept(tmp.newFile("f.xml")));
  }
}
