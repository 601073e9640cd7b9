package app.exceptions;

/**
 * Thrown when a help-center link is not an article's address (no locale and article id in it).
 */
public final class InvalidArticleUrlException extends Exception {
    public InvalidArticleUrlException(String str) {
        super(str);
    }
}
