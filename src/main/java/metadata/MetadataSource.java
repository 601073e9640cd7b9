package metadata;

import callbacks.CompletionCallback;

import java.util.Map;

public interface MetadataSource {
	Object fetchMetadata(MetadataRequest metadata);

	/**
	 * Both methods return Object, so callers must cast the result.
	 */
	Object shouldUpdateMetadata(Map metadata, CompletionCallback callback);
}
