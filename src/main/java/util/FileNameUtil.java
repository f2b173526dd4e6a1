package util;

import java.net.URI;

/** File names for downloads. */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    /**
     * The last path segment of the URL (no query or fragment), with the extension added when the
     * segment does not end with it; "" when the URL has no segment or does not parse. Example:
     * (".sf2", "http://h/tone/piano?x=1") gives "piano.sf2".
     */
    public static String fromUrl(String extension, String url) {
        String path;
        try {
            path = new URI(url).getPath();
        } catch (Exception e) {
            return "";
        }
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            return "";
        }
        if (extension != null && !extension.isEmpty() && !name.endsWith(extension)) {
            name = name + extension;
        }
        return name;
    }
}
