package velvinex.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * The <code>FileExtensionFilter</code> class implements a simple filter the
 * can be used to <code>accept</code>, or reject files based either on the file
 * extension and/or a matching name template.
 *
 * @see File#listFiles(FileFilter)
 */
public class FileExtensionFilter implements FileFilter {

    //==========================================================================
    // Private Data Members.
    //==========================================================================

    /**
     * The file's <code>extension</code> including the dot symbol; the extension
     * is <code>null</code> whenever the matching filter should consider any
     * kind of extensions.
     */
    String xtension = null;

    /**
     * The template <code>name</code> matched with "%" and "_" wildcards; the
     * name is <code>null</code> whenever the matching filter should consider
     * any kind of names.
     */
    String templateName = null;

    //==========================================================================
    // Public Constructors.
    //==========================================================================

    /**
     * Constructs a <code>FileExtensionFilter</code> object instance associated
     * with the specified extension (e.g. ".java"), and the target file name
     * (prefix) of the target files to be scanned.
     *
     * @param extension File extension (e.g. ".java")
     * @param name      Template file name (e.g. "A_"; "_" is a single character
     *                  wildcard, "%" matches multiple characters)
     */
    public FileExtensionFilter(String extension, String name) {
        // A null extension leaves every extension acceptable, while an empty one becomes "." so it
        // matches only names whose extension helper yields empty, as accept compares against "."
        // plus that result.
        this.xtension = extension;

        if ((this.xtension != null) && (this.xtension.equals(""))) {
            this.xtension = ".";
        }

        // A null or blank name leaves templateName null, so accept skips the name test.
        if ((name == null) || (name.trim().length() == 0)) {
            return;
        }

        this.templateName = name;
        String templateFileExtension = "." + StringUtils.getFileExtension(this.templateName);

        // If the template carries the filter's own extension, it is stripped, since accept matches
        // only the file's base name; "A_.java" with ".java" becomes "A_".
        if (templateFileExtension.equalsIgnoreCase(this.xtension)) {
            this.templateName = StringUtils.getFileNameWithoutExtension(name);
        }
    }

    //==========================================================================
    // Public FileFilter Interface.
    //==========================================================================

    /**
     * Returns <code>true</code> whenever the specified file should be
     * accepted as the target file to scan.
     *
     * @param pathname Fully qualified path for the subject file (pathname)
     * @return TRUE when the file should be accepted
     */
    public boolean accept(String pathname) {
        return accept(new File(pathname));
    }

    /**
     * Returns <code>true</code> whenever the specified file should be accepted
     * as the target file to scan; a <code>File</code> instance encoding the
     * abstract <code>pathname</code> is required to perform the acceptance
     * test.
     *
     * @param pathname Abstract path for the subject file (pathname)
     * @return TRUE when the file should be accepted
     */
    public boolean accept(File pathname) {
        // Directories are never accepted, whatever their name.
        if (pathname.isDirectory()) {
            return false;
        }

        String fileName = pathname.getName();
        String fileXtension = "." + StringUtils.getFileExtension(fileName);

        // Extensions compare without regard to case.
        if ((this.xtension != null) && (!fileXtension.equalsIgnoreCase(this.xtension))) {
            return false;
        }

        if (this.templateName == null) {
            return true;
        }

        // Both sides are lowercased first, so the template match ignores case as well.
        return StringUtils.isLike(
                StringUtils.getFileNameWithoutExtension(fileName).toLowerCase(),
                this.templateName.toLowerCase(),
                '%', '_'
        );
    }

}
