package unityhost;

import android.app.Activity;

import java.lang.reflect.Method;

/** Does Unity's part: calls a public method of the activity by name, as AndroidJavaObject.Call does. */
final class UnityScripts {
    private UnityScripts() {
    }

    static Object call(Activity activity, String method, Object... args) throws Exception {
        for (Method m : activity.getClass().getMethods()) {
            // The first public method, inherited ones included, with that name and count wins.
            // Argument types are not compared, so overloads with the same count can pick either.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(activity, args);
            }
        }
        throw new NoSuchMethodException(method);
    }
}
