/*
 * Checked exception that Badger implementations declare from executeBadge, holding a message and
 * optionally the exception that caused it.
 */
package shortcutbadger;

/**
 * 设置角标抛出异常
 */

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(final String message) {
        super(message);
    }

    public ShortcutBadgeException(final String message, final Exception innerException) {
        super(message, innerException);
    }
}
