package sheets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that spans the width of the screen at its bottom edge.
 */
public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
        // Must come before any content is set; requestWindowFeature throws once the window's decor
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    // Installing the content makes a floating window wrap it again, so the width is set once the
    // content is in place.
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
