/*
 * Declares the shared attribute key, named BodyTypeAttributeKey, under which a BodyType is stored.
 */
package httpclient;

import io.ktor.util.AttributeKey;
import typeinfo.BodyType;

public final class AttributeKeys {
    public static final AttributeKey<BodyType> bodyTypeAttributeKey = new AttributeKey<>("BodyTypeAttributeKey");
}
