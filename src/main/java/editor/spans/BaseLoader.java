package editor.spans;

/**
 * Marker for the editor's own spans, so they can be found and moved among the text's spans.
 */
public interface BaseLoader {
}
