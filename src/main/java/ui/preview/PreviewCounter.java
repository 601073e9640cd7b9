/*
 * Returns CollectionUtils.count of a Compose preview parameter provider's values;
 * countProviderValues simply delegates to countValues.
 */
package ui.preview;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import collections.CollectionUtils;

public final class PreviewCounter {
    public static int countValues(PreviewParameterProvider previewParameterProvider) {
        return CollectionUtils.count(previewParameterProvider.getValues());
    }

    public static int countProviderValues(PreviewParameterProvider previewParameterProvider) {
        return countValues(previewParameterProvider);
    }
}
