/*
 * Draws one tab of a vertical tab list as a text view. setTab stores an icon spec, a title spec
 * and an optional background resource, then setChecked paints the tab from them, choosing between
 * the selected and the normal colour, text size and icon. setChecked reads the fields that setTab
 * writes, so setTab has to run first; before it the tab gets only the default background colours
 * and no icon.
 */
package com.valrilor.etshop.widght.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of a VerticalTabLayout: a title with an optional icon, each with a selected and a
 * normal look. Without a background of its own the selected tab is white and the others grey.
 */
public class TabView extends TextView {

    private TabIcon icon;
    private TabTitle title;
    /**
     * A drawable resource id, where 0 means none was given; in that case setChecked paints a white
     * or grey colour instead.
     */
    private int background;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding in pixels from 12 dp, truncated by the cast: at density 2 this is 24 px at the
        // top and bottom and 12 px at the sides, and at density 1.5 it is 18 and 9.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad / 2, pad, pad / 2, pad);
    }

    public void setTab(TabIcon icon, TabTitle title, int background) {
        this.icon = icon;
        this.title = title;
        this.background = background;
        // The resource is set only once, here; setChecked never replaces it, so any change of look
        // between states has to come from the resource itself.
        if (background != 0) {
            setBackgroundResource(background);
        }
        setText(title == null ? "" : title.content);
        // Paints the normal look straight away, so a new tab shows as unselected until a caller
        // checks it.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        if (title != null) {
            setTextColor(checked ? title.colorSelected : title.colorNormal);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? title.sizeSelected : title.sizeNormal);
        }
        if (background == 0) {
            setBackgroundColor(checked ? Color.WHITE : Color.rgb(0xEE, 0xEE, 0xEE));
        }
        Drawable drawable = null;
        if (icon != null) {
            int res = checked ? icon.selectedIcon : icon.normalIcon;
            // An id of 0 for the current state leaves the tab without an icon in that state only.
            if (res != 0) {
                drawable = getContext().getResources().getDrawable(res, null);
                // A width or height of 0 or less falls back to the drawable's own size; for
                // example, width 40 with height 0 gives 40 by the intrinsic height.
                drawable.setBounds(0, 0, icon.width > 0 ? icon.width : drawable.getIntrinsicWidth(),
                        icon.height > 0 ? icon.height : drawable.getIntrinsicHeight());
            }
        }
        int gravity = icon == null ? Gravity.TOP : icon.gravity;
        // All four slots are set on every call, which also clears the previous state's icon. START
        // and END go to the left and right slots, and any gravity other than these six puts the
        // icon nowhere.
        setCompoundDrawables(gravity == Gravity.START || gravity == Gravity.LEFT ? drawable : null, gravity == Gravity.TOP ? drawable : null,
                gravity == Gravity.END || gravity == Gravity.RIGHT ? drawable : null, gravity == Gravity.BOTTOM ? drawable : null);
    }

    public static class TabIcon {
        private int selectedIcon;
        private int normalIcon;
        private int width;
        private int height;
        private int gravity = Gravity.TOP;

        public static class Builder {
            /**
             * build returns this one instance, so setters called after build still change the icon
             * that was already handed out.
             */
            private final TabIcon icon = new TabIcon();

            public Builder setIcon(int selectedIcon, int normalIcon) {
                icon.selectedIcon = selectedIcon;
                icon.normalIcon = normalIcon;
                return this;
            }

            public Builder setIconSize(int width, int height) {
                icon.width = width;
                icon.height = height;
                return this;
            }

            public Builder setIconGravity(int gravity) {
                icon.gravity = gravity;
                return this;
            }

            public TabIcon build() {
                return icon;
            }
        }
    }

    public static class TabTitle {
        private String content = "";
        /**
         * These defaults apply when a setter is skipped: red when selected, dark grey otherwise,
         * and 14 sp in both states.
         */
        private int colorSelected = Color.RED;
        private int colorNormal = Color.DKGRAY;
        private int sizeSelected = 14;
        private int sizeNormal = 14;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            /**
             * Text sizes in sp when selected and when not.
             */
            public Builder setTextSize(int sizeSelected, int sizeNormal) {
                title.sizeSelected = sizeSelected;
                title.sizeNormal = sizeNormal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    /**
     * Badge of a tab; no caller shows one yet.
     */
    public static class TabBadge {
    }
}
