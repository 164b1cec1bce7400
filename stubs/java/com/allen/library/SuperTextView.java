// Stand-in for SuperTextView: a plain RelativeLayout row holding the views given in XML.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SuperTextView extends RelativeLayout {
    public SuperTextView(Context context) {
        super(context);
    }

    /**
     * XML text attributes are ignored here, unlike the library's SuperTextView, which builds its
     * left, centre and right texts from them.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
