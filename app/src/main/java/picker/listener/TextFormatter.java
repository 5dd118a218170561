/*
 * Converts a non-null value into the text shown for it.
 */
package picker.listener;

import androidx.annotation.NonNull;

public interface TextFormatter
{
    String format(@NonNull final Object value);
}
