/*
 * Adds action bar items and looks up drawables by name.
 */
package com.zalralor.helpers;

import com.actionbarsherlock.view.*;
import com.zalralor.models.MoroMenuItem;

public class MenuHelper {

    public static int getResId(String drawableName) {
        // getIdentifier returns 0 when no drawable has that name.
        return App.get().getResources().getIdentifier(drawableName, "drawable", App.get().getPackageName());
    }

    public void addMenuOption(Menu menu, MoroMenuItem item) {
        // SHOW_AS_ACTION_IF_ROOM together with SHOW_AS_ACTION_WITH_TEXT shows the item in the bar
        // with its title when space allows, and moves it to overflow otherwise.
        menu.add(item.title)
            .setIcon(item.iconResId)
            .setOnMenuItemClickListener(item.listener)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }
}
