// Stand-in for PagerBottomTabStrip PageNavigationView: a bottom bar of equal tabs (icon over title), built with material().addItem(...).build().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageNavigationView extends LinearLayout {
    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        MaterialBuilder() {
            removeAllViews();
        }

        public MaterialBuilder addItem(int drawableRes, String title) {
            // Uses one icon for both states and tints nothing, so only the title colour marks the
            // selected tab, while the library's material mode also tints the icon.
            return addItem(drawableRes, drawableRes, title);
        }

        public MaterialBuilder addItem(int drawableRes, int checkedDrawableRes, String title) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int icon = (int) (24 * getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(getContext());
            image.setTag(new int[]{drawableRes, checkedDrawableRes});
            item.addView(image, new LinearLayout.LayoutParams(icon, icon));
            TextView text = new TextView(getContext());
            text.setText(title);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            return this;
        }

        public NavigationController build() {
            return new NavigationController(PageNavigationView.this);
        }
    }
}
