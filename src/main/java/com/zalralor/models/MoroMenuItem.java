/*
 * Holds one fixed action bar entry, its title, icon and click action, for
 * MenuHelper.addMenuOption.
 */
package com.zalralor.models;

import com.zalralor.useractions.MoroActionListener;

public class MoroMenuItem {

    public final String title;
    public final int iconResId;
    public final MoroActionListener listener;

    public MoroMenuItem(String title, int iconResId, MoroActionListener listener) {
        this.title = title;
        this.iconResId = iconResId;
        this.listener = listener;
    }
}
