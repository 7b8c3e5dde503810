/*
 * Six theme colours are built once when the class loads. Each passes a packed long to Compose's
 * Color function and stores the packed colour it returns as a long. The class is abstract, so it
 * cannot be instantiated, and callers read the static fields directly.
 */
package org.pelvolix.dreamjournalai.ui.theme;

public abstract class ColorKt {
    public static final long Purple80 = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
    public static final long PurpleGrey80 = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
    public static final long Pink80 = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
    public static final long Purple40 = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
    public static final long PurpleGrey40 = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
    public static final long Pink40 = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
}
