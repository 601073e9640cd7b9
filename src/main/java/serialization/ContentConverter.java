/*
 * Single-method contract that deserializes content using a charset and type information, with a
 * continuation for suspension.
 */
package serialization;

import internal.ContinuationImpl;
import io.ktor.utils.io.x0_2;

import java.nio.charset.Charset;

import reflect.BaseProcedure;

public interface ContentConverter {
    Object deserialize(Charset charset, BaseProcedure typeInfo, x0_2 content, ContinuationImpl continuation);
}
