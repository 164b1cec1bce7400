// Stand-in for DialogV3 DialogSettings: the global dialog style and theme (stored only).
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_IOS }

    public enum THEME { LIGHT }

    public static STYLE style;
    public static THEME theme;
}
