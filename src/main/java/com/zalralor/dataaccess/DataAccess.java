/*
 * Loads a screen's model by reflection on a new thread and reports back through the listener. Both
 * listener methods are called on that background thread, so callers must post to the main thread
 * before touching views.
 */
package com.zalralor.dataaccess;

import com.zalralor.helpers.App;

public class DataAccess {

    public interface Listener {
        void onDataReady(Object data);

        void onDataError(Exception e);
    }

    public static DataAccess newInstance() {
        return new DataAccess();
    }

    // Off the main thread: <app package>.<name lower case>.<name>Model(url).
    public void getData(final String url, final String name, final Listener listener) {
        // The thread is named after the model, and each call starts a new thread.
        new Thread(name) {
            @Override
            public void run() {
                Object model;
                try {
                    // In the app package com.zalralor.app_1556, the name "TopUsers" resolves to
                    // com.zalralor.app_1556.topusers.TopUsersModel.
                    String className = App.get().getPackageName() + "." + name.toLowerCase() + "." + name + "Model";
                    // The model's constructor does the loading. If it throws, the error reaches
                    // onDataError wrapped in an InvocationTargetException.
                    model = Class.forName(className).getConstructor(String.class).newInstance(url);
                } catch (Exception e) {
                    listener.onDataError(e);
                    return;
                }
                listener.onDataReady(model);
            }
        }.start();
    }
}
