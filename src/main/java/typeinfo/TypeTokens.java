/*
 * An anonymous subclass keeps its type argument in the superclass signature for reflection.
 */
package typeinfo;

import dl.l_2;

public final class TypeTokens {
    public static final uk.a_2.a_3<l_2> typeToken = new uk.a_2.a_3<l_2>() {};
}
