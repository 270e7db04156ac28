// Stand-in for Toasty (es.dmoral.toasty.Toasty, com.github.GrenderG:Toasty), which no registry serves:
// the styled toasts that ShowToastHelper shows, as platform toasts tinted by kind.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

public class Toasty {

    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, ERROR_COLOR);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return tinted(context, message, duration, INFO_COLOR);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    private static Toast tinted(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        // Newer platforms no longer give text toasts a view; they stay plain there.
        View view = toast.getView();
        if (view != null && view.getBackground() != null)
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return toast;
    }
}
