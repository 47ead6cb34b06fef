/*
 * Dialog whose only addition is a constructor passing a theme resource to Dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class ThemedDialog extends Dialog {
    public ThemedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }
}
