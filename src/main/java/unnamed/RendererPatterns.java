package unnamed;

import java.util.regex.Pattern;

/**
 * GL renderer names on which FlutterSupport turns Impeller off. The list itself is not in the
 * repository, so no renderer matches.
 */
public final class RendererPatterns {
    public static final Pattern blocklist = Pattern.compile("(?!)");

    private RendererPatterns() {
    }
}
